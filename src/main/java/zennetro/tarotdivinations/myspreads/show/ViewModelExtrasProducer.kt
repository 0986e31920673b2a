/*
 * Supplies ViewModel creation extras: the given producer's result when a producer exists,
 * otherwise the activity's default extras.
 */
package zennetro.tarotdivinations.myspreads.show

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
	private val extrasProducer: (() -> CreationExtras)?,
	private val activity: ComponentActivity,
): () -> CreationExtras {
	override fun invoke(): CreationExtras{
		return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
	}
}
