/*
 * Connects the chat_item_loading layout to a binding with its LinearLayout root and one
 * ChatLoadingView child. inflate reads the layout and passes the result to bind, which finds the
 * child by ID and throws with the resource name when it is absent.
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
import zennetro.tarotdivinations.chat.views.custom.ChatLoadingView;

public final class ChatItemLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatLoadingView cLoadingView;

  private ChatItemLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ChatLoadingView cLoadingView) {
    this.rootView = rootView;
    this.cLoadingView = cLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cLoadingView;
      // The generic lookup takes its type from the assignment, so a view with this ID of another
      // type fails with ClassCastException rather than reaching the missing-ID branch.
      ChatLoadingView cLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (cLoadingView == null) {
        break missingId;
      }

      return new ChatItemLoadingBinding((LinearLayout) rootView, cLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
