/*
 * Drops the cached journal record, resets the collapsed journal, then clears the container.
 */
package zennetro.tarotdivinations.spreads.freestyle

internal fun clearWithJournal(activity: NewFreestyleActivity) {
    activity.vm.setJournalRecordCache(null)
    activity.initCollapsedJournal()
    activity.clearContainer()
}
