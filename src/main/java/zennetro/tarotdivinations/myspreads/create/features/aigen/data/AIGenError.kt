/*
 * Exception that turns a numeric error id into a localized message, with spread-generation ids
 * handled here and all others delegated to AIRepository.
 */
package zennetro.tarotdivinations.myspreads.create.features.aigen.data

import android.content.Context

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.interpretation.repository.ai.AIRepository

class AIGenError(private val id: Int, private val context: Context) : Exception() {
    /**
     * Resolved on every read using the stored context.
     */
    override val message: String get(){
        // -2: generated spread is incomplete, -3: generated spread is malformed
        return when(id){
            -2-> context.getString(R.string.error_spread_gen_not_full)
            -3-> context.getString(R.string.error_spread_gen_malformed)
            else-> context.getString(AIRepository.getErrorResourceMessageIdByErrorId(id))
        }
    }
}
