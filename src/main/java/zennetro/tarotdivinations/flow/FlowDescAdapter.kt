/*
 * Supplies a ViewPager2 with one fragment per FlowDescModel, rebuilding all pages whenever
 * swapData installs a new list.
 */
package zennetro.tarotdivinations.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FlowDescAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    private var data = listOf<FlowDescModel>()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun createFragment(position: Int): Fragment {
        val item = data[position]
        // The fragment only learns whether an additional card exists, not the card itself.
        return FlowDescFragment.newInstance(item.positionTitle, item.runeImageName, item.additionalCard != null)
    }

    fun getTitle(position: Int): String = data[position].positionTitle

    fun swapData(newList: List<FlowDescModel>?) {
        // A null list is ignored, leaving the current pages in place and skipping the refresh.
        if (null == newList) return
            data = newList
            notifyDataSetChanged()
    }

}
