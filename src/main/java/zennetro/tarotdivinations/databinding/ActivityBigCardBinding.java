/*
 * Binds the full-size card layout, a FrameLayout root holding an error text, a TouchImageView and
 * a loading ProgressBar, to typed fields. Both inflate overloads finish in bind. bind resolves the
 * three children by id and constructs the binding only when none is missing; otherwise it throws
 * with the missing view's resource name.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.cardsdata.bigcards.TouchImageView;

/**
 * Keeps one reference per child plus the root. No method here changes which of the three children
 * is visible.
 */
public final class ActivityBigCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bigCardError;

  @NonNull
  public final TouchImageView bigCardImage;

  @NonNull
  public final ProgressBar bigCardLoading;

  private ActivityBigCardBinding(@NonNull FrameLayout rootView, @NonNull TextView bigCardError,
      @NonNull TouchImageView bigCardImage, @NonNull ProgressBar bigCardLoading) {
    this.rootView = rootView;
    this.bigCardError = bigCardError;
    this.bigCardImage = bigCardImage;
    this.bigCardLoading = bigCardLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the layout root, not the parent, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.activity_big_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order error, image, loading; the first null ends the search.
      id = R.id.bigCardError;
      TextView bigCardError = ViewBindings.findChildViewById(rootView, id);
      if (bigCardError == null) {
        break missingId;
      }

      id = R.id.bigCardImage;
      // TouchImageView is the app's own class. A view of another class under this id fails the
      // implicit cast instead of returning null.
      TouchImageView bigCardImage = ViewBindings.findChildViewById(rootView, id);
      if (bigCardImage == null) {
        break missingId;
      }

      id = R.id.bigCardLoading;
      ProgressBar bigCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (bigCardLoading == null) {
        break missingId;
      }

      // All three children were found, so every field of the new binding is non-null.
      return new ActivityBigCardBinding((FrameLayout) rootView, bigCardError, bigCardImage,
          bigCardLoading);
    }
    // getResourceName gives the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
