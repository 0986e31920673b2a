/*
 * Connects the chat_item_input_error_message layout to a binding holding its LinearLayout root and
 * two TextViews, cErrorMessage and cErrorNewSessionButton. The inflate overloads build the tree
 * and delegate to bind. bind looks both views up in that order and either returns a full binding
 * or throws naming the missing ID.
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

public final class ChatItemInputErrorMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cErrorMessage;

  @NonNull
  public final TextView cErrorNewSessionButton;

  private ChatItemInputErrorMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cErrorMessage, @NonNull TextView cErrorNewSessionButton) {
    this.rootView = rootView;
    this.cErrorMessage = cErrorMessage;
    this.cErrorNewSessionButton = cErrorNewSessionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemInputErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemInputErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent depends on attachToRoot being false;
    // attaching is done separately when attachToParent is set.
    View root = inflater.inflate(R.layout.chat_item_input_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemInputErrorMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cErrorMessage;
      TextView cErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (cErrorMessage == null) {
        break missingId;
      }

      id = R.id.cErrorNewSessionButton;
      // Reached only when cErrorMessage was found; if this view is missing, the error names
      // cErrorNewSessionButton.
      TextView cErrorNewSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (cErrorNewSessionButton == null) {
        break missingId;
      }

      // A top view other than LinearLayout fails this cast.
      return new ChatItemInputErrorMessageBinding((LinearLayout) rootView, cErrorMessage,
          cErrorNewSessionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
