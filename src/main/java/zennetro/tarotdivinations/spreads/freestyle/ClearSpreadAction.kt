package zennetro.tarotdivinations.spreads.freestyle

internal class ClearSpreadAction(private val activity: NewFreestyleActivity) {

    /**
     * A suspend wrapper around clearSpread, so it must be invoked from a coroutine.
     */
    suspend operator fun invoke() {
        activity.clearSpread()
    }

}
