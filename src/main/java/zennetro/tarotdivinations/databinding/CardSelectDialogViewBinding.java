/*
 * Holds typed references to the six required views of the card_select_dialog_view layout under its
 * RelativeLayout root: two ImageViews, a RecyclerView, two TextViews and a LinearLayout. Callers
 * either inflate the layout through the static inflate methods or hand an existing tree to bind;
 * both end in bind, which resolves every child by id before constructing the instance, so a
 * returned binding never has a null field.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class CardSelectDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView csClose;

  @NonNull
  public final RecyclerView csRecycler;

  @NonNull
  public final TextView csShuffleButton;

  @NonNull
  public final TextView csTitle;

  @NonNull
  public final LinearLayout csTopBar;

  private CardSelectDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView csClose,
      @NonNull RecyclerView csRecycler, @NonNull TextView csShuffleButton,
      @NonNull TextView csTitle, @NonNull LinearLayout csTopBar) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.csClose = csClose;
    this.csRecycler = csRecycler;
    this.csShuffleButton = csShuffleButton;
    this.csTitle = csTitle;
    this.csTopBar = csTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSelectDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSelectDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while attachToParent is false lets the inflater build the root's layout
    // parameters from the parent without adding it; the add, if wanted, happens on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_select_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSelectDialogViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are missing the exception names
      // backgroundImage first, then csClose, and so on.
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.csClose;
      ImageView csClose = ViewBindings.findChildViewById(rootView, id);
      if (csClose == null) {
        break missingId;
      }

      id = R.id.csRecycler;
      RecyclerView csRecycler = ViewBindings.findChildViewById(rootView, id);
      if (csRecycler == null) {
        break missingId;
      }

      id = R.id.csShuffleButton;
      TextView csShuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (csShuffleButton == null) {
        break missingId;
      }

      id = R.id.csTitle;
      TextView csTitle = ViewBindings.findChildViewById(rootView, id);
      if (csTitle == null) {
        break missingId;
      }

      id = R.id.csTopBar;
      LinearLayout csTopBar = ViewBindings.findChildViewById(rootView, id);
      if (csTopBar == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed; the root cast fails with ClassCastException if
      // the layout root is not a RelativeLayout.
      return new CardSelectDialogViewBinding((RelativeLayout) rootView, backgroundImage, csClose,
          csRecycler, csShuffleButton, csTitle, csTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
