package zennetro.tarotdivinations.myspreads.show

class ShowSpreadActivityOnCreate10Lambda1(
    private val activity: ShowSpreadActivity
) : () -> Unit{
    /**
     * Closes the screen and holds a strong reference to the activity until dropped.
     */
    override fun invoke() {
        activity.finish()
    }
}
