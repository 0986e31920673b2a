/*
 * Reports whether the default locale's language code is German or Spanish, reading the locale anew
 * on each call.
 */
package zennetro.tarotdivination.core.cardsdata.helpers

import java.util.Locale

object TranslationHelper {
    fun isGermanLanguage(): Boolean {
        return Locale.getDefault().language == "de"
    }

    fun isSpanishLanguage(): Boolean {
        return Locale.getDefault().language == "es"
    }
}
