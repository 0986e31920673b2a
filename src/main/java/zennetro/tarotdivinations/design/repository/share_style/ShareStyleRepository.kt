/*
 * Holds a fixed set of share styles, each an id with two parsed colors, and resolves the current
 * style from the id that ShareStylePrefs saves. A lookup whose id matches no entry falls back to
 * the first entry, id 0. Since the list is never empty, callers always get a style.
 */
package zennetro.tarotdivinations.design.repository.share_style

import android.content.Context
import android.graphics.Color
import zennetro.tarotdivinations.design.model.ShareColorsModel

object ShareStyleRepository {

    // Holds all possible share styles
    fun getAllShareStyles(): List<ShareColorsModel> =
        listOf(
            ShareColorsModel(0, Color.parseColor("#2A292C"), Color.WHITE),
            ShareColorsModel(
                1,
                Color.parseColor("#000080"),
                Color.parseColor("#E5E4E2")
            ),
            ShareColorsModel(
                2,
                Color.parseColor("#2F2F4F"),
                Color.parseColor("#C0C0C0")
            ),
            ShareColorsModel(
                3,
                Color.parseColor("#343434"),
                Color.parseColor("#98FB98")
            ),
            ShareColorsModel(
                4,
                Color.parseColor("#0A0A0A"),
                Color.parseColor("#FFD700")
            ),
            ShareColorsModel(
                5,
                Color.parseColor("#1A1A1A"),
                Color.parseColor("#0F52BA")
            ),
            ShareColorsModel(
                6,
                Color.parseColor("#483D8B"),
                Color.parseColor("#FFC0CB")
            ),
            ShareColorsModel(7, Color.parseColor("#2A292C"), Color.parseColor("#2A292C"))
        )

    /**
     * Builds the list again on each call. For example, a stored id of 9 matches nothing and
     * resolves to the id 0 style, as does the default 0 when nothing was saved.
     */
    private fun getShareStyleById(id: Int): ShareColorsModel =
        getAllShareStyles().firstOrNull { it.id == id } ?: getAllShareStyles().first()

    /**
     * Reads the stored id anew on each call, so a newly saved style applies on the next call.
     */
    fun getCurrentShareStyle(context: Context): ShareColorsModel =
        getShareStyleById(ShareStylePrefs.getCurrentShareStyleId(context))
}
