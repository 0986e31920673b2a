/*
 * Maps stored positions onto the current display by scaling with the ratio of device size to
 * original size, swapping axes when not portrait.
 */
package zennetro.tarotdivinations.models

import android.content.res.Resources

data class PositionCalculation(
    val originalWidth: Int,
    val originalHeight: Int,
    val isPortrait: Boolean
) {

    val deviceHeight: Int = Resources.getSystem().displayMetrics.heightPixels
    val deviceWidth: Int = Resources.getSystem().displayMetrics.widthPixels

    /**
     * In landscape, X uses the height ratio, so 2000/1000 gives 2.0.
     */
    fun getScaleFactorX() = if(isPortrait) deviceWidth.toFloat() / originalWidth else deviceHeight.toFloat() / originalHeight
    fun getScaleFactorY() = if(isPortrait) deviceHeight.toFloat() / originalHeight else deviceWidth.toFloat() / originalWidth

    /**
     * Positions stay unscaled only when the widths match.
     */
    fun getPosX(posX: Float): Float { return if(originalWidth == deviceWidth) posX else posX * getScaleFactorX() }
    fun getPosY(posY: Float): Float { return if(originalHeight == deviceHeight) posY else posY * getScaleFactorY() }
}
