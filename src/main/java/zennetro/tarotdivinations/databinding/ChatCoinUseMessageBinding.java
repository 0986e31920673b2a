/*
 * Binds the chat_coin_use_message layout, exposing its LinearLayout root and the ChatCoinsButton
 * inside it. The static inflate methods create the tree and hand it to bind, which either finds
 * the button and returns a binding or throws with the missing id's resource name.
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

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.chat.views.custom.ChatCoinsButton;

public final class ChatCoinUseMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatCoinsButton cCoinsButton;

  private ChatCoinUseMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ChatCoinsButton cCoinsButton) {
    this.rootView = rootView;
    this.cCoinsButton = cCoinsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCoinUseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCoinUseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; adding to it is done below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_coin_use_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCoinUseMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.cCoinsButton;
      // Searches only below rootView; a ChatCoinsButton that is the root itself would not be
      // found.
      ChatCoinsButton cCoinsButton = ViewBindings.findChildViewById(rootView, id);
      if (cCoinsButton == null) {
        break missingId;
      }

      return new ChatCoinUseMessageBinding((LinearLayout) rootView, cCoinsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
