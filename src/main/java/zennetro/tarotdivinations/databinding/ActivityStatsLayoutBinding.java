/*
 * Binds the activity_stats_layout tree, whose root must be a ScrollView, to typed fields. inflate
 * builds the tree and hands it to bind, which finds each required child by id in a fixed order and
 * throws naming the first one missing. The included cards section is not kept as a raw view; it is
 * bound in turn through ActivityStatsCardsIncludeBinding.bind, so that section's own fields are
 * reached through cardsInclude.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.statistic.customviews.chart.StatsChartView;

public final class ActivityStatsLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final StatsChartView arcanaStatsChart;

  /**
   * A nested binding rather than a view; the included sub-view itself is reachable through
   * cardsInclude.getRoot().
   */
  @NonNull
  public final ActivityStatsCardsIncludeBinding cardsInclude;

  @NonNull
  public final AppCompatTextView statsSpinner;

  @NonNull
  public final StatsChartView suitsStatsChart;

  @NonNull
  public final StatsChartView upRevStatsChart;

  private ActivityStatsLayoutBinding(@NonNull ScrollView rootView,
      @NonNull StatsChartView arcanaStatsChart,
      @NonNull ActivityStatsCardsIncludeBinding cardsInclude,
      @NonNull AppCompatTextView statsSpinner, @NonNull StatsChartView suitsStatsChart,
      @NonNull StatsChartView upRevStatsChart) {
    this.rootView = rootView;
    this.arcanaStatsChart = arcanaStatsChart;
    this.cardsInclude = cardsInclude;
    this.statsSpinner = statsSpinner;
    this.suitsStatsChart = suitsStatsChart;
    this.upRevStatsChart = upRevStatsChart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent. Attaching, if
    // asked for, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stats_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arcanaStatsChart;
      StatsChartView arcanaStatsChart = ViewBindings.findChildViewById(rootView, id);
      if (arcanaStatsChart == null) {
        break missingId;
      }

      id = R.id.cardsInclude;
      // Found as a plain View because its type is checked only by the nested bind, which casts it
      // to ConstraintLayout.
      View cardsInclude = ViewBindings.findChildViewById(rootView, id);
      if (cardsInclude == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming any of its missing ids, so that
      // failure surfaces here before statsSpinner and the charts are checked.
      ActivityStatsCardsIncludeBinding binding_cardsInclude = ActivityStatsCardsIncludeBinding.bind(cardsInclude);

      id = R.id.statsSpinner;
      AppCompatTextView statsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (statsSpinner == null) {
        break missingId;
      }

      id = R.id.suitsStatsChart;
      StatsChartView suitsStatsChart = ViewBindings.findChildViewById(rootView, id);
      if (suitsStatsChart == null) {
        break missingId;
      }

      id = R.id.upRevStatsChart;
      StatsChartView upRevStatsChart = ViewBindings.findChildViewById(rootView, id);
      if (upRevStatsChart == null) {
        break missingId;
      }

      return new ActivityStatsLayoutBinding((ScrollView) rootView, arcanaStatsChart,
          binding_cardsInclude, statsSpinner, suitsStatsChart, upRevStatsChart);
    }
    // id still holds the failed lookup. For example, if only upRevStatsChart is absent, id is
    // R.id.upRevStatsChart and the message ends with :id/upRevStatsChart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
