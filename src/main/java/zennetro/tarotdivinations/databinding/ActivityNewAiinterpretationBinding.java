/*
 * Binds the activity_new_aiinterpretation layout. Its CoordinatorLayout root contains an app bar
 * with a collapsing toolbar, a toolbar, an image, a StarsFrameLayout and a RecyclerView. inflate
 * creates the views detached, optionally adds them to a parent, and passes the new root to bind.
 * bind looks up the six children in a fixed order and builds the instance only when all are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing ID.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.interpretation.view.customviews.StarsFrameLayout;

public final class ActivityNewAiinterpretationBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. It is typed as CoordinatorLayout because bind casts the
   * passed view to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView saiInterpretationsRecycler;

  @NonNull
  public final ImageView saiMySpreadIntImage;

  @NonNull
  public final StarsFrameLayout saiMySpreadIntStarsContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNewAiinterpretationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView saiInterpretationsRecycler, @NonNull ImageView saiMySpreadIntImage,
      @NonNull StarsFrameLayout saiMySpreadIntStarsContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.saiInterpretationsRecycler = saiInterpretationsRecycler;
    this.saiMySpreadIntImage = saiMySpreadIntImage;
    this.saiMySpreadIntStarsContainer = saiMySpreadIntStarsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAiinterpretationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAiinterpretationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root. The parent, if any, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_new_aiinterpretation, parent, false);
    // Attaching is manual. A true flag with a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAiinterpretationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // IDs are checked in this order, so when several views are missing only the first one is
      // reported, starting with appBarLayout.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.saiInterpretationsRecycler;
      RecyclerView saiInterpretationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (saiInterpretationsRecycler == null) {
        break missingId;
      }

      id = R.id.saiMySpreadIntImage;
      ImageView saiMySpreadIntImage = ViewBindings.findChildViewById(rootView, id);
      if (saiMySpreadIntImage == null) {
        break missingId;
      }

      id = R.id.saiMySpreadIntStarsContainer;
      StarsFrameLayout saiMySpreadIntStarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (saiMySpreadIntStarsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The view passed to bind must be this layout's CoordinatorLayout root; any other type makes
      // the cast throw ClassCastException.
      return new ActivityNewAiinterpretationBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbar, saiInterpretationsRecycler, saiMySpreadIntImage,
          saiMySpreadIntStarsContainer, toolbar);
    }
    // Reached only after a break. If, for example, appBarLayout and collapsingToolbar are found
    // but saiInterpretationsRecycler is not, id still holds the recycler's ID, and getResourceName
    // supplies its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
