/*
 * Binds the journal_record_view layout to typed fields: two image views, a ViewPager2, a
 * TabLayout, a TextView and a nested RelativeLayout, all under a RelativeLayout root. inflate
 * creates the view tree and hands its root to bind. bind finds each child by id in a fixed order
 * and calls the private constructor only when all six are present, so no field of a returned
 * instance is null. Nothing here connects the TabLayout to the ViewPager2 or gives the pager an
 * adapter; the binding only holds references.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import zennetro.tarotdivinations.R;

public final class JournalRecordViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView jBackButton;

  @NonNull
  public final ImageView jEditButton;

  @NonNull
  public final ViewPager2 jRecordPager;

  @NonNull
  public final TabLayout jRecordTabs;

  @NonNull
  public final TextView jRecordToolbarTitle;

  @NonNull
  public final RelativeLayout topBarLayout;

  private JournalRecordViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView jBackButton,
      @NonNull ImageView jEditButton, @NonNull ViewPager2 jRecordPager,
      @NonNull TabLayout jRecordTabs, @NonNull TextView jRecordToolbarTitle,
      @NonNull RelativeLayout topBarLayout) {
    this.rootView = rootView;
    this.jBackButton = jBackButton;
    this.jEditButton = jEditButton;
    this.jRecordPager = jRecordPager;
    this.jRecordTabs = jRecordTabs;
    this.jRecordToolbarTitle = jRecordToolbarTitle;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.journal_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalRecordViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.jBackButton;
      ImageView jBackButton = ViewBindings.findChildViewById(rootView, id);
      if (jBackButton == null) {
        break missingId;
      }

      id = R.id.jEditButton;
      ImageView jEditButton = ViewBindings.findChildViewById(rootView, id);
      if (jEditButton == null) {
        break missingId;
      }

      id = R.id.jRecordPager;
      // ViewPager2 and TabLayout come from the androidx and Material libraries; a layout that
      // declares a different class under either id fails with ClassCastException in this
      // assignment.
      ViewPager2 jRecordPager = ViewBindings.findChildViewById(rootView, id);
      if (jRecordPager == null) {
        break missingId;
      }

      id = R.id.jRecordTabs;
      TabLayout jRecordTabs = ViewBindings.findChildViewById(rootView, id);
      if (jRecordTabs == null) {
        break missingId;
      }

      id = R.id.jRecordToolbarTitle;
      TextView jRecordToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (jRecordToolbarTitle == null) {
        break missingId;
      }

      // topBarLayout is looked up last, so it is reported only when every other child is present;
      // if jBackButton is also missing, the message names jBackButton.
      id = R.id.topBarLayout;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      return new JournalRecordViewBinding((RelativeLayout) rootView, jBackButton, jEditButton,
          jRecordPager, jRecordTabs, jRecordToolbarTitle, topBarLayout);
    }
    // This point is reached only through a break, so id holds the identifier of the lookup that
    // failed; its resource name, not the raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
