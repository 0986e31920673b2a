/*
 * Binds the journal_record_item layout, a LinearLayout root with one image view and two text
 * views, to typed fields. inflate builds the view tree and passes its root to bind, which resolves
 * the three children by id. The binding is constructed only when all three exist, so each field of
 * a returned instance is non-null.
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

public final class JournalRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView journeyItemImage;

  @NonNull
  public final TextView journeyItemSubTitle;

  @NonNull
  public final TextView journeyItemTitle;

  private JournalRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView journeyItemImage, @NonNull TextView journeyItemSubTitle,
      @NonNull TextView journeyItemTitle) {
    this.rootView = rootView;
    this.journeyItemImage = journeyItemImage;
    this.journeyItemSubTitle = journeyItemSubTitle;
    this.journeyItemTitle = journeyItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater, and this method does any attaching
    // itself; if attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.journal_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalRecordItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The lookups run image, subtitle, title, and the block breaks at the first failure; if both
      // text views are missing, the message names journeyItemSubTitle.
      id = R.id.journeyItemImage;
      ImageView journeyItemImage = ViewBindings.findChildViewById(rootView, id);
      if (journeyItemImage == null) {
        break missingId;
      }

      id = R.id.journeyItemSubTitle;
      TextView journeyItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (journeyItemSubTitle == null) {
        break missingId;
      }

      id = R.id.journeyItemTitle;
      TextView journeyItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (journeyItemTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here; otherwise the cast throws ClassCastException even
      // though all three children were found.
      return new JournalRecordItemBinding((LinearLayout) rootView, journeyItemImage,
          journeyItemSubTitle, journeyItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
