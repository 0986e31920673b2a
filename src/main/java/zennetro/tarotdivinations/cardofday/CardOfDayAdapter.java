/*
 * Supplies the day-card pager pages from the list that CardOfDayHelper returns. Each list entry
 * becomes a CardFragment, and while there are fewer than 78 cards one extra last page holds
 * CreateCardOfDay. Saved entries supply their own id and title, and other entries take a title
 * from the card_of_day_title array. updateData reloads the list, and because getItemPosition
 * returns POSITION_NONE the pager then rebuilds every page.
 */
package zennetro.tarotdivinations.cardofday;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import zennetro.tarotdivinations.R;

import java.util.List;

public class CardOfDayAdapter extends FragmentStatePagerAdapter {

    CardOfDayHelper cardOfDayHelper;
    List<DayCardModel> list;
    String[] tabNames;
    private final String newDayRuneTitle;


    public CardOfDayAdapter(Context context, FragmentManager fm) {
        // With this behaviour only the visible page's fragment is moved to RESUMED, and the other
        // pages stop at STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.cardOfDayHelper = new CardOfDayHelper(context);
        list = cardOfDayHelper.getAllCards();
        tabNames = context.getResources().getStringArray(R.array.card_of_day_title);
        newDayRuneTitle = context.getString(R.string.new_day_card);
    }

    public void updateData() {
        this.list = cardOfDayHelper.getAllCards();
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions past the end of the list map to the extra creation page; with 3 cards that is
        // position 3.
        if (position > list.size() - 1) return CreateCardOfDay.Companion.getInstance(this);
        else {
            // -1 is passed as the id for entries that are not SavedDayCardModel.
            int fragmentId = -1;
            String fragmentName;
            if (list.get(position) instanceof SavedDayCardModel) {
                fragmentId = ((SavedDayCardModel) list.get(position)).getCardId();
                fragmentName = ((SavedDayCardModel) list.get(position)).getCardTitle();
            } else fragmentName = tabNames[position];
            return CardFragment.getInstance(
                    list.get(position).cardImgName,
                    fragmentId,
                    fragmentName,
                    this
            );
        }
    }

    @Override
    public int getCount() {
        // The extra page is added only below 78 cards, so 3 cards give 4 pages and 78 cards give
        // exactly 78.
        if (list.size() < 78) return list.size() + 1;
        else return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position > list.size() - 1) return newDayRuneTitle;
        else {
            if (list.get(position) instanceof SavedDayCardModel)
                return ((SavedDayCardModel) list.get(position)).getCardTitle();
            else
                return tabNames[list.get(position).cardType];
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every fragment as changed makes notifyDataSetChanged destroy and recreate all
        // pages, so reloaded entries show their new content.
        return POSITION_NONE;
    }

}
