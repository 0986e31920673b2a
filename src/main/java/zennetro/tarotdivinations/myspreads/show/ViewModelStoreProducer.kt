/*
 * Supplies the activity's ViewModelStore when invoked, so ViewModels are scoped to that activity.
 */
package zennetro.tarotdivinations.myspreads.show

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
	private val activity: ComponentActivity,
): () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		return activity.viewModelStore
	}
}
