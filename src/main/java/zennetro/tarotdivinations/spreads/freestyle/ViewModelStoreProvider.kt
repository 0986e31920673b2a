/*
 * Returns the activity's ViewModelStore, read each time it is invoked rather than at construction.
 */
package zennetro.tarotdivinations.spreads.freestyle

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore

}
