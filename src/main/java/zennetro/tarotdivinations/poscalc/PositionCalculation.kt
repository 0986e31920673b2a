/*
 * Maps card positions and sizes laid out for an original width and height onto the device's width
 * and height. Positions scale linearly by the device-to-original ratio on each axis. Card sizes
 * use the same ratio clamped to between 0.7 and 1.2. The offset helpers scale a list of positions,
 * take their extremes and return a shift based on the device size and card size.
 */
package zennetro.tarotdivinations.poscalc

data class PositionCalculation(
    val originalWidth: Int,
    val originalHeight: Int,
    val isPortrait: Boolean,
    val deviceWidth: Int,
    val deviceHeight: Int
) {
    companion object {
        const val minScaleFactor = 0.7f
        const val maxScaleFactor = 1.2f

        fun calculateCardWidth(width: Float, posCalc: PositionCalculation): Int {
            val w = when {
                // Example: originalWidth 1000 and deviceWidth 500 give scaleFactorX 0.5, which is
                // below 0.7, so a 100 wide card becomes 70; deviceWidth 800 gives 0.8, so the card
                // becomes 80.
                posCalc.scaleFactorX < minScaleFactor -> width * minScaleFactor
                posCalc.scaleFactorX > maxScaleFactor -> width * maxScaleFactor
                else -> width * posCalc.scaleFactorX
            }

            return w.toInt()
        }

        fun calculateCardHeight(height: Float, posCalc: PositionCalculation): Int {
            val h = when {
                posCalc.scaleFactorY < minScaleFactor -> height * minScaleFactor
                posCalc.scaleFactorY > maxScaleFactor -> height * maxScaleFactor
                else -> height * posCalc.scaleFactorY
            }

            return h.toInt()
        }

        fun calculateOffsetX(
            list: List<Float>,
            posCalc: PositionCalculation,
            cardWidth: Float,
            isPortrait: Boolean = true
        ): Float {
            val xList = list.map { i -> posCalc.getPosX(i) }
            // minOf and maxOf throw NoSuchElementException on an empty list, so callers must pass
            // at least one position.
            val minX = xList.minOf { it }
            val maxX = xList.maxOf { it }
            // The result is the device width minus the scaled minX, maxX and cardWidth, halved.
            return ((posCalc.deviceWidth - (minX + maxX + cardWidth)) / 2f)
        }

        fun calculateOffsetY(
            list: List<Float>,
            posCalc: PositionCalculation,
            cardHeight: Float
        ): Float {
            val yList = list.map { i -> posCalc.getPosY(i) }
            val minY = yList.minOf { it }
            val maxY = yList.maxOf { it }
            return ((posCalc.deviceHeight - (minY + maxY + cardHeight)) / 2f)
        }
    }

    /**
     * A zero originalWidth gives Infinity or NaN here rather than an exception, because the
     * division is done in floating point.
     */
    val scaleFactorX: Float
        get() = deviceWidth / originalWidth.toFloat()

    val scaleFactorY: Float
        get() = deviceHeight / originalHeight.toFloat()

    fun getPosX(posX: Float) = when {
        scaleFactorX == 1f -> posX
        else -> posX * scaleFactorX
    }

    fun getPosY(posY: Float) = when {
        originalHeight == deviceHeight -> posY
        else -> posY * scaleFactorY
    }
}
