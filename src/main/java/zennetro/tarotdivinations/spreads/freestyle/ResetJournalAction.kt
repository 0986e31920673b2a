package zennetro.tarotdivinations.spreads.freestyle

internal class ResetJournalAction(private val activity: NewFreestyleActivity) : () -> Unit {

    override operator fun invoke() {
        // Drop the cached record before re-initialising the collapsed journal, then clear the
        // container.
        activity.vm.journalRecordCache = null
        activity.initCollapsedJournal()
        activity.clearContainer()
    }

}
