/*
 * Connects the chat_model_selection_view layout to a binding over its RelativeLayout root: an
 * ImageView closeButton, three TextViews, a ModelSelectionIndicatorView and a ViewPager2. inflate
 * reads the layout and hands the root to bind. bind looks the six children up one by one in name
 * order and builds the binding only when every lookup succeeds; otherwise it throws naming the
 * first ID not found.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.chat.views.models.selection.custom.ModelSelectionIndicatorView;

public final class ChatModelSelectionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView modelDescription;

  @NonNull
  public final TextView selectButton;

  @NonNull
  public final ModelSelectionIndicatorView selectionIndicator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  private ChatModelSelectionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView modelDescription,
      @NonNull TextView selectButton, @NonNull ModelSelectionIndicatorView selectionIndicator,
      @NonNull TextView titleText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.modelDescription = modelDescription;
    this.selectButton = selectButton;
    this.selectionIndicator = selectionIndicator;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatModelSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatModelSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the RelativeLayout root take layout params from it; attachment
    // happens only through addView below.
    View root = inflater.inflate(R.layout.chat_model_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatModelSelectionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All six IDs are required; with five present and viewPager absent, every earlier lookup
      // still runs before the failure on R.id.viewPager.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.modelDescription;
      TextView modelDescription = ViewBindings.findChildViewById(rootView, id);
      if (modelDescription == null) {
        break missingId;
      }

      id = R.id.selectButton;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.selectionIndicator;
      // The found view is cast to ModelSelectionIndicatorView, so a different view type under this
      // ID throws ClassCastException rather than NullPointerException.
      ModelSelectionIndicatorView selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups and the fields.
      return new ChatModelSelectionViewBinding((RelativeLayout) rootView, closeButton,
          modelDescription, selectButton, selectionIndicator, titleText, viewPager);
    }
    // Resolving the name needs the root's Resources, so the message reads like
    // package:id/titleText when titleText was the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
