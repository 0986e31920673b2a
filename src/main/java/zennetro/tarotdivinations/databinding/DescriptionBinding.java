/*
 * Binds the description layout: a LinearLayout root with a close ImageView, a subtitle TextView, a
 * header TextView, an EditText, a RoundedImageView and a ScrollView. inflate creates the tree and
 * hands it to bind. bind resolves the children by id one after another and throws, naming the id,
 * at the first one missing. The root is cast rather than looked up, and it also fills one of the
 * child fields.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class DescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descSubtitle;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView headDescription;

  /**
   * This is the same object as rootView. bind fills it from the cast root, so it can never be
   * reported missing.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RoundedImageView runeImage;

  @NonNull
  public final ScrollView scrollView1;

  private DescriptionBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView closeButton, @NonNull final TextView descSubtitle,
      @NonNull final EditText description, @NonNull final TextView headDescription,
      @NonNull final LinearLayout ll1, @NonNull final RoundedImageView runeImage,
      @NonNull final ScrollView scrollView1) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descSubtitle = descSubtitle;
    this.description = description;
    this.headDescription = headDescription;
    this.ll1 = ll1;
    this.runeImage = runeImage;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView. The inflater
    // itself is always told not to attach.
    View root = inflater.inflate(R.layout.description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.descSubtitle;
      TextView descSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (descSubtitle == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The field is named headDescription while the resource id is head_description; the lookup
      // uses the id.
      id = R.id.head_description;
      TextView headDescription = ViewBindings.findChildViewById(rootView, id);
      if (headDescription == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before runeImage and scrollView1 are checked.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.runeImage;
      RoundedImageView runeImage = ViewBindings.findChildViewById(rootView, id);
      if (runeImage == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // ll is passed twice, once as the root and once as the ll1 field.
      return new DescriptionBinding(ll, closeButton, descSubtitle, description, headDescription, ll,
          runeImage, scrollView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
