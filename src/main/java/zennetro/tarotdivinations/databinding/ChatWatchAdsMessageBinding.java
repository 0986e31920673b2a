/*
 * Gives typed, final references to the root LinearLayout and the two TextViews of the
 * chat_watch_ads_message layout, so callers can reach the buttons without findViewById. Both
 * inflate overloads build the view tree and pass it to bind, which finds each child by id and
 * builds the holder. bind also works on a tree that was inflated elsewhere. A missing child stops
 * binding with an exception that names its id.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ChatWatchAdsMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cAdsWatchButton;

  @NonNull
  public final TextView cBuyCoinsButton;

  private ChatWatchAdsMessageBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView cAdsWatchButton, @NonNull final TextView cBuyCoinsButton) {
    this.rootView = rootView;
    this.cAdsWatchButton = cAdsWatchButton;
    this.cBuyCoinsButton = cBuyCoinsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatWatchAdsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatWatchAdsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and the
    // attaching happens below. That step needs a non-null parent whenever attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_watch_ads_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatWatchAdsMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that came back
      // null. For example, if only cBuyCoinsButton is absent, the message names cBuyCoinsButton.
      id = R.id.cAdsWatchButton;
      TextView cAdsWatchButton = ViewBindings.findChildViewById(rootView, id);
      if (cAdsWatchButton == null) {
        break missingId;
      }

      id = R.id.cBuyCoinsButton;
      TextView cBuyCoinsButton = ViewBindings.findChildViewById(rootView, id);
      if (cBuyCoinsButton == null) {
        break missingId;
      }

      return new ChatWatchAdsMessageBinding((LinearLayout) rootView, cAdsWatchButton,
          cBuyCoinsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
