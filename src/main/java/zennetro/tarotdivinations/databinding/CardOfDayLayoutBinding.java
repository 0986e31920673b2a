/*
 * Wraps the card_of_day_layout view tree in an object whose fields hold its ScrollView root, a
 * rounded card image and two text views, so callers reach them without repeated lookups. The
 * static inflate methods build the tree and pass it to bind, which looks up each required child by
 * id and either returns a fully populated instance or throws naming the first id it could not
 * find.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class CardOfDayLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundedImageView dayCardImage;

  @NonNull
  public final TextView dayCardName;

  @NonNull
  public final TextView dayDescription;

  private CardOfDayLayoutBinding(@NonNull ScrollView rootView,
      @NonNull RoundedImageView dayCardImage, @NonNull TextView dayCardName,
      @NonNull TextView dayDescription) {
    this.rootView = rootView;
    this.dayCardImage = dayCardImage;
    this.dayCardName = dayCardName;
    this.dayDescription = dayDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardOfDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false so the parent only supplies layout parameters,
   * then adds the root itself when asked; attachToParent true with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static CardOfDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_of_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardOfDayLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.dayCardImage;
      RoundedImageView dayCardImage = ViewBindings.findChildViewById(rootView, id);
      if (dayCardImage == null) {
        break missingId;
      }

      id = R.id.dayCardName;
      TextView dayCardName = ViewBindings.findChildViewById(rootView, id);
      if (dayCardName == null) {
        break missingId;
      }

      id = R.id.dayDescription;
      TextView dayDescription = ViewBindings.findChildViewById(rootView, id);
      if (dayDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView, and it runs
      // only after all three children were found.
      return new CardOfDayLayoutBinding((ScrollView) rootView, dayCardImage, dayCardName,
          dayDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
