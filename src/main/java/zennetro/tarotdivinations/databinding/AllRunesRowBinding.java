/*
 * Binds the all_runes_row layout, a LinearLayout root holding a RoundedImageView and a text view.
 * The inflate methods only inflate the layout and call bind. bind looks up imageView_all and then
 * textView_all, and throws NullPointerException with the resource name of the first one missing.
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

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class AllRunesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageViewAll;

  @NonNull
  public final TextView textViewAll;

  private AllRunesRowBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageViewAll, @NonNull TextView textViewAll) {
    this.rootView = rootView;
    this.imageViewAll = imageViewAll;
    this.textViewAll = textViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllRunesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllRunesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent so it gets matching layout params, but it is not
    // attached, leaving root as the row's own root view.
    View root = inflater.inflate(R.layout.all_runes_row, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllRunesRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageView_all;
      // The generic result is cast to RoundedImageView on assignment, so a view with this id of
      // another class throws ClassCastException rather than breaking out.
      RoundedImageView imageViewAll = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAll == null) {
        break missingId;
      }

      id = R.id.textView_all;
      TextView textViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root must be a LinearLayout for the cast.
      return new AllRunesRowBinding((LinearLayout) rootView, imageViewAll, textViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
