/*
 * Wraps the activity_full_description layout in an object exposing its LinearLayout root, a
 * TabLayout and a ViewPager2. Inflation goes through bind, which looks up both children in order
 * and builds the binding only if neither is missing.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import zennetro.tarotdivinations.R;

public final class ActivityFullDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout fullDTabLayout;

  @NonNull
  public final ViewPager2 fullDViewPager;

  private ActivityFullDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout fullDTabLayout, @NonNull ViewPager2 fullDViewPager) {
    this.rootView = rootView;
    this.fullDTabLayout = fullDTabLayout;
    this.fullDViewPager = fullDViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullDescriptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The tab layout is checked first, then the pager. The first null breaks out with id set to
    // that view, so when both are missing only fullDTabLayout is reported.
    missingId: {
      id = R.id.fullDTabLayout;
      TabLayout fullDTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullDTabLayout == null) {
        break missingId;
      }

      id = R.id.fullDViewPager;
      ViewPager2 fullDViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fullDViewPager == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      return new ActivityFullDescriptionBinding((LinearLayout) rootView, fullDTabLayout,
          fullDViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
