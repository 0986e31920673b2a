/*
 * Shows the card-of-the-day pages in a themed ViewPager, with an options menu for history and for
 * the notification time. onCreate wires a CardOfDayAdapter to the pager and feeds it each list
 * emitted by CardOfDayHelper's day-runes flow, converted to LiveData bound to this activity's
 * lifecycle. Opening the screen cancels the current notification. A time chosen in the picker is
 * saved through SharedHelper and then used to reschedule notifications.
 */
package zennetro.tarotdivinations.cardofday.old;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.viewpager.widget.ViewPager;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.cardofday.CardOfDayHelper;
import zennetro.tarotdivinations.cardofday.history.CardOfDayHistoryActivity;
import zennetro.tarotdivinations.cardofday.notifications.NotificationsHelper;
import zennetro.tarotdivinations.helpers.SharedHelper;
import zennetro.tarotdivinations.styling.StylingHelper;

import java.util.Locale;

public class CardActivity extends AppCompatActivity {

    private SharedHelper sharedHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated layout
        // picks it up.
        setTheme(StylingHelper.getCurrentCardOfTheDayTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setElevation(0);
        }

        sharedHelper = new SharedHelper(this);

        ViewPager viewPager = findViewById(R.id.viewPager);
        CardOfDayAdapter adapter = new CardOfDayAdapter(CardActivity.this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Null emissions are skipped, and the observer is tied to this activity so updates stop
        // once it is destroyed.
        FlowLiveDataConversions.asLiveData(CardOfDayHelper.getInstance(this).getDayRunesLiveData()).observe(this, list -> {
            if (list != null) adapter.updateData(list);
        });
        // Keeps up to five pages on each side of the current one alive, so swiping nearby does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(5);

        NotificationsHelper.INSTANCE.cancelCurrentNotification(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 and 2 are the values matched in onOptionsItemSelected.
        MenuItem menuItem = menu.add(0, 1, 1, getString(R.string.history));
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setIcon(R.drawable.ic_history);
        menu.add(0, 2, 2, R.string.notify_time);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // After starting the history screen this falls through to super rather than returning
        // true.
        if (item.getItemId() == 1) {
            startActivity(new Intent(this, CardOfDayHistoryActivity.class));
        }

        if (item.getItemId() == 2) {

            TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.AlertDialogSmallTheme, (view, hourOfDay, minute) -> {
                // The time is saved first, so the picker opens on this same hour and minute next
                // time.
                sharedHelper.saveCODTime(hourOfDay, minute);
                NotificationsHelper.INSTANCE.scheduleNotificationsAsync(this,hourOfDay,minute,true);

            },
                    SharedHelper.getSavedCODHour(this),
                    SharedHelper.getSavedCODMinutes(this),
                    Locale.getDefault() == Locale.US);

            timePickerDialog.show();
        }

        return super.onOptionsItemSelected(item);
    }


}
