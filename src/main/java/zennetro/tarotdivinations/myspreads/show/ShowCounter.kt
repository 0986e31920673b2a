/*
 * Writes the counter value as text into the screen's counter view.
 */
package zennetro.tarotdivinations.myspreads.show

internal fun ShowSpreadActivity.showTickedCounter(counter: Int){
	binding.msShowCounter.setText(counter.toString())
}
