/*
 * Wraps the cod_history_rune_item layout, whose LinearLayout root holds one FlexboxLayout
 * container, in a typed holder. inflate turns the layout resource into views and calls bind. bind
 * finds the container by id and returns a new holder, or throws a NullPointerException naming the
 * id if the container is absent.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import zennetro.tarotdivinations.R;

public final class CodHistoryRuneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout rodRunesContainer;

  private CodHistoryRuneItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final FlexboxLayout rodRunesContainer) {
    this.rootView = rootView;
    this.rodRunesContainer = rodRunesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodHistoryRuneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodHistoryRuneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false leaves the choice of attaching to the caller. addView
    // then places the whole root under parent.
    View root = inflater.inflate(R.layout.cod_history_rune_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodHistoryRuneItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rodRunesContainer;
      FlexboxLayout rodRunesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rodRunesContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new CodHistoryRuneItemBinding((LinearLayout) rootView, rodRunesContainer);
    }
    // This line is reached only after a break. getResourceName turns the int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
