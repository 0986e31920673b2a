/*
 * Connects the chat_item_network_error_message layout to a binding that holds its LinearLayout
 * root and three TextViews: cErrorMessage, cErrorNewSessionButton and cErrorRetryButton. bind
 * looks them up in that order. The first one absent ends the labeled block and its ID becomes the
 * text of a NullPointerException, so no partly filled binding is built.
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

public final class ChatItemNetworkErrorMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cErrorMessage;

  @NonNull
  public final TextView cErrorNewSessionButton;

  @NonNull
  public final TextView cErrorRetryButton;

  private ChatItemNetworkErrorMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cErrorMessage, @NonNull TextView cErrorNewSessionButton,
      @NonNull TextView cErrorRetryButton) {
    this.rootView = rootView;
    this.cErrorMessage = cErrorMessage;
    this.cErrorNewSessionButton = cErrorNewSessionButton;
    this.cErrorRetryButton = cErrorRetryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemNetworkErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemNetworkErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; since attachToRoot is false, inflate returns
    // the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.chat_item_network_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemNetworkErrorMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cErrorMessage;
      TextView cErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (cErrorMessage == null) {
        break missingId;
      }

      id = R.id.cErrorNewSessionButton;
      TextView cErrorNewSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (cErrorNewSessionButton == null) {
        break missingId;
      }

      id = R.id.cErrorRetryButton;
      // A layout lacking cErrorRetryButton fails here even when the other two views are present,
      // with the message naming cErrorRetryButton.
      TextView cErrorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (cErrorRetryButton == null) {
        break missingId;
      }

      return new ChatItemNetworkErrorMessageBinding((LinearLayout) rootView, cErrorMessage,
          cErrorNewSessionButton, cErrorRetryButton);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
