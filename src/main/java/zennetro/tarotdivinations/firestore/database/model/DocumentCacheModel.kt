/*
 * Pairs a raw Firestore snapshot with its CacheType, so the record's kind stays with its document.
 */
package zennetro.tarotdivinations.firestore.database.model

import com.google.firebase.firestore.DocumentSnapshot

data class DocumentCacheModel(val document: DocumentSnapshot, val type: CacheType)
