/*
 * Failure outcome of importing a saved spread; it carries no data.
 */
package zennetro.tarotdivinations.utils.sharereading

internal object Error : ImportSavedSpreadResult()
