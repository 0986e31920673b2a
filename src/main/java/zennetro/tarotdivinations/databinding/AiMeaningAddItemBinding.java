/*
 * Binds the ai_meaning_add_item layout, whose LinearLayout root also serves as the container
 * field, together with its meaningText view. Only one child is looked up, so bind needs no labeled
 * block: a missing meaningText throws NullPointerException at once, with its resource name in the
 * message.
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

public final class AiMeaningAddItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView meaningText;

  private AiMeaningAddItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView meaningText) {
    this.rootView = rootView;
    this.container = container;
    this.meaningText = meaningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiMeaningAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiMeaningAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_meaning_add_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiMeaningAddItemBinding bind(@NonNull View rootView) {
    // container is the root itself, so container and getRoot() return the same object. The cast
    // throws ClassCastException if the root is not a LinearLayout.
    LinearLayout container = (LinearLayout) rootView;

    int id = R.id.meaningText;
    TextView meaningText = ViewBindings.findChildViewById(rootView, id);
    if (meaningText == null) {
      // The resource name is looked up only on failure, to put a readable id into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AiMeaningAddItemBinding((LinearLayout) rootView, container, meaningText);
  }
}
