/*
 * Holds typed references to the views of the description_new layout, whose root is a LinearLayout.
 * Both inflate overloads inflate that layout and hand the root to bind. bind looks up four child
 * views one id at a time and builds an instance only when all four are found; otherwise it throws
 * with the missing view's resource name. Every field is final and set once in the private
 * constructor, so a binding always points at one view tree.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class DescriptionNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cDescClose;

  @NonNull
  public final TextView cDescHead;

  /**
   * Same object as rootView, because bind takes it from the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout cDescMainContainer;

  @NonNull
  public final ImageView cDescReversed;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private DescriptionNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView cDescClose,
      @NonNull TextView cDescHead, @NonNull LinearLayout cDescMainContainer,
      @NonNull ImageView cDescReversed, @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.cDescClose = cDescClose;
    this.cDescHead = cDescHead;
    this.cDescMainContainer = cDescMainContainer;
    this.cDescReversed = cDescReversed;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, so a given parent only supplies layout params; attaching is done
   * by addView below. parent must be non-null when attachToParent is true, or the call on it
   * throws NullPointerException.
   */
  @NonNull
  public static DescriptionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.description_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionNewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in 'id'.
    int id;
    missingId: {
      id = R.id.cDescClose;
      ImageView cDescClose = ViewBindings.findChildViewById(rootView, id);
      if (cDescClose == null) {
        break missingId;
      }

      id = R.id.cDescHead;
      TextView cDescHead = ViewBindings.findChildViewById(rootView, id);
      if (cDescHead == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a LinearLayout throws
      // ClassCastException here, but only after both lookups above succeeded.
      LinearLayout cDescMainContainer = (LinearLayout) rootView;

      id = R.id.cDescReversed;
      ImageView cDescReversed = ViewBindings.findChildViewById(rootView, id);
      if (cDescReversed == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new DescriptionNewBinding((LinearLayout) rootView, cDescClose, cDescHead,
          cDescMainContainer, cDescReversed, fragmentContainer);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing cDescHead
    // yields a message ending in id/cDescHead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
