/*
 * Binds the activity_new_aiinterpretation_item_disclaimer layout, a LinearLayout root with a
 * single TextView. inflate creates the tree detached, attaches it only when asked, and passes the
 * root to bind. bind fails with a NullPointerException naming the text view's ID if that view is
 * absent. The text field shares the ID name saiCardItemText with the card item binding, so each
 * binding finds it only within its own tree.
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

public final class ActivityNewAiinterpretationItemDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView saiCardItemText;

  private ActivityNewAiinterpretationItemDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView saiCardItemText) {
    this.rootView = rootView;
    this.saiCardItemText = saiCardItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAiinterpretationItemDisclaimerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached, and its layout_* attributes are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAiinterpretationItemDisclaimerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so that bind receives this layout's root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_new_aiinterpretation_item_disclaimer, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAiinterpretationItemDisclaimerBinding bind(@NonNull View rootView) {
    // Set before the lookup so that the error path can report which ID was missing.
    int id;
    missingId: {
      id = R.id.saiCardItemText;
      TextView saiCardItemText = ViewBindings.findChildViewById(rootView, id);
      if (saiCardItemText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other view type makes it throw
      // ClassCastException.
      return new ActivityNewAiinterpretationItemDisclaimerBinding((LinearLayout) rootView,
          saiCardItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
