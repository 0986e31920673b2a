/*
 * Wraps a FrameLayout item that holds a single TextView, affiliateText. inflate builds
 * new_spreads_fragment_affiliate_item, optionally adds it to a parent, and binds it. With only one
 * required child, bind does a single lookup and throws with its resource name if it is absent.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class NewSpreadsFragmentAffiliateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView affiliateText;

  private NewSpreadsFragmentAffiliateItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView affiliateText) {
    this.rootView = rootView;
    this.affiliateText = affiliateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSpreadsFragmentAffiliateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSpreadsFragmentAffiliateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. The addView below is the sole place the
    // view is attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.new_spreads_fragment_affiliate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSpreadsFragmentAffiliateItemBinding bind(@NonNull View rootView) {
    // With one required view there is no label or tracking variable. The same id constant feeds
    // both the lookup and the error message.
    TextView affiliateText = ViewBindings.findChildViewById(rootView, R.id.affiliateText);
    if (affiliateText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.affiliateText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs the layout root to be a FrameLayout, or it throws ClassCastException after
    // the text view was already found.
    return new NewSpreadsFragmentAffiliateItemBinding((FrameLayout) rootView, affiliateText);
  }
}
