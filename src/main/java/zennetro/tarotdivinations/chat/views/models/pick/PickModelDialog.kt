/*
 * Lets the user pick a chat model from a list dialog and returns the chosen model's id through a
 * callback. Each call to show loads the model types and binds their titles to the dialog.
 */
package zennetro.tarotdivinations.chat.views.models.pick

import android.content.Context
import androidx.appcompat.app.AlertDialog
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.chat.repository.models.ChatModelsRepositoryImpl
import zennetro.tarotdivinations.styling.StylingHelper

class PickModelDialog(context: Context) {
    private val builder = AlertDialog.Builder(context, StylingHelper.getSmallAlertDialogTheme(context))
        .setTitle(R.string.chat_pick_model_dialog_title)

    fun show(onModelSelected: (modelId: Int) -> Unit) {
        // The list is loaded again on every show, so it reflects the model types at that moment.
        val allTypes = ChatModelsRepositoryImpl.getAllTypes(builder.context)
        val names = allTypes.map { it.title }.toTypedArray()
        
        // Names were mapped from allTypes in the same order, so a tapped index points to the
        // matching type. Calling this again replaces the previous listener on the reused builder.
        builder.setItems(names) { _, index ->
            onModelSelected(allTypes[index].modelId)
        }
        builder.show()
    }
}
