/*
 * Supplies the activity's default ViewModelProvider factory each time it is invoked, for use as a
 * factory producer.
 */
package zennetro.tarotdivinations.myspreads.show

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
	private val activity: ComponentActivity,
): () -> ViewModelProvider.Factory{
	override fun invoke(): ViewModelProvider.Factory {
		return activity.defaultViewModelProviderFactory
	}
}
