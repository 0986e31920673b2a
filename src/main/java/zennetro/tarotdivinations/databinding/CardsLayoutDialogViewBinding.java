/*
 * Binds the cards_layout_dialog_view layout, exposing a LinearLayout root and two LinearLayout
 * sections, each paired with a SmallSpreadPreviewView. inflate creates the view tree and passes it
 * to bind; bind resolves the four children by id in order and constructs the binding only when
 * every one exists, otherwise it throws naming the first absent id. The fields are final and set
 * once in the private constructor, so a binding always refers to the same views as the tree it was
 * made from.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.history.view.preview.SmallSpreadPreviewView;

public final class CardsLayoutDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messyStyle;

  @NonNull
  public final SmallSpreadPreviewView messyStyleCards;

  @NonNull
  public final LinearLayout straightStyle;

  @NonNull
  public final SmallSpreadPreviewView straightStyleCards;

  private CardsLayoutDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messyStyle, @NonNull SmallSpreadPreviewView messyStyleCards,
      @NonNull LinearLayout straightStyle, @NonNull SmallSpreadPreviewView straightStyleCards) {
    this.rootView = rootView;
    this.messyStyle = messyStyle;
    this.messyStyleCards = messyStyleCards;
    this.straightStyle = straightStyle;
    this.straightStyleCards = straightStyleCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsLayoutDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static CardsLayoutDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cards_layout_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsLayoutDialogViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.messyStyle;
      LinearLayout messyStyle = ViewBindings.findChildViewById(rootView, id);
      if (messyStyle == null) {
        break missingId;
      }

      id = R.id.messyStyleCards;
      // The generic lookup result is assigned to SmallSpreadPreviewView, so a view with this id of
      // another class fails here with ClassCastException rather than breaking out.
      SmallSpreadPreviewView messyStyleCards = ViewBindings.findChildViewById(rootView, id);
      if (messyStyleCards == null) {
        break missingId;
      }

      id = R.id.straightStyle;
      LinearLayout straightStyle = ViewBindings.findChildViewById(rootView, id);
      if (straightStyle == null) {
        break missingId;
      }

      id = R.id.straightStyleCards;
      SmallSpreadPreviewView straightStyleCards = ViewBindings.findChildViewById(rootView, id);
      if (straightStyleCards == null) {
        break missingId;
      }

      return new CardsLayoutDialogViewBinding((LinearLayout) rootView, messyStyle, messyStyleCards,
          straightStyle, straightStyleCards);
    }
    // Reached only via a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
