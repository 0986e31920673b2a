/*
 * Connects the chat_new_session_message layout to a binding holding its LinearLayout root and two
 * TextViews, cNewSessionButton and cRegenerateButton. The one-argument inflate passes a null
 * parent and no attachment. The three-argument form inflates and calls bind, which fills both
 * fields or throws naming the absent ID.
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

public final class ChatNewSessionMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cNewSessionButton;

  @NonNull
  public final TextView cRegenerateButton;

  private ChatNewSessionMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cNewSessionButton, @NonNull TextView cRegenerateButton) {
    this.rootView = rootView;
    this.cNewSessionButton = cNewSessionButton;
    this.cRegenerateButton = cRegenerateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatNewSessionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNewSessionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_new_session_message, parent, false);
    // addView is called on the parent given here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNewSessionMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cNewSessionButton;
      TextView cNewSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (cNewSessionButton == null) {
        break missingId;
      }

      id = R.id.cRegenerateButton;
      // This lookup runs only after cNewSessionButton is found; with both missing, only
      // cNewSessionButton is reported.
      TextView cRegenerateButton = ViewBindings.findChildViewById(rootView, id);
      if (cRegenerateButton == null) {
        break missingId;
      }

      return new ChatNewSessionMessageBinding((LinearLayout) rootView, cNewSessionButton,
          cRegenerateButton);
    }
    // The message concatenates the resource name, for example ending in id/cRegenerateButton when
    // that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
