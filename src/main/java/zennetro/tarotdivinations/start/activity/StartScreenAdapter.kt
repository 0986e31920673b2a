/*
 * Supplies four start-screen pages to a ViewPager2 host: a spreads page at position 0, then the
 * daily, learn and settings pages. Item ids equal positions, and containsItem accepts only ids 0
 * to 3, so the set of pages never changes.
 */
package zennetro.tarotdivinations.start.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.start.fragment.daily.DailyStartFragment
import zennetro.tarotdivinations.start.fragment.learn.LearnStartFragment
import zennetro.tarotdivinations.start.fragment.settings.SettingsFragment
import zennetro.tarotdivinations.start.fragment.spreads.SpreadsStartFragment
import zennetro.tarotdivinations.start.fragment.spreads.updated.NewSpreadsFragment

class StartScreenAdapter(private val activity: StartScreenActivity) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // The flag is read only when this page's fragment is created, so toggling it does not
            // replace an already created page, whose id stays 0.
            0 -> if (SharedHelper.isOldMainScreenEnabled(activity)) SpreadsStartFragment() else NewSpreadsFragment()
            1 -> DailyStartFragment()
            2 -> LearnStartFragment()
            else -> SettingsFragment()
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return (itemId >= 0 && itemId < 4)
    }
}
