/*
 * Holds the file extensions for exported keyword files and meaning files.
 */
package zennetro.tarotdivinations.meaningsexport

object DescImportExportExtensions {
    const val keywordsFileExtension = "kf"
    const val meaningsFileExtension = "mf"
}
