/*
 * Binds the views of the activity_stats_cards_include layout to typed fields. inflate creates the
 * layout's view tree and passes its root to bind. bind looks up each required child by id and
 * either builds a binding holding all of them or throws, naming the first id it could not find.
 * The root must be a ConstraintLayout, since bind casts it to that type.
 * ActivityStatsLayoutBinding also reaches this type by calling bind on its included sub-view
 * rather than inflating it.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class ActivityStatsCardsIncludeBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out only through getRoot, so callers get it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every other public field, this is assigned once in the constructor and is non-null,
   * because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final RoundedImageView statsCupsCard;

  @NonNull
  public final RoundedImageView statsMajorArcanaCard;

  @NonNull
  public final RoundedImageView statsMinorArcanaCard;

  @NonNull
  public final RoundedImageView statsPentaclesCard;

  @NonNull
  public final RoundedImageView statsSwordsCard;

  @NonNull
  public final RoundedImageView statsWandsCard;

  /**
   * Private, so bind is the only way to build an instance, and it passes only references it has
   * already checked for null.
   */
  private ActivityStatsCardsIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull RoundedImageView statsCupsCard,
      @NonNull RoundedImageView statsMajorArcanaCard,
      @NonNull RoundedImageView statsMinorArcanaCard,
      @NonNull RoundedImageView statsPentaclesCard, @NonNull RoundedImageView statsSwordsCard,
      @NonNull RoundedImageView statsWandsCard) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.statsCupsCard = statsCupsCard;
    this.statsMajorArcanaCard = statsMajorArcanaCard;
    this.statsMinorArcanaCard = statsMinorArcanaCard;
    this.statsPentaclesCard = statsPentaclesCard;
    this.statsSwordsCard = statsSwordsCard;
    this.statsWandsCard = statsWandsCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatsCardsIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatsCardsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than the
    // parent; the optional parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_stats_cards_include, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatsCardsIncludeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A missing view breaks out of this block, skipping the return below and leaving id set to the
    // id that failed; lookups after the first failure never run.
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.statsCupsCard;
      RoundedImageView statsCupsCard = ViewBindings.findChildViewById(rootView, id);
      if (statsCupsCard == null) {
        break missingId;
      }

      id = R.id.statsMajorArcanaCard;
      RoundedImageView statsMajorArcanaCard = ViewBindings.findChildViewById(rootView, id);
      if (statsMajorArcanaCard == null) {
        break missingId;
      }

      id = R.id.statsMinorArcanaCard;
      RoundedImageView statsMinorArcanaCard = ViewBindings.findChildViewById(rootView, id);
      if (statsMinorArcanaCard == null) {
        break missingId;
      }

      id = R.id.statsPentaclesCard;
      RoundedImageView statsPentaclesCard = ViewBindings.findChildViewById(rootView, id);
      if (statsPentaclesCard == null) {
        break missingId;
      }

      id = R.id.statsSwordsCard;
      RoundedImageView statsSwordsCard = ViewBindings.findChildViewById(rootView, id);
      if (statsSwordsCard == null) {
        break missingId;
      }

      id = R.id.statsWandsCard;
      RoundedImageView statsWandsCard = ViewBindings.findChildViewById(rootView, id);
      if (statsWandsCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityStatsCardsIncludeBinding((ConstraintLayout) rootView, guideline3,
          linearLayout, linearLayout2, linearLayout3, linearLayout4, statsCupsCard,
          statsMajorArcanaCard, statsMinorArcanaCard, statsPentaclesCard, statsSwordsCard,
          statsWandsCard);
    }
    // getResourceName gives the package:type/entry form. For example, if statsCupsCard were the
    // first missing view, the message would end with :id/statsCupsCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
