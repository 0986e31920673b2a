/*
 * Gives typed access to the activity_start_screen layout: a root RelativeLayout holding a
 * BottomNavigationView and a ViewPager2. The inflate overloads create the tree and bind checks
 * that both child views exist before building the binding, throwing a NullPointerException naming
 * the first missing ID.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import zennetro.tarotdivinations.R;

public final class ActivityStartScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only references the bar; this class does not connect it to the pager.
   */
  @NonNull
  public final BottomNavigationView startScreenBar;

  @NonNull
  public final ViewPager2 startScreenViewPager;

  private ActivityStartScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView startScreenBar, @NonNull ViewPager2 startScreenViewPager) {
    this.rootView = rootView;
    this.startScreenBar = startScreenBar;
    this.startScreenViewPager = startScreenViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and only when asked, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_start_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    missingId: {
      // The bar is checked first, so if both views are missing the error names startScreenBar.
      id = R.id.startScreenBar;
      BottomNavigationView startScreenBar = ViewBindings.findChildViewById(rootView, id);
      if (startScreenBar == null) {
        break missingId;
      }

      id = R.id.startScreenViewPager;
      ViewPager2 startScreenViewPager = ViewBindings.findChildViewById(rootView, id);
      if (startScreenViewPager == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even when both children were found.
      return new ActivityStartScreenBinding((RelativeLayout) rootView, startScreenBar,
          startScreenViewPager);
    }
    // Reached only by a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
