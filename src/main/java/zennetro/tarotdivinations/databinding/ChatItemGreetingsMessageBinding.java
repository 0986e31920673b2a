/*
 * Wraps the chat_item_greetings_message layout, whose root is itself the only bound view: bind
 * casts the root to TextView and stores it twice, so getRoot and cSimpleMessage return the same
 * object.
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

public final class ChatItemGreetingsMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView cSimpleMessage;

  private ChatItemGreetingsMessageBinding(@NonNull TextView rootView,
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
  public static ChatItemGreetingsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemGreetingsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_item_greetings_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemGreetingsMessageBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below unnoticed and produce a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView cSimpleMessage = (TextView) rootView;

    return new ChatItemGreetingsMessageBinding((TextView) rootView, cSimpleMessage);
  }
}
