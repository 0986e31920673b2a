/*
 * Feeds FullDescriptionActivity's pager two pages for one card: position 0 is the standard
 * description and any other position the symbolism one, each fragment built from the stored
 * cardId.
 */
package zennetro.tarotdivinations.cardsdata.full

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.full.fragments.StandardDescriptionFragment
import zennetro.tarotdivinations.cardsdata.full.fragments.SymbolismDescriptionFragment

class FullDescriptionAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val cardId: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            StandardDescriptionFragment.getInstance(cardId)
        } else {
            SymbolismDescriptionFragment.getInstance(cardId)
        }
    }

    /**
     * Titles mirror the split in createFragment: 0 gives the standard label and every other
     * position the symbolism label.
     */
    fun getTitle(context: Context, position: Int): String {
        return when (position) {
            0 -> context.getString(R.string.standard)
            else -> context.getString(R.string.symbolism)
        }
    }
}
