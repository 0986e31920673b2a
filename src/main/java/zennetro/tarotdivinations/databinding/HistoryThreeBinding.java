/*
 * Exposes the history_three layout as six typed views under a LinearLayout root: two TextViews,
 * three ImageViews labelled left, center and right, and the jMainLayout container. inflate hands
 * its inflated root to bind. bind checks each child by ID and either builds the object or throws a
 * NullPointerException naming the first missing view.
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

/**
 * Obtained only from bind; each instance refers to exactly one tree, the one passed to bind.
 */
public final class HistoryThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hMySpreadName;

  @NonNull
  public final TextView hOneTitle;

  @NonNull
  public final ImageView hThreeCenter;

  @NonNull
  public final ImageView hThreeLeft;

  @NonNull
  public final ImageView hThreeRight;

  @NonNull
  public final LinearLayout jMainLayout;

  private HistoryThreeBinding(@NonNull LinearLayout rootView, @NonNull TextView hMySpreadName,
      @NonNull TextView hOneTitle, @NonNull ImageView hThreeCenter, @NonNull ImageView hThreeLeft,
      @NonNull ImageView hThreeRight, @NonNull LinearLayout jMainLayout) {
    this.rootView = rootView;
    this.hMySpreadName = hMySpreadName;
    this.hOneTitle = hOneTitle;
    this.hThreeCenter = hThreeCenter;
    this.hThreeLeft = hThreeLeft;
    this.hThreeRight = hThreeRight;
    this.jMainLayout = jMainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no layout params from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned; passing true with
    // a null parent makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.history_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryThreeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Only a failed lookup leaves this block by break; id then holds the ID of the view that was
    // null, for example R.id.hThreeLeft when the first three lookups succeeded.
    missingId: {
      id = R.id.hMySpreadName;
      TextView hMySpreadName = ViewBindings.findChildViewById(rootView, id);
      if (hMySpreadName == null) {
        break missingId;
      }

      id = R.id.hOneTitle;
      TextView hOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (hOneTitle == null) {
        break missingId;
      }

      id = R.id.hThreeCenter;
      ImageView hThreeCenter = ViewBindings.findChildViewById(rootView, id);
      if (hThreeCenter == null) {
        break missingId;
      }

      id = R.id.hThreeLeft;
      ImageView hThreeLeft = ViewBindings.findChildViewById(rootView, id);
      if (hThreeLeft == null) {
        break missingId;
      }

      id = R.id.hThreeRight;
      ImageView hThreeRight = ViewBindings.findChildViewById(rootView, id);
      if (hThreeRight == null) {
        break missingId;
      }

      id = R.id.jMainLayout;
      LinearLayout jMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (jMainLayout == null) {
        break missingId;
      }

      // Reached after all six lookups; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new HistoryThreeBinding((LinearLayout) rootView, hMySpreadName, hOneTitle,
          hThreeCenter, hThreeLeft, hThreeRight, jMainLayout);
    }
    // The full resource name, in package:id/entry form, replaces the bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
