/*
 * Feeds daily-card pages to a ViewPager2, one CardOfDayFragment per entry of list. Each page's
 * item id is the integer taken from its card's image name, and FragmentStateAdapter uses that id
 * to keep or drop fragments across updates. containsItem checks the current list for that id.
 * Saved cards also pass their id and title to the fragment.
 */
package zennetro.tarotdivinations.start.fragment.daily

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import zennetro.tarotdivination.core.database.models.cod.DayCardModel
import zennetro.tarotdivination.core.database.models.cod.SavedDayCardModel
import zennetro.tarotdivinations.cardofday.CardOfDayFragment
import zennetro.tarotdivinations.utils.extractInt
import zennetro.tarotdivinations.utils.log

class CardOfDayAdapterNew(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Read by every override below; updateData replaces it and then calls notifyDataSetChanged.
     */
    var list = listOf<DayCardModel>()

    // Refresh only when the list is empty, its size changed or the first card differs
    fun updateData(newCards: List<DayCardModel>) {
        log("DailyAdapter received new list:\n$newCards")
        if (list.isNotEmpty()) {
              if (list.size != newCards.size) {
                  log("updating DailyAdapter with data:\n$newCards")
                  list = newCards
                  notifyDataSetChanged()
              } else if (list[0].cardImgName != newCards[0].cardImgName) {
                  log("updating DailyAdapter with data:\n$newCards")
                  list = newCards
                  notifyDataSetChanged()
              } else {
                  log("\n daily cards the same \n")
              }
          } else {
              log("updating DailyAdapter with data:\n$newCards")
              list = newCards
              notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        val model = list[position]
        var cardTitle: String? = null
        // Cards that are not SavedDayCardModel reach the fragment with id -1 and a null title.
        var cardId: Int = -1
        if (model is SavedDayCardModel) {
            cardTitle = model.cardTitle
            cardId = model.cardId
        }
        return CardOfDayFragment.getInstance(list[position].cardImgName.extractInt(), cardId, cardTitle)
    }

    /**
     * FragmentStateAdapter expects distinct, stable ids, so each card's image name must yield a
     * different integer.
     */
    override fun getItemId(position: Int): Long {
        return list[position].cardImgName.extractInt().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return list.any {
            it.cardImgName.extractInt() == itemId.toInt()
        }
    }

}
