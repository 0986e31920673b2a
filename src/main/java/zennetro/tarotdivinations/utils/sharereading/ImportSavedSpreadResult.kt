/*
 * Sealed outcome of a saved-spread import, subclassed by ResultOk and Error.
 */
package zennetro.tarotdivinations.utils.sharereading

sealed class ImportSavedSpreadResult
