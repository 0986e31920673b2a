/*
 * Wraps the chat_item_simple_message layout, whose root view is the single TextView it exposes.
 * bind casts the root once and stores it as both rootView and cSimpleMessage.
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

public final class ChatItemSimpleMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView cSimpleMessage;

  private ChatItemSimpleMessageBinding(@NonNull TextView rootView,
      @NonNull TextView cSimpleMessage) {
    this.rootView = rootView;
    this.cSimpleMessage = cSimpleMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemSimpleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemSimpleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on the given parent, so callers passing true
    // must supply a non-null parent.
    View root = inflater.inflate(R.layout.chat_item_simple_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemSimpleMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup runs here; the layout's root must itself be a TextView or this cast throws
    // ClassCastException.
    TextView cSimpleMessage = (TextView) rootView;

    return new ChatItemSimpleMessageBinding((TextView) rootView, cSimpleMessage);
  }
}
