/*
 * Adds an extension function to AppCompatActivity whose body performs no action when called.
 */
package zennetro.tarotdivinations.styling

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.applyAndroid15Theme() {
}
