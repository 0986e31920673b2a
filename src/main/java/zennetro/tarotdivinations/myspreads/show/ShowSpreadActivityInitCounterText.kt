/*
 * Writes the amount as the counter text and leaves the counter's visibility unchanged.
 */
package zennetro.tarotdivinations.myspreads.show

fun ShowSpreadActivity.showCounterValue(amount: Int) {
    binding.msShowCounter.text = amount.toString()
}
