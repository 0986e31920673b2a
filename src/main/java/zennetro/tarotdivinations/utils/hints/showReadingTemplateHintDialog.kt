/*
 * Shows a dialog built by the caller on the main thread, without checking or saving any hint flag.
 */
package zennetro.tarotdivinations.utils.hints

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showReadingTemplateHintDialog(hintDialog: HintDialog) {
    withContext(Dispatchers.Main) { hintDialog.show() }
}
