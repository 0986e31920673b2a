/*
 * Returns a fixed reading vision price of 5, whatever the caller.
 */
package zennetro.tarotdivinations.interpretation.repository

class PriceRepository {

    fun getReadingVisionPrice(): Int {
        return 5
    }
}
