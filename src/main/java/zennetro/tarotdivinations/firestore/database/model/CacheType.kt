/*
 * Lists the four interpretation cache kinds that a stored document can be tagged with.
 */
package zennetro.tarotdivinations.firestore.database.model

enum class CacheType {
    SIMPLE,
    SPREAD,
    CHAT,
    OLD
}
