/*
 * Wraps the learn_main_fragment_item_subtitle layout, whose root is itself the subtitle TextView.
 * bind therefore does no child lookup and can fail only on a null or wrongly typed root.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zennetro.tarotdivinations.R;

public final class LearnMainFragmentItemSubtitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView lmfiSubtitle;

  private LearnMainFragmentItemSubtitleBinding(@NonNull TextView rootView,
      @NonNull TextView lmfiSubtitle) {
    this.rootView = rootView;
    this.lmfiSubtitle = lmfiSubtitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnMainFragmentItemSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnMainFragmentItemSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.learn_main_fragment_item_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnMainFragmentItemSubtitleBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so without this check the binding would hold null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lmfiSubtitle and rootView end up as the same object. The cast throws ClassCastException if
    // the root is not a TextView.
    TextView lmfiSubtitle = (TextView) rootView;

    return new LearnMainFragmentItemSubtitleBinding((TextView) rootView, lmfiSubtitle);
  }
}
