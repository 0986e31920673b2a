/*
 * Gives typed access to the activity_new_year layout: a FrameLayout root holding a compare
 * TextView, two LinearLayout containers and nine RoundedImageView slots. The inflate methods
 * create the view tree and pass its root to bind. bind looks up all twelve children by ID in
 * declaration order and returns a binding only when each is present; otherwise it throws an
 * exception naming the first absent ID. Every public field of a returned instance is therefore
 * non-null, and the root is reachable only through getRoot.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class ActivityNewYearBinding implements ViewBinding {
  /**
   * The private root, whose FrameLayout type is checked only by the cast at the end of bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView compareButton;

  @NonNull
  public final LinearLayout nyCardsContainer;

  @NonNull
  public final LinearLayout nyCardsOnlyContainer;

  /**
   * The nine RoundedImageView fields are distinct views under distinct IDs. bind checks them in
   * the order they are declared here, which decides which one a missing-view error names.
   */
  @NonNull
  public final RoundedImageView nyCareer;

  @NonNull
  public final RoundedImageView nyFinance;

  @NonNull
  public final RoundedImageView nyFocus;

  @NonNull
  public final RoundedImageView nyHealth;

  @NonNull
  public final RoundedImageView nyLove;

  @NonNull
  public final RoundedImageView nyOverall;

  @NonNull
  public final RoundedImageView nyRelationships;

  @NonNull
  public final RoundedImageView nySelfReal;

  @NonNull
  public final RoundedImageView nySpiritual;

  /**
   * The constructor is private, so only bind creates instances, and only after checking every
   * argument. The constructor itself performs no checks.
   */
  private ActivityNewYearBinding(@NonNull FrameLayout rootView, @NonNull TextView compareButton,
      @NonNull LinearLayout nyCardsContainer, @NonNull LinearLayout nyCardsOnlyContainer,
      @NonNull RoundedImageView nyCareer, @NonNull RoundedImageView nyFinance,
      @NonNull RoundedImageView nyFocus, @NonNull RoundedImageView nyHealth,
      @NonNull RoundedImageView nyLove, @NonNull RoundedImageView nyOverall,
      @NonNull RoundedImageView nyRelationships, @NonNull RoundedImageView nySelfReal,
      @NonNull RoundedImageView nySpiritual) {
    this.rootView = rootView;
    this.compareButton = compareButton;
    this.nyCardsContainer = nyCardsContainer;
    this.nyCardsOnlyContainer = nyCardsOnlyContainer;
    this.nyCareer = nyCareer;
    this.nyFinance = nyFinance;
    this.nyFocus = nyFocus;
    this.nyHealth = nyHealth;
    this.nyLove = nyLove;
    this.nyOverall = nyOverall;
    this.nyRelationships = nyRelationships;
    this.nySelfReal = nySelfReal;
    this.nySpiritual = nySpiritual;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the inflater never attaches the root. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_new_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewYearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compareButton;
      // findChildViewById skips rootView itself and returns null for a non-ViewGroup root, so such
      // a root fails here on compareButton.
      TextView compareButton = ViewBindings.findChildViewById(rootView, id);
      if (compareButton == null) {
        break missingId;
      }

      id = R.id.nyCardsContainer;
      LinearLayout nyCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (nyCardsContainer == null) {
        break missingId;
      }

      id = R.id.nyCardsOnlyContainer;
      LinearLayout nyCardsOnlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (nyCardsOnlyContainer == null) {
        break missingId;
      }

      id = R.id.nyCareer;
      RoundedImageView nyCareer = ViewBindings.findChildViewById(rootView, id);
      if (nyCareer == null) {
        break missingId;
      }

      id = R.id.nyFinance;
      RoundedImageView nyFinance = ViewBindings.findChildViewById(rootView, id);
      if (nyFinance == null) {
        break missingId;
      }

      id = R.id.nyFocus;
      RoundedImageView nyFocus = ViewBindings.findChildViewById(rootView, id);
      if (nyFocus == null) {
        break missingId;
      }

      id = R.id.nyHealth;
      RoundedImageView nyHealth = ViewBindings.findChildViewById(rootView, id);
      if (nyHealth == null) {
        break missingId;
      }

      id = R.id.nyLove;
      RoundedImageView nyLove = ViewBindings.findChildViewById(rootView, id);
      if (nyLove == null) {
        break missingId;
      }

      id = R.id.nyOverall;
      RoundedImageView nyOverall = ViewBindings.findChildViewById(rootView, id);
      if (nyOverall == null) {
        break missingId;
      }

      id = R.id.nyRelationships;
      RoundedImageView nyRelationships = ViewBindings.findChildViewById(rootView, id);
      if (nyRelationships == null) {
        break missingId;
      }

      id = R.id.nySelfReal;
      RoundedImageView nySelfReal = ViewBindings.findChildViewById(rootView, id);
      if (nySelfReal == null) {
        break missingId;
      }

      id = R.id.nySpiritual;
      RoundedImageView nySpiritual = ViewBindings.findChildViewById(rootView, id);
      if (nySpiritual == null) {
        break missingId;
      }

      // Reached only when all twelve children were found. The cast throws ClassCastException for a
      // root that is not a FrameLayout.
      return new ActivityNewYearBinding((FrameLayout) rootView, compareButton, nyCardsContainer,
          nyCardsOnlyContainer, nyCareer, nyFinance, nyFocus, nyHealth, nyLove, nyOverall,
          nyRelationships, nySelfReal, nySpiritual);
    }
    // Turns the numeric ID into its package:type/name form for the message. This call throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
