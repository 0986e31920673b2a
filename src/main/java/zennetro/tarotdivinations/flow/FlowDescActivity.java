/*
 * Shows a swipeable set of reading positions, one page and one tab per FlowDescModel, passed in
 * through the launching Intent. The three launchFlow overloads put the list, and optionally a
 * start page and an ad flag, into extras, then start the activity with a custom enter animation.
 * onCreate applies the background theme, builds the pager and tabs from the list, jumps to the
 * requested page, and starts loading an interstitial ad if one was asked for. The close button,
 * the home button and system back all go through onBackPressed, which leaves the screen only
 * through the ad's show callback.
 */
package zennetro.tarotdivinations.flow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import zennetro.tarotdivinations.design.repository.background.BackgroundRepository;
import zennetro.tarotdivinations.styling.StylingHelper;
import zennetro.tarotdivinations.utils.ads.interstitial.FlowInterstitialAd;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unchecked")
public class FlowDescActivity extends AppCompatActivity {

    /**
     * Extra keys shared by launchFlow and onCreate; both sides must use the same strings.
     */
    private static final String LIST_EXTRA = "list";
    private static final String POSITION_EXTRA = "position";
    private static final String SHOW_AD = "SHOW_AD";

    ViewPager2 viewPager;
    TabLayout tabLayout;

    public static void launchFlow(@NonNull Context context, @NonNull List<FlowDescModel> flowList) {
        Intent intent = new Intent(context, FlowDescActivity.class);
        // The list travels as a Serializable extra, so its implementation must be serializable (an
        // ArrayList is); the FlowDescModel elements implement Serializable for the same reason.
        intent.putExtra(LIST_EXTRA, (Serializable) flowList);
        // flow_in animates the new screen in, while anim_blank is the animation given for the
        // screen being left.
        context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, zennetro.tarotdivinations.R.anim.flow_in , zennetro.tarotdivinations.R.anim.anim_blank).toBundle());
    }

    public static void launchFlow(@NonNull Context context, @NonNull List<FlowDescModel> flowList, int position) {
        Intent intent = new Intent(context, FlowDescActivity.class);
        intent.putExtra(LIST_EXTRA, (Serializable) flowList);
        intent.putExtra(POSITION_EXTRA, position);
        context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, zennetro.tarotdivinations.R.anim.flow_in , zennetro.tarotdivinations.R.anim.anim_blank).toBundle());
    }

    public static void launchFlow(@NonNull Context context, @NonNull List<FlowDescModel> flowList, int position, boolean showAd) {
        Intent intent = new Intent(context, FlowDescActivity.class);
        intent.putExtra(LIST_EXTRA, (Serializable) flowList);
        intent.putExtra(POSITION_EXTRA, position);
        intent.putExtra(SHOW_AD, showAd);
        context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, zennetro.tarotdivinations.R.anim.flow_in , zennetro.tarotdivinations.R.anim.anim_blank).toBundle());
    }

    private FlowInterstitialAd interstitialAd = new FlowInterstitialAd();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme callback is handed over before super.onCreate and setContentView. A theme set
        // after the layout is inflated would not restyle it. The lambda returns null to fit the
        // Kotlin function type it implements.
        BackgroundRepository.INSTANCE.initDescriptionBackground(false, this, () -> {
            setTheme(StylingHelper.getCurrentFlowTheme(this));
            return null;
        });
        super.onCreate(savedInstanceState);
        setContentView(zennetro.tarotdivinations.R.layout.activity_flow_desc);

        final View closeButton = findViewById(zennetro.tarotdivinations.R.id.flowClose);
        closeButton.setOnClickListener((view) -> {
            onBackPressed();
        });

        // The same list that launchFlow stored; the cast is unchecked because the extra comes back
        // as a plain Serializable.
        List<FlowDescModel> rows = (List<FlowDescModel>) getIntent().getSerializableExtra(LIST_EXTRA);

        viewPager = findViewById(zennetro.tarotdivinations.R.id.viewPager);
        tabLayout = findViewById(zennetro.tarotdivinations.R.id.tabLayout);

        FlowDescAdapter adapter = new FlowDescAdapter(FlowDescActivity.this);
        adapter.swapData(rows);

        viewPager.setAnimation(null);
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one built, so nearby positions are ready
        // when the user swipes.
        viewPager.setOffscreenPageLimit(2);
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
        @Override
        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            // Each tab's label comes from the adapter's title for the same page index, so tabs and
            // pages stay aligned.
            tab.setText(adapter.getTitle(position));
        }
        }).attach();

        // -1 marks "no start page given", which is what the two-argument launchFlow produces; the
        // pager then stays on page 0.
        final int position = getIntent().getIntExtra(POSITION_EXTRA, -1);
        if (position != -1) {
            // false jumps straight to the page without a smooth scroll through the earlier ones.
            viewPager.setCurrentItem(position, false);
        }

        boolean showAd = getIntent().getBooleanExtra(SHOW_AD, false);
        if (showAd) {
            // The ad starts loading as the screen opens so it may be ready by the time the user
            // leaves.
            interstitialAd.request(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Leaving is handed to the interstitial: super.onBackPressed runs only when show invokes
        // this callback.
        interstitialAd.show(this, () -> {
            super.onBackPressed();
            return null;
        });
    }
}
