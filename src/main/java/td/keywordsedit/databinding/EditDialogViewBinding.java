package td.keywordsedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import td.keywordsedit.R;

/**
 * Holds direct references to the views of R.layout.edit_dialog_view. Only bind creates instances,
 * and only once every required view is found.
 */
public final class EditDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addKeyword;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView keywordsRecycler;

  @NonNull
  public final TextView save;

  private EditDialogViewBinding(@NonNull LinearLayout rootView, @NonNull EditText addKeyword,
      @NonNull TextView cancel, @NonNull RecyclerView keywordsRecycler, @NonNull TextView save) {
    this.rootView = rootView;
    this.addKeyword = addKeyword;
    this.cancel = cancel;
    this.keywordsRecycler = keywordsRecycler;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addKeyword;
      EditText addKeyword = ViewBindings.findChildViewById(rootView, id);
      if (addKeyword == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.keywordsRecycler;
      RecyclerView keywordsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (keywordsRecycler == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new EditDialogViewBinding((LinearLayout) rootView, addKeyword, cancel,
          keywordsRecycler, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
