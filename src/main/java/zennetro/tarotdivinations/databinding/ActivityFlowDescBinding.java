/*
 * Binds the activity_flow_desc layout, exposing its RelativeLayout root, the flowClose ImageView,
 * the flowTopBar RelativeLayout, a Material TabLayout and a ViewPager2. inflate produces the view
 * tree and passes it to bind, which resolves the four ids and either constructs the binding or
 * throws for the first absent one. Only view references are held. Connecting the TabLayout to the
 * ViewPager2 and setting an adapter are both done outside this class.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import zennetro.tarotdivinations.R;

public final class ActivityFlowDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flowClose;

  /**
   * flowTopBar has the same RelativeLayout type as the root but is a separate view found by its
   * own id; it is not the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout flowTopBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityFlowDescBinding(@NonNull RelativeLayout rootView, @NonNull ImageView flowClose,
      @NonNull RelativeLayout flowTopBar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flowClose = flowClose;
    this.flowTopBar = flowTopBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlowDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlowDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_flow_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlowDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flowClose;
      ImageView flowClose = ViewBindings.findChildViewById(rootView, id);
      if (flowClose == null) {
        break missingId;
      }

      id = R.id.flowTopBar;
      RelativeLayout flowTopBar = ViewBindings.findChildViewById(rootView, id);
      if (flowTopBar == null) {
        break missingId;
      }

      // tabLayout and viewPager are resolved independently; the binding does not check where they
      // sit in the tree or how they relate.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityFlowDescBinding((RelativeLayout) rootView, flowClose, flowTopBar, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
