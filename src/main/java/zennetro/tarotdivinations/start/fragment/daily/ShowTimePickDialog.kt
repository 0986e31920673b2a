/*
 * Shows a time-picker dialog from its constructor. getView inflates the layout and presets the
 * TimePicker to initHour and initMinutes. The positive button reads the picker back and hands hour
 * and minutes to onResultCallback; the negative button dismisses without calling it.
 */
package zennetro.tarotdivinations.start.fragment.daily

import android.content.Context
import android.view.View
import android.widget.TimePicker

import androidx.appcompat.app.AlertDialog

import zennetro.tarotdivinations.R

import java.util.Locale

class ShowTimePickDialog(context: Context, private val initHour: Int, private val initMinutes: Int, onResultCallback: (hour: Int, minutes: Int) -> Unit) {

    private val builder: AlertDialog.Builder

    private fun getView(context: Context): View {
        val view = View.inflate(context, R.layout.time_pick_dialog_layout, null)
        view.findViewById<TimePicker>(R.id.timePicker).currentHour = initHour
        view.findViewById<TimePicker>(R.id.timePicker).currentMinute = initMinutes
        // The 24-hour clock is used for every default locale except exactly Locale.US, so en_GB
        // shows 24-hour while en_US shows AM/PM.
        view.findViewById<TimePicker>(R.id.timePicker).setIs24HourView(Locale.getDefault() != Locale.US)
        return view
    }

    init {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogSmallTheme)
        val view = getView(context)
        builder.setView(view)
        builder.setPositiveButton(R.string.schedule) { _,_ ->
            val currentHour = view.findViewById<TimePicker>(R.id.timePicker).currentHour
            val currentMinute = view.findViewById<TimePicker>(R.id.timePicker).currentMinute
            onResultCallback.invoke(currentHour, currentMinute)
        }
        builder.setNegativeButton(R.string.cancel, null)
        this.builder = builder
        this.builder.create().show()
    }



}
