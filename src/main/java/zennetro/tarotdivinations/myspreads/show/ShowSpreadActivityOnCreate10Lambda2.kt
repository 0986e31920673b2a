package zennetro.tarotdivinations.myspreads.show

class ShowSpreadActivityOnCreate10Lambda2(
    private val activity:  ShowSpreadActivity
) : () -> Unit {
    /**
     * Same action as ShowSpreadActivityOnCreate10Lambda1: it only finishes the activity.
     */
    override fun invoke() {
        activity.finish()
    }
}
