/*
 * Binds the cod_history_rune_inside_item layout, a LinearLayout root holding an ImageView and a
 * TextView, and exposes them as final public fields. The inflate overloads create the tree from
 * the layout resource and delegate to bind. bind resolves both children by id in a fixed order and
 * wraps them with the root in a new instance. Because the constructor is private, bind is the only
 * way to get an instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class CodHistoryRuneInsideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rodInsideRuneImage;

  @NonNull
  public final TextView rodInsideTitle;

  private CodHistoryRuneInsideItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView rodInsideRuneImage, @NonNull final TextView rodInsideTitle) {
    this.rootView = rootView;
    this.rodInsideRuneImage = rodInsideRuneImage;
    this.rodInsideTitle = rodInsideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodHistoryRuneInsideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodHistoryRuneInsideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation, so attachToParent true with a null parent
    // throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.cod_history_rune_inside_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodHistoryRuneInsideItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The image is looked up first, then the title. If both are absent, the exception names
      // rodInsideRuneImage, because the first null breaks out.
      id = R.id.rodInsideRuneImage;
      ImageView rodInsideRuneImage = ViewBindings.findChildViewById(rootView, id);
      if (rodInsideRuneImage == null) {
        break missingId;
      }

      id = R.id.rodInsideTitle;
      TextView rodInsideTitle = ViewBindings.findChildViewById(rootView, id);
      if (rodInsideTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CodHistoryRuneInsideItemBinding((LinearLayout) rootView, rodInsideRuneImage,
          rodInsideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
