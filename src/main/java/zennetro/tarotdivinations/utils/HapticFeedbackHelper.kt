/*
 * Plays short vibrations for tactile feedback through the system Vibrator, using one lazily
 * created shared instance.
 */
package zennetro.tarotdivinations.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Helper class for vibrate feedback
 */
class HapticFeedbackHelper(context: Context) {

  companion object {
    private var instance: HapticFeedbackHelper? = null

    /**
     * The first call builds the instance from the application context, so no Activity is kept
     * alive; later calls return that instance and ignore the argument.
     */
    fun getInstance(context: Context): HapticFeedbackHelper {
      return if (instance == null) {
        val appContext = context.applicationContext
        instance = HapticFeedbackHelper(appContext)
        instance!!
      } else {
        instance!!
      }
    }
  }

  private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
  private val vibrateShort = 70L
  private val vibrateLong = 120L

  fun vibrate() {
    // VibrationEffect exists from API 26 on, and older devices use the plain millisecond overload:
    // 70 ms here, or 120 ms in vibrateLong.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      vibrator.vibrate(VibrationEffect.createOneShot(vibrateShort, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
      vibrator.vibrate(vibrateShort)
    }
  }

  fun vibrateLong() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      vibrator.vibrate(VibrationEffect.createOneShot(vibrateLong, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
      vibrator.vibrate(vibrateLong)
    }
  }
}
