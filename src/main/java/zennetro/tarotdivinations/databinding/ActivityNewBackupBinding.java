/*
 * Holds typed references to the twelve required children of the activity_new_backup layout, whose
 * root is a LinearLayoutCompat. Ten of the children are LinearLayouts, plus one title TextView and
 * one ImageView. inflate builds the tree detached, attaches it by hand only when asked, and passes
 * the root to bind. bind resolves the children one by one in a fixed order and calls the private
 * constructor only after all twelve are found. The first missing child aborts the lookups with a
 * NullPointerException naming its resource ID. Adding a view means updating the field list, the
 * constructor parameters, a lookup in bind and the constructor call, all in the same order.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ActivityNewBackupBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the passed view to LinearLayoutCompat to fill this
   * field.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout backupBackupToGD;

  @NonNull
  public final LinearLayout backupBackupToSD;

  @NonNull
  public final LinearLayout backupRestoreFromGD;

  @NonNull
  public final LinearLayout backupRestoreFromSD;

  @NonNull
  public final LinearLayout backupRestoreKeywordsFromSD;

  @NonNull
  public final TextView csTitle;

  @NonNull
  public final LinearLayout exportKeywordsContainer;

  @NonNull
  public final LinearLayout exportMeaningContainer;

  @NonNull
  public final LinearLayout importKeywordsContainer;

  @NonNull
  public final LinearLayout importMeaningContainer;

  @NonNull
  public final ImageView sClose;

  @NonNull
  public final LinearLayout sTopBar;

  /**
   * Thirteen parameters, the root and then the twelve children, in the same order as the fields
   * and as the argument list in bind. Swapping two LinearLayout arguments would compile but bind
   * the wrong views.
   */
  private ActivityNewBackupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout backupBackupToGD, @NonNull LinearLayout backupBackupToSD,
      @NonNull LinearLayout backupRestoreFromGD, @NonNull LinearLayout backupRestoreFromSD,
      @NonNull LinearLayout backupRestoreKeywordsFromSD, @NonNull TextView csTitle,
      @NonNull LinearLayout exportKeywordsContainer, @NonNull LinearLayout exportMeaningContainer,
      @NonNull LinearLayout importKeywordsContainer, @NonNull LinearLayout importMeaningContainer,
      @NonNull ImageView sClose, @NonNull LinearLayout sTopBar) {
    this.rootView = rootView;
    this.backupBackupToGD = backupBackupToGD;
    this.backupBackupToSD = backupBackupToSD;
    this.backupRestoreFromGD = backupRestoreFromGD;
    this.backupRestoreFromSD = backupRestoreFromSD;
    this.backupRestoreKeywordsFromSD = backupRestoreKeywordsFromSD;
    this.csTitle = csTitle;
    this.exportKeywordsContainer = exportKeywordsContainer;
    this.exportMeaningContainer = exportMeaningContainer;
    this.importKeywordsContainer = importKeywordsContainer;
    this.importMeaningContainer = importMeaningContainer;
    this.sClose = sClose;
    this.sTopBar = sTopBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its layout_* attributes are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root instead of the parent. The parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_new_backup, parent, false);
    // Attaching is done here by hand. A true flag with a null parent throws a NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBackupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // The twelve lookups run in this order, from backupBackupToGD to sTopBar. Only the first
      // missing view is reported, and the views after it are not searched.
      id = R.id.backupBackupToGD;
      LinearLayout backupBackupToGD = ViewBindings.findChildViewById(rootView, id);
      if (backupBackupToGD == null) {
        break missingId;
      }

      id = R.id.backupBackupToSD;
      LinearLayout backupBackupToSD = ViewBindings.findChildViewById(rootView, id);
      if (backupBackupToSD == null) {
        break missingId;
      }

      id = R.id.backupRestoreFromGD;
      LinearLayout backupRestoreFromGD = ViewBindings.findChildViewById(rootView, id);
      if (backupRestoreFromGD == null) {
        break missingId;
      }

      id = R.id.backupRestoreFromSD;
      LinearLayout backupRestoreFromSD = ViewBindings.findChildViewById(rootView, id);
      if (backupRestoreFromSD == null) {
        break missingId;
      }

      id = R.id.backupRestoreKeywordsFromSD;
      LinearLayout backupRestoreKeywordsFromSD = ViewBindings.findChildViewById(rootView, id);
      if (backupRestoreKeywordsFromSD == null) {
        break missingId;
      }

      // csTitle is the only TextView among the children; a view with this ID must exist in the
      // layout for bind to succeed.
      id = R.id.csTitle;
      TextView csTitle = ViewBindings.findChildViewById(rootView, id);
      if (csTitle == null) {
        break missingId;
      }

      id = R.id.exportKeywordsContainer;
      LinearLayout exportKeywordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportKeywordsContainer == null) {
        break missingId;
      }

      id = R.id.exportMeaningContainer;
      LinearLayout exportMeaningContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportMeaningContainer == null) {
        break missingId;
      }

      id = R.id.importKeywordsContainer;
      LinearLayout importKeywordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (importKeywordsContainer == null) {
        break missingId;
      }

      id = R.id.importMeaningContainer;
      LinearLayout importMeaningContainer = ViewBindings.findChildViewById(rootView, id);
      if (importMeaningContainer == null) {
        break missingId;
      }

      // sClose is the only ImageView child. Declaring the field as a broader type would still
      // compile, but the lookup result is assigned to ImageView here.
      id = R.id.sClose;
      ImageView sClose = ViewBindings.findChildViewById(rootView, id);
      if (sClose == null) {
        break missingId;
      }

      id = R.id.sTopBar;
      LinearLayout sTopBar = ViewBindings.findChildViewById(rootView, id);
      if (sTopBar == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayoutCompat; any other view type makes it
      // throw ClassCastException.
      return new ActivityNewBackupBinding((LinearLayoutCompat) rootView, backupBackupToGD,
          backupBackupToSD, backupRestoreFromGD, backupRestoreFromSD, backupRestoreKeywordsFromSD,
          csTitle, exportKeywordsContainer, exportMeaningContainer, importKeywordsContainer,
          importMeaningContainer, sClose, sTopBar);
    }
    // Reached only after a break. For example, if the five backup and restore rows and csTitle are
    // found but exportKeywordsContainer is not, id holds that container's ID, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
