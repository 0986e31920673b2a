/*
 * Connects the chat_item_category_message layout to typed fields. inflate builds the view tree,
 * bind finds the five TextViews by ID, and the private constructor stores them with the
 * LinearLayout root. Instances come only from bind, so every field is non-null once a binding
 * exists.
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

public final class ChatItemCategoryMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cCatDecision;

  @NonNull
  public final TextView cCatLove;

  @NonNull
  public final TextView cCatOther;

  @NonNull
  public final TextView cCatSpiritual;

  @NonNull
  public final TextView cCatWork;

  private ChatItemCategoryMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cCatDecision, @NonNull TextView cCatLove, @NonNull TextView cCatOther,
      @NonNull TextView cCatSpiritual, @NonNull TextView cCatWork) {
    this.rootView = rootView;
    this.cCatDecision = cCatDecision;
    this.cCatLove = cCatLove;
    this.cCatOther = cCatOther;
    this.cCatSpiritual = cCatSpiritual;
    this.cCatWork = cCatWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemCategoryMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemCategoryMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root instead of the
    // parent, while the parent still supplies layout params. The root is then attached by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_item_category_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemCategoryMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first absent view.
    // Checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.cCatDecision;
      TextView cCatDecision = ViewBindings.findChildViewById(rootView, id);
      if (cCatDecision == null) {
        break missingId;
      }

      id = R.id.cCatLove;
      TextView cCatLove = ViewBindings.findChildViewById(rootView, id);
      if (cCatLove == null) {
        break missingId;
      }

      id = R.id.cCatOther;
      TextView cCatOther = ViewBindings.findChildViewById(rootView, id);
      if (cCatOther == null) {
        break missingId;
      }

      id = R.id.cCatSpiritual;
      TextView cCatSpiritual = ViewBindings.findChildViewById(rootView, id);
      if (cCatSpiritual == null) {
        break missingId;
      }

      id = R.id.cCatWork;
      TextView cCatWork = ViewBindings.findChildViewById(rootView, id);
      if (cCatWork == null) {
        break missingId;
      }

      return new ChatItemCategoryMessageBinding((LinearLayout) rootView, cCatDecision, cCatLove,
          cCatOther, cCatSpiritual, cCatWork);
    }
    // Example: with cCatLove absent, id is R.id.cCatLove and the message ends with its resource
    // name, in the package:id/cCatLove form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
