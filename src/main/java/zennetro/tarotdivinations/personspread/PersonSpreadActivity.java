/*
 * Runs the screen for a person spread: it sets the theme, inflates the layout, shows a banner ad
 * unless ads are disabled, and hands all spread logic to a PersonSpreadHelper built over the
 * inflated view. The two buttons deal or clear the cards and open descriptions. The options menu
 * sends share, import, history, load and save actions to the helper. An imported file returns
 * through onActivityResult under request code 737 and is decoded into a spread item. An
 * interstitial loaded at creation is shown on back press.
 */
package zennetro.tarotdivinations.personspread;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.helpers.AdHelper;
import zennetro.tarotdivinations.helpers.SharedHelper;
import zennetro.tarotdivinations.helpers.StylingHelper;
import zennetro.tarotdivinations.utils.SpreadTypes;
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper;

public class PersonSpreadActivity extends AppCompatActivity {
    PersonSpreadHelper helper;

    InterstitialAd intAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the inflated views use the spread
        // styling.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this));
        super.onCreate(savedInstanceState);

        // Inflated by hand so the same root view can be given to the helper, which finds its card
        // views and buttons inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_person_spread, null, false);
        setContentView(view);

        AdView adView = findViewById(R.id.adView);

        if (SharedHelper.isAdsDisabled(this)) {
            // With ads disabled the banner stays in the layout but is shrunk to one pixel high, so
            // it takes no visible space.
            adView.getLayoutParams().height = 1;
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // Must come after setContentView because the helper looks up views in the inflated tree;
        // the click listeners below use this field.
        helper = new PersonSpreadHelper(this, view);

        findViewById(R.id.personButtonGuess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.fillSpread();
            }
        });

        findViewById(R.id.personButtonDesc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.showSpreadDescription(PersonSpreadActivity.this);
            }
        });

        // The first callback stores the loaded ad for onBackPressed; the second finishes the
        // activity under conditions decided by AdHelper.
        AdHelper.INSTANCE.getIntAd(this,
                ad -> {
                    intAd = ad;
                    return null;
                },
                () -> {
                    finish();
                    return null;
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home goes through onBackPressed so the interstitial also shows for the up button;
            // only this case returns early, and the others fall through to super.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.share:
                helper.shareSpread(findViewById(R.id.personSpreadContainer));
                break;
            case R.id.importSpread:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                // Request code 737 must match the check in onActivityResult; the any-type filter
                // leaves validation to the decoder.
                startActivityForResult(intent, 737);
                break;
            case R.id.history:
                // The buttons are passed so the helper can take a context from them and update
                // their labels after loading.
                helper.showHistoryDialog((Button) findViewById(R.id.personButtonGuess), (Button) findViewById(R.id.personButtonDesc));
                break;
            case R.id.action_load:
                helper.loadSpread((Button) findViewById(R.id.personButtonGuess));
                break;

            case R.id.action_save:
                helper.saveSpread(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the import request is handled; a null data intent is
        // ignored.
        if (requestCode == 737 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            // The decoded item goes through the helper's item overload, which marks the spread
            // filled without writing a history row.
            ShareReadingHelper.INSTANCE.decodeSpread(this, data.getData(), SpreadTypes.PERSON, item -> {
                helper.loadSpread(item, (Button) findViewById(R.id.personButtonGuess));
                return null;
            });
        }
    }

    @Override
    public void onBackPressed() {
        // intAd stays null until loading succeeds, so an early back press just leaves without an
        // ad; when present, the ad is shown and the normal back handling still runs.
        if (intAd != null) {
            intAd.show(this);
        }
        super.onBackPressed();
    }
}
