package zennetro.tarotdivinations.myspreads.show

internal fun ShowSpreadActivity.clearCounterText() {
    binding.apply {
        // The counter shows zero again after the cards are cleared.
        msShowCounter.text = "0"
    }
}
