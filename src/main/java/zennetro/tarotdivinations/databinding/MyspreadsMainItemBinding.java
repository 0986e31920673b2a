/*
 * Gives typed access to five views of a LinearLayout item: a container for the card count, the
 * count text, an icon next to it, a SmallSpreadPreviewView, and a title. Both inflate overloads
 * inflate myspreads_main_item without attaching it through the inflater, and then hand the root to
 * bind. bind walks the five ids in a fixed order and returns a binding only when every one
 * resolves. Otherwise it throws, naming the first id it could not find.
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
import zennetro.tarotdivinations.history.view.preview.SmallSpreadPreviewView;

public final class MyspreadsMainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout msItemCardsCountContainer;

  @NonNull
  public final TextView msItemCardsNumber;

  @NonNull
  public final ImageView msItemCardsNumberImage;

  @NonNull
  public final SmallSpreadPreviewView msItemPreview;

  @NonNull
  public final TextView msItemTitle;

  private MyspreadsMainItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout msItemCardsCountContainer, @NonNull TextView msItemCardsNumber,
      @NonNull ImageView msItemCardsNumberImage, @NonNull SmallSpreadPreviewView msItemPreview,
      @NonNull TextView msItemTitle) {
    this.rootView = rootView;
    this.msItemCardsCountContainer = msItemCardsCountContainer;
    this.msItemCardsNumber = msItemCardsNumber;
    this.msItemCardsNumberImage = msItemCardsNumberImage;
    this.msItemPreview = msItemPreview;
    this.msItemTitle = msItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyspreadsMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The root keeps no layout params from XML
    // until a container lays it out.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyspreadsMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the inflated root. If true were passed, the
    // inflater would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.myspreads_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyspreadsMainItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The checks run container, number, number image, preview, title. The order only matters for
      // which id the exception reports when several are absent.
      id = R.id.msItemCardsCountContainer;
      LinearLayout msItemCardsCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (msItemCardsCountContainer == null) {
        break missingId;
      }

      id = R.id.msItemCardsNumber;
      TextView msItemCardsNumber = ViewBindings.findChildViewById(rootView, id);
      if (msItemCardsNumber == null) {
        break missingId;
      }

      id = R.id.msItemCardsNumberImage;
      ImageView msItemCardsNumberImage = ViewBindings.findChildViewById(rootView, id);
      if (msItemCardsNumberImage == null) {
        break missingId;
      }

      id = R.id.msItemPreview;
      // The lookup is generic, so a view with this id that is not a SmallSpreadPreviewView fails
      // with ClassCastException instead of taking the missing-id path.
      SmallSpreadPreviewView msItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (msItemPreview == null) {
        break missingId;
      }

      id = R.id.msItemTitle;
      TextView msItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (msItemTitle == null) {
        break missingId;
      }

      // All five fields are non-null from here on, which is why they are marked NonNull and can be
      // used without checks after bind returns.
      return new MyspreadsMainItemBinding((LinearLayout) rootView, msItemCardsCountContainer,
          msItemCardsNumber, msItemCardsNumberImage, msItemPreview, msItemTitle);
    }
    // Only the first failing id in the order above is reported. For example, if msItemCardsNumber
    // and msItemTitle are both missing, the message names msItemCardsNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
