/*
 * Provides typed access to the cod_history_title_item layout, a LinearLayout root with two
 * TextViews, rodDateMonth and rodDateTitle. Callers either inflate a fresh tree through the
 * inflate overloads or hand an existing root to bind. Both paths end in bind, which looks up each
 * TextView by id and builds the holder, or throws naming the first id it could not find.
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

public final class CodHistoryTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rodDateMonth;

  @NonNull
  public final TextView rodDateTitle;

  private CodHistoryTitleItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView rodDateMonth, @NonNull final TextView rodDateTitle) {
    this.rootView = rootView;
    this.rodDateMonth = rodDateMonth;
    this.rodDateTitle = rodDateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodHistoryTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root gets no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodHistoryTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cod_history_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodHistoryTitleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rodDateMonth;
      TextView rodDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (rodDateMonth == null) {
        break missingId;
      }

      // This is reached only when rodDateMonth was found. id now switches, so a failure here
      // reports rodDateTitle.
      id = R.id.rodDateTitle;
      TextView rodDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (rodDateTitle == null) {
        break missingId;
      }

      // Both children are non-null at this point, which matches their @NonNull fields.
      return new CodHistoryTitleItemBinding((LinearLayout) rootView, rodDateMonth, rodDateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
