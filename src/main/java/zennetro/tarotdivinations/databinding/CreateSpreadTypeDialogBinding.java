/*
 * Binds the create_spread_type_dialog layout, a LinearLayout root with three TextViews
 * (aiGenerationType, importGenerationType and manualGenerationType), to a holder with final public
 * fields. inflate builds the tree and forwards it to bind. bind searches for each TextView by id
 * in that order and stops at the first one missing, throwing with its resource name. Otherwise it
 * hands all three, with the root, to the private constructor.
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

public final class CreateSpreadTypeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aiGenerationType;

  @NonNull
  public final TextView importGenerationType;

  @NonNull
  public final TextView manualGenerationType;

  private CreateSpreadTypeDialogBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView aiGenerationType, @NonNull final TextView importGenerationType,
      @NonNull final TextView manualGenerationType) {
    this.rootView = rootView;
    this.aiGenerationType = aiGenerationType;
    this.importGenerationType = importGenerationType;
    this.manualGenerationType = manualGenerationType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateSpreadTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateSpreadTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView below, and the inflater itself never attaches. A
    // null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.create_spread_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateSpreadTypeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single exit for every failed lookup, so all three checks share the
    // one throw after it.
    missingId: {
      id = R.id.aiGenerationType;
      TextView aiGenerationType = ViewBindings.findChildViewById(rootView, id);
      if (aiGenerationType == null) {
        break missingId;
      }

      id = R.id.importGenerationType;
      TextView importGenerationType = ViewBindings.findChildViewById(rootView, id);
      if (importGenerationType == null) {
        break missingId;
      }

      id = R.id.manualGenerationType;
      TextView manualGenerationType = ViewBindings.findChildViewById(rootView, id);
      if (manualGenerationType == null) {
        break missingId;
      }

      return new CreateSpreadTypeDialogBinding((LinearLayout) rootView, aiGenerationType,
          importGenerationType, manualGenerationType);
    }
    // For example, with only manualGenerationType absent, id holds R.id.manualGenerationType and
    // the message ends in its package:id/manualGenerationType name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
