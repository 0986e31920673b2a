/*
 * Import result when a file's stored spread type differs from the requested one.
 */
package zennetro.tarotdivinations.utils.sharereading

object SpreadNotMatch: ImportSavedSpreadResult()
