/*
 * Pages through the day's cards for the ViewPager: one CardFragment per DayCardModel, plus a
 * trailing page that creates a new card while fewer than 78 are held. updateData swaps the list
 * only when it looks changed. Because getItemPosition returns POSITION_NONE, each swap rebuilds
 * every page. Titles come from the model for a SavedDayCardModel and from the card_of_day_title
 * string array otherwise.
 */
package zennetro.tarotdivinations.cardofday.old;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import zennetro.tarotdivination.core.database.models.cod.DayCardModel;
import zennetro.tarotdivination.core.database.models.cod.SavedDayCardModel;
import zennetro.tarotdivinations.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import static zennetro.tarotdivinations.utils.ExtensionsKt.log;

public class CardOfDayAdapter extends FragmentStatePagerAdapter {

    String[] tabNames;
    /**
     * Starts empty, so before the first update the pager shows one page, the create page (0 + 1).
     */
    List<DayCardModel> list = Collections.emptyList();
    private final String newDayRuneTitle;

    public CardOfDayAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tabNames = context.getResources().getStringArray(R.array.card_of_day_title);
        newDayRuneTitle = context.getString(R.string.new_day_card);
    }

    /**
     * An empty current list is always replaced; with equal sizes only the first image name is
     * compared, so going from [A, B] to [A, C] is ignored. newList must not be null.
     */
    public void updateData(List<DayCardModel> newList) {
        log("DailyAdapter received new list:\n" + newList);
        if (list != null && list.size() > 0) {
            if (list.size() != newList.size()) {
                log("updating DailyAdapter with data:\n" + newList);
                this.list = newList;
                this.notifyDataSetChanged();
            } else {
                if (!Objects.equals(list.get(0).getCardImgName(), newList.get(0).getCardImgName())) {
                    log("updating DailyAdapter with data:\n" + newList);
                    this.list = newList;
                    this.notifyDataSetChanged();
                } else {
                    log("\n daily cards the same \n");
                }
            }
        } else {
            log("updating DailyAdapter with data:\n" + newList);
            this.list = newList;
            this.notifyDataSetChanged();
        }

    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end of the list get the create page; with 3 cards, positions 0 to 2
        // are cards and 3 creates.
        if (position > list.size() - 1)
            return CreateCardOfDay.Companion.getInstance();
        else {
            // Stays -1 unless the model is a SavedDayCardModel.
            int id = -1;
            String title;

            if (list.get(position) instanceof SavedDayCardModel) {
                id = ((SavedDayCardModel) list.get(position)).getCardId();
                title = ((SavedDayCardModel) list.get(position)).getCardTitle();
            } else title = tabNames[position];

            log(title);

            return CardFragment.getInstance(list.get(position).cardImgName, id, title);
        }
    }

    @Override
    public int getCount() {
        // For example, 77 cards give 78 pages, but 78 cards give 78 pages with no create page.
        if (list.size() < 78)
            return list.size() + 1;
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position > list.size() - 1) return newDayRuneTitle;
        else if (list.get(position) instanceof SavedDayCardModel)
            return ((SavedDayCardModel) list.get(position)).getCardTitle();
        else return tabNames[list.get(position).cardType];
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every fragment as gone makes notifyDataSetChanged recreate all pages, so the
        // new list shows up.
        return POSITION_NONE;
    }
}
