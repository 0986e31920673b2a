/*
 * Holds typed references to the views of the activity_my_spread_ai_interpretation layout: a
 * ScrollView root holding three text views, an image, a toolbar and a StarsFrameLayout. Callers
 * either call inflate, which builds the view tree and hands it to bind, or call bind on a tree
 * they already have. bind looks up every required child by ID before it calls the private
 * constructor, so a built instance never holds a null field. A missing child stops binding with a
 * NullPointerException that names the ID.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.interpretation.view.customviews.StarsFrameLayout;

public final class ActivityMySpreadAiInterpretationBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is exposed only through getRoot, which
   * narrows the return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aiMySpreadIntCopy;

  @NonNull
  public final ImageView aiMySpreadIntImage;

  @NonNull
  public final TextView aiMySpreadIntShare;

  @NonNull
  public final StarsFrameLayout aiMySpreadIntStarsContainer;

  @NonNull
  public final TextView aiMySpreadIntText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The arguments must follow the field order. Adding a view means adding a field, a parameter
   * here, a lookup in bind and an argument in the constructor call at the end of bind.
   */
  private ActivityMySpreadAiInterpretationBinding(@NonNull ScrollView rootView,
      @NonNull TextView aiMySpreadIntCopy, @NonNull ImageView aiMySpreadIntImage,
      @NonNull TextView aiMySpreadIntShare,
      @NonNull StarsFrameLayout aiMySpreadIntStarsContainer, @NonNull TextView aiMySpreadIntText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aiMySpreadIntCopy = aiMySpreadIntCopy;
    this.aiMySpreadIntImage = aiMySpreadIntImage;
    this.aiMySpreadIntShare = aiMySpreadIntShare;
    this.aiMySpreadIntStarsContainer = aiMySpreadIntStarsContainer;
    this.aiMySpreadIntText = aiMySpreadIntText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySpreadAiInterpretationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the root are not applied against any
    // container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySpreadAiInterpretationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates detached, even when a parent is given; the parent only supplies layout
    // params. With attachToRoot true, LayoutInflater would return the parent instead, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_my_spread_ai_interpretation, parent, false);
    // A true flag with a null parent fails on the next line with a NullPointerException, so
    // callers that ask to attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySpreadAiInterpretationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.aiMySpreadIntCopy;
      TextView aiMySpreadIntCopy = ViewBindings.findChildViewById(rootView, id);
      if (aiMySpreadIntCopy == null) {
        break missingId;
      }

      id = R.id.aiMySpreadIntImage;
      ImageView aiMySpreadIntImage = ViewBindings.findChildViewById(rootView, id);
      if (aiMySpreadIntImage == null) {
        break missingId;
      }

      id = R.id.aiMySpreadIntShare;
      TextView aiMySpreadIntShare = ViewBindings.findChildViewById(rootView, id);
      if (aiMySpreadIntShare == null) {
        break missingId;
      }

      id = R.id.aiMySpreadIntStarsContainer;
      StarsFrameLayout aiMySpreadIntStarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiMySpreadIntStarsContainer == null) {
        break missingId;
      }

      id = R.id.aiMySpreadIntText;
      TextView aiMySpreadIntText = ViewBindings.findChildViewById(rootView, id);
      if (aiMySpreadIntText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the given view is this layout's ScrollView root. Passing any other view
      // type makes it throw ClassCastException.
      return new ActivityMySpreadAiInterpretationBinding((ScrollView) rootView, aiMySpreadIntCopy,
          aiMySpreadIntImage, aiMySpreadIntShare, aiMySpreadIntStarsContainer, aiMySpreadIntText,
          toolbar);
    }
    // This is reached only through a break, with id set to the first view that was not found. For
    // example, if the copy view is found but the image view is not, the message carries the
    // resource name of aiMySpreadIntImage, and the share, stars, text and toolbar views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
