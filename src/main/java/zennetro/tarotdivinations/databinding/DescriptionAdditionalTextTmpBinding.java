/*
 * Binds description_additional_text_tmp, a LinearLayout root with a title TextView and a text
 * TextView, into a holder of final fields. inflate creates the tree and calls bind. bind finds
 * descAddText and then descAddTitle by id and returns a holder, or throws with the name of the
 * first id not found.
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

public final class DescriptionAdditionalTextTmpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descAddText;

  @NonNull
  public final TextView descAddTitle;

  private DescriptionAdditionalTextTmpBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView descAddText, @NonNull final TextView descAddTitle) {
    this.rootView = rootView;
    this.descAddText = descAddText;
    this.descAddTitle = descAddTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionAdditionalTextTmpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionAdditionalTextTmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent alone decides the addView below, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.description_additional_text_tmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionAdditionalTextTmpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.descAddText;
      TextView descAddText = ViewBindings.findChildViewById(rootView, id);
      if (descAddText == null) {
        break missingId;
      }

      // This is checked after descAddText, so when both are missing only descAddText is reported.
      id = R.id.descAddTitle;
      TextView descAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (descAddTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it needs no id. A root that is not a LinearLayout
      // throws ClassCastException.
      return new DescriptionAdditionalTextTmpBinding((LinearLayout) rootView, descAddText,
          descAddTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
