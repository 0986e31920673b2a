/*
 * Binds the history_relationship layout to typed fields under a LinearLayout root: ten ImageViews
 * named by row and position, a title TextView and a LinearLayout called jMainLayout. inflate
 * builds the tree and forwards its root to bind. bind finds each of the twelve children by ID and
 * constructs the object only once all of them are non-null. If any is missing it throws a
 * NullPointerException carrying that child's resource name, so a layout edit that drops or renames
 * an ID shows up at the first bind.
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
 * Each bind yields a new instance; the fields are final and public, and the private constructor
 * leaves bind as the only way to get one.
 */
public final class HistoryRelationshipBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the given root to that type when building the object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomCenter;

  @NonNull
  public final ImageView bottomLast;

  @NonNull
  public final ImageView bottomLeft;

  @NonNull
  public final ImageView bottomRight;

  @NonNull
  public final ImageView centerCenter;

  @NonNull
  public final ImageView centerLeft;

  @NonNull
  public final ImageView centerRight;

  @NonNull
  public final TextView hOneTitle;

  @NonNull
  public final LinearLayout jMainLayout;

  @NonNull
  public final ImageView upperCenter;

  @NonNull
  public final ImageView upperLeft;

  @NonNull
  public final ImageView upperRight;

  private HistoryRelationshipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomCenter, @NonNull ImageView bottomLast,
      @NonNull ImageView bottomLeft, @NonNull ImageView bottomRight,
      @NonNull ImageView centerCenter, @NonNull ImageView centerLeft,
      @NonNull ImageView centerRight, @NonNull TextView hOneTitle,
      @NonNull LinearLayout jMainLayout, @NonNull ImageView upperCenter,
      @NonNull ImageView upperLeft, @NonNull ImageView upperRight) {
    this.rootView = rootView;
    this.bottomCenter = bottomCenter;
    this.bottomLast = bottomLast;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.centerCenter = centerCenter;
    this.centerLeft = centerLeft;
    this.centerRight = centerRight;
    this.hOneTitle = hOneTitle;
    this.jMainLayout = jMainLayout;
    this.upperCenter = upperCenter;
    this.upperLeft = upperLeft;
    this.upperRight = upperRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the result is detached, and its root carries no layout params from the XML.
   */
  @NonNull
  public static HistoryRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false; the parent argument still
    // supplies layout params.
    View root = inflater.inflate(R.layout.history_relationship, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryRelationshipBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // A successful bind leaves the block only through the return, so falling out of it means a
    // lookup was null, and id names that view.
    missingId: {
      id = R.id.bottom_center;
      ImageView bottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (bottomCenter == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first in the
      // sequence is reported; with bottom_center present and bottom_last absent, the error names
      // bottom_last.
      id = R.id.bottom_last;
      ImageView bottomLast = ViewBindings.findChildViewById(rootView, id);
      if (bottomLast == null) {
        break missingId;
      }

      id = R.id.bottom_left;
      ImageView bottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeft == null) {
        break missingId;
      }

      id = R.id.bottom_right;
      ImageView bottomRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomRight == null) {
        break missingId;
      }

      id = R.id.center_center;
      ImageView centerCenter = ViewBindings.findChildViewById(rootView, id);
      if (centerCenter == null) {
        break missingId;
      }

      id = R.id.center_left;
      ImageView centerLeft = ViewBindings.findChildViewById(rootView, id);
      if (centerLeft == null) {
        break missingId;
      }

      id = R.id.center_right;
      ImageView centerRight = ViewBindings.findChildViewById(rootView, id);
      if (centerRight == null) {
        break missingId;
      }

      id = R.id.hOneTitle;
      TextView hOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (hOneTitle == null) {
        break missingId;
      }

      id = R.id.jMainLayout;
      LinearLayout jMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (jMainLayout == null) {
        break missingId;
      }

      id = R.id.upper_center;
      ImageView upperCenter = ViewBindings.findChildViewById(rootView, id);
      if (upperCenter == null) {
        break missingId;
      }

      id = R.id.upper_left;
      ImageView upperLeft = ViewBindings.findChildViewById(rootView, id);
      if (upperLeft == null) {
        break missingId;
      }

      id = R.id.upper_right;
      ImageView upperRight = ViewBindings.findChildViewById(rootView, id);
      if (upperRight == null) {
        break missingId;
      }

      // All twelve lookups have passed by now, but the LinearLayout cast can still fail with
      // ClassCastException if the root is some other type.
      return new HistoryRelationshipBinding((LinearLayout) rootView, bottomCenter, bottomLast,
          bottomLeft, bottomRight, centerCenter, centerLeft, centerRight, hOneTitle, jMainLayout,
          upperCenter, upperLeft, upperRight);
    }
    // Converts the numeric ID to its package:id/entry name for the message; this throws
    // Resources.NotFoundException if the ID does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
