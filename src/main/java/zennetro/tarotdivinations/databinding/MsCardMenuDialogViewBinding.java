/*
 * Holds typed references to the seven child views of the ms_card_menu_dialog_view layout under a
 * LinearLayout root: one OnUserItemClickSpinner and six TextViews. inflate builds the view tree.
 * bind resolves each child by id in a fixed order and throws a NullPointerException carrying the
 * resource name of the first one it cannot find. Every field is final and set once in the private
 * constructor, which only bind calls.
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
import zennetro.tarotdivinations.myspreads.create.features.card_menu.OnUserItemClickSpinner;

public final class MsCardMenuDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OnUserItemClickSpinner msCreateCardMenuArcanaType;

  @NonNull
  public final TextView msCreateCardMenuArcanaTypeLabel;

  @NonNull
  public final TextView msCreateCardMenuDelete;

  @NonNull
  public final TextView msCreateCardMenuSet;

  @NonNull
  public final TextView msCreateCardMenuTitle;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Arguments are stored in the order bind passes them. The six TextView parameters share a type,
   * so swapping two would compile but bind the wrong views.
   */
  private MsCardMenuDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull OnUserItemClickSpinner msCreateCardMenuArcanaType,
      @NonNull TextView msCreateCardMenuArcanaTypeLabel, @NonNull TextView msCreateCardMenuDelete,
      @NonNull TextView msCreateCardMenuSet, @NonNull TextView msCreateCardMenuTitle,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.msCreateCardMenuArcanaType = msCreateCardMenuArcanaType;
    this.msCreateCardMenuArcanaTypeLabel = msCreateCardMenuArcanaTypeLabel;
    this.msCreateCardMenuDelete = msCreateCardMenuDelete;
    this.msCreateCardMenuSet = msCreateCardMenuSet;
    this.msCreateCardMenuTitle = msCreateCardMenuTitle;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsCardMenuDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsCardMenuDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_card_menu_dialog_view, parent, false);
    // Attaching by hand after inflating with attach false keeps the return value as the inflated
    // root. attachToParent true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsCardMenuDialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.msCreateCardMenuArcanaType;
      // The view with this id must be an OnUserItemClickSpinner or a subclass, or the assignment
      // throws ClassCastException.
      OnUserItemClickSpinner msCreateCardMenuArcanaType = ViewBindings.findChildViewById(rootView, id);
      if (msCreateCardMenuArcanaType == null) {
        break missingId;
      }

      id = R.id.msCreateCardMenuArcanaTypeLabel;
      TextView msCreateCardMenuArcanaTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (msCreateCardMenuArcanaTypeLabel == null) {
        break missingId;
      }

      id = R.id.msCreateCardMenuDelete;
      TextView msCreateCardMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (msCreateCardMenuDelete == null) {
        break missingId;
      }

      id = R.id.msCreateCardMenuSet;
      TextView msCreateCardMenuSet = ViewBindings.findChildViewById(rootView, id);
      if (msCreateCardMenuSet == null) {
        break missingId;
      }

      id = R.id.msCreateCardMenuTitle;
      TextView msCreateCardMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (msCreateCardMenuTitle == null) {
        break missingId;
      }

      // subtitleTextView and titleTextView use ids without the msCreateCardMenu prefix.
      // findChildViewById returns the first child subtree that holds a match, so another view with
      // the same id placed earlier would be picked instead.
      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new MsCardMenuDialogViewBinding((LinearLayout) rootView, msCreateCardMenuArcanaType,
          msCreateCardMenuArcanaTypeLabel, msCreateCardMenuDelete, msCreateCardMenuSet,
          msCreateCardMenuTitle, subtitleTextView, titleTextView);
    }
    // Seven lookups run before the binding is built, and id names whichever failed first. For
    // example, it is R.id.msCreateCardMenuSet when the arcana views and the delete view exist but
    // the set view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
