/*
 * Connects the chat_item_simple_user_message layout to a binding where the message TextView sits
 * inside a FrameLayout root, unlike the simple message layout whose root is the TextView. bind
 * finds that child by R.id.cSimpleMessage and throws naming the ID when it is absent.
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

public final class ChatItemSimpleUserMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cSimpleMessage;

  private ChatItemSimpleUserMessageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cSimpleMessage) {
    this.rootView = rootView;
    this.cSimpleMessage = cSimpleMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemSimpleUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemSimpleUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_item_simple_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemSimpleUserMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cSimpleMessage;
      // The search covers the root's descendants but not the root, so a layout whose top view
      // carries this ID would not match.
      TextView cSimpleMessage = ViewBindings.findChildViewById(rootView, id);
      if (cSimpleMessage == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported before any
      // wrong root type.
      return new ChatItemSimpleUserMessageBinding((FrameLayout) rootView, cSimpleMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
