/*
 * Pairs a saved spread with an optional bitmap, which may be null.
 */
package zennetro.tarotdivinations.myspreads.main.repository

import android.graphics.Bitmap

import zennetro.tarotdivination.core.database.models.journal.MySpreadModel

data class PreModel(
    val image: Bitmap?,
    val spread: MySpreadModel
)
