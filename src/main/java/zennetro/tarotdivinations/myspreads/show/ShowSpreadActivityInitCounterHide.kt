package zennetro.tarotdivinations.myspreads.show

import zennetro.tarotdivinations.spreads.freestyle.invisible

fun ShowSpreadActivity.hideCounterValue() {
    // showCounterValue changes only the text, so it won't make this visible again.
    binding.msShowCounter.invisible()
}
