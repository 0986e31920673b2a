/*
 * Supplies CreationExtras for building a ViewModel: the producer's result when a producer is
 * given, otherwise the activity's default extras.
 */
package zennetro.tarotdivinations.spreads.freestyle

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

}
