/*
 * Shows the card-of-the-day screen: it applies the card theme, fills a tabbed pager with card
 * pages and clears the current card notification whenever the screen is created. The options menu
 * opens the history screen or a time picker. The picked time is saved and the notifications are
 * rescheduled.
 */
package zennetro.tarotdivinations.cardofday;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.cardofday.history.CardOfDayHistoryActivity;
import zennetro.tarotdivinations.helpers.SharedHelper;
import zennetro.tarotdivinations.helpers.StylingHelper;

import java.util.Locale;

public class CardActivity extends AppCompatActivity {

    // Menu item ids
    private static final int IDHistory = 1;
    private static final int IDTime = 2;

    private SharedHelper sharedHelper;

    @Override
    protected void onCreate(Bundle b) {

        // The theme must be set before super.onCreate and setContentView so that the inflated
        // views use it.
        setTheme(StylingHelper.getCurrentCardOfTheDayTheme(this)); // ПРОСТО ТЕМА

        super.onCreate(b);
        setContentView(R.layout.activity_card);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); // Добавить кнопку назад
            actionBar.setHomeButtonEnabled(true);
            actionBar.setElevation(0);
        }

        sharedHelper = new SharedHelper(this);

        // ViewPager
        ViewPager viewPager = findViewById(R.id.viewPager);
        CardOfDayAdapter adapter = new CardOfDayAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so moving between tabs
        // does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(5);

        // PagerTabStrip
        PagerTabStrip tabStrip = findViewById(R.id.cardTabStrip);
        tabStrip.setTabIndicatorColorResource(R.color.colorPrimary);

        // Сбрасываем оповещения
        NotificationReceiver.cancelCurrentNotification(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The order values 1 and 2 place history before the notification time item.
        menu.add(Menu.NONE, IDHistory, 1, getString(R.string.history));
        menu.add(Menu.NONE, IDTime, 2, R.string.notify_time);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {

        if (mi.getItemId() == android.R.id.home) {
            finish(); // Обрабатывается стрелка назад
        }

        if (mi.getItemId() == IDHistory) {
            Intent intent = new Intent(this, CardOfDayHistoryActivity.class);
            startActivity(intent);
        }

        if (mi.getItemId() == IDTime) {
            // The callback saves the chosen hour and minute and then reschedules the
            // notifications. The picker starts at the saved time. The last argument gives a
            // 12-hour clock when the default locale is Locale.US and a 24-hour clock otherwise.
            TimePickerDialog dialog = new TimePickerDialog(this, R.style.AlertDialogSmallTheme, (view, hourOfDay, minute) -> {
                sharedHelper.saveCODTime(hourOfDay, minute);
                CardOfDayHelper.scheduleNotifications(this);
            }, SharedHelper.getSavedCODHour(this), SharedHelper.getSavedCODMinutes(this), Locale.getDefault() == Locale.US);
            dialog.show();
        }

        return super.onOptionsItemSelected(mi);
    }
}
