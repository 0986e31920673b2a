/*
 * Checks the default locale's language code for German or Spanish on each call.
 */
package zennetro.tarotdivinations.utils

import java.util.Locale

object TranslationHelper {

    fun isGermanLanguage() = Locale.getDefault().language == "de"

    fun isSpanishLanguage() = Locale.getDefault().language == "es"
}
