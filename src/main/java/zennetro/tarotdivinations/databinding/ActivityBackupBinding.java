/*
 * Binds the backup screen's layout, a ConstraintLayout root holding four buttons, a progress bar
 * and one plain view, to typed final fields. Callers get an instance from inflate, which inflates
 * the layout and can add it to a parent, or from bind on an existing tree. bind checks all six
 * children by id before it calls the private constructor. The root has no public field of its own;
 * only getRoot returns it.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ActivityBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backupGD;

  @NonNull
  public final Button backupStorage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button restoreGD;

  @NonNull
  public final Button restoreStorage;

  /**
   * Typed as plain View, so a view of any class under this id satisfies bind.
   */
  @NonNull
  public final View view;

  private ActivityBackupBinding(@NonNull ConstraintLayout rootView, @NonNull Button backupGD,
      @NonNull Button backupStorage, @NonNull ProgressBar progressBar, @NonNull Button restoreGD,
      @NonNull Button restoreStorage, @NonNull View view) {
    this.rootView = rootView;
    this.backupGD = backupGD;
    this.backupStorage = backupStorage;
    this.progressBar = progressBar;
    this.restoreGD = restoreGD;
    this.restoreStorage = restoreStorage;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id the error reports. If backupGD and view are both absent,
      // the message names backupGD.
      id = R.id.backupGD;
      Button backupGD = ViewBindings.findChildViewById(rootView, id);
      if (backupGD == null) {
        break missingId;
      }

      id = R.id.backupStorage;
      Button backupStorage = ViewBindings.findChildViewById(rootView, id);
      if (backupStorage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.restoreGD;
      Button restoreGD = ViewBindings.findChildViewById(rootView, id);
      if (restoreGD == null) {
        break missingId;
      }

      id = R.id.restoreStorage;
      Button restoreStorage = ViewBindings.findChildViewById(rootView, id);
      if (restoreStorage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast matches getRoot's return type. A root that is not a ConstraintLayout throws
      // ClassCastException here, after every child has already been found.
      return new ActivityBackupBinding((ConstraintLayout) rootView, backupGD, backupStorage,
          progressBar, restoreGD, restoreStorage, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
