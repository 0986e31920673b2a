package zennetro.tarotdivinations.myspreads.show

/**
 * Resets the counter text on the spread screen to zero.
 */
internal fun ShowSpreadActivity.resetCounterView() {
    binding.apply {
        msShowCounter.text = "0"
    }
}
