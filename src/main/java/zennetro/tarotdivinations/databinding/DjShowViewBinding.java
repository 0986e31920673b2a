/*
 * Holds typed references to the dj_show_view layout: a ScrollView root containing a rounded card
 * image, a date button and an editable text field. Both inflate overloads create the layout and
 * pass its root to bind. bind looks up the three children in a fixed order and builds the binding
 * only when all of them exist. If any is absent, bind throws a NullPointerException naming that
 * id, so it never returns a partly filled binding.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class DjShowViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundedImageView djShowCard;

  @NonNull
  public final AppCompatButton djShowDate;

  @NonNull
  public final EditText djShowEditView;

  private DjShowViewBinding(@NonNull ScrollView rootView, @NonNull RoundedImageView djShowCard,
      @NonNull AppCompatButton djShowDate, @NonNull EditText djShowEditView) {
    this.rootView = rootView;
    this.djShowCard = djShowCard;
    this.djShowDate = djShowDate;
    this.djShowEditView = djShowEditView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DjShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DjShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params, because the inflater itself never attaches the
    // view. The view is added to parent only by the addView call, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dj_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DjShowViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null lookup, break leaves id set to the missing child's id. For example, if
    // dj_show_date is absent, the card lookup has already succeeded, id now holds
    // R.id.dj_show_date, and the message names that id.
    missingId: {
      id = R.id.dj_show_card;
      RoundedImageView djShowCard = ViewBindings.findChildViewById(rootView, id);
      if (djShowCard == null) {
        break missingId;
      }

      id = R.id.dj_show_date;
      AppCompatButton djShowDate = ViewBindings.findChildViewById(rootView, id);
      if (djShowDate == null) {
        break missingId;
      }

      id = R.id.dj_show_edit_view;
      EditText djShowEditView = ViewBindings.findChildViewById(rootView, id);
      if (djShowEditView == null) {
        break missingId;
      }

      // rootView must itself be a ScrollView, otherwise this cast throws ClassCastException.
      return new DjShowViewBinding((ScrollView) rootView, djShowCard, djShowDate, djShowEditView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
