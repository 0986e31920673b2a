/*
 * Binds the chat_item_answer_message layout, exposing its LinearLayout root, an answer TextView
 * and two ImageViews. inflate builds the tree and calls bind, which looks up the three children by
 * id in order and returns a binding only when every one exists, throwing a NullPointerException
 * with the first missing id's resource name otherwise.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ChatItemAnswerMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cAnswerMessage;

  @NonNull
  public final ImageView reportButton;

  @NonNull
  public final ImageView shareButton;

  private ChatItemAnswerMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cAnswerMessage, @NonNull ImageView reportButton,
      @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.cAnswerMessage = cAnswerMessage;
    this.reportButton = reportButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not applied from any container
   * and the view stays detached.
   */
  @NonNull
  public static ChatItemAnswerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemAnswerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below, not by the inflater; true with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.chat_item_answer_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemAnswerMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.cAnswerMessage;
      TextView cAnswerMessage = ViewBindings.findChildViewById(rootView, id);
      if (cAnswerMessage == null) {
        break missingId;
      }

      id = R.id.reportButton;
      ImageView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; if the layout's root is not a LinearLayout
      // the cast throws ClassCastException.
      return new ChatItemAnswerMessageBinding((LinearLayout) rootView, cAnswerMessage, reportButton,
          shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
