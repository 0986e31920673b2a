/*
 * Wraps the journal_myspread_record_item layout: a LinearLayout root with a SmallSpreadPreviewView
 * and two TextViews. inflate creates the tree and bind resolves the three children by id,
 * constructing the binding only when none is missing.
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
import zennetro.tarotdivinations.history.view.preview.SmallSpreadPreviewView;

public final class JournalMyspreadRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as SmallSpreadPreviewView, so the view under journeyItemImage must be of that class
   * or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final SmallSpreadPreviewView journeyItemImage;

  @NonNull
  public final TextView journeyItemSubTitle;

  @NonNull
  public final TextView journeyItemTitle;

  /**
   * Private, reached only from bind once all three children are known to be non-null.
   */
  private JournalMyspreadRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull SmallSpreadPreviewView journeyItemImage, @NonNull TextView journeyItemSubTitle,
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
  public static JournalMyspreadRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalMyspreadRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the attach is done afterwards with
    // addView so the returned view stays the layout root.
    View root = inflater.inflate(R.layout.journal_myspread_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalMyspreadRecordItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.journeyItemImage;
      SmallSpreadPreviewView journeyItemImage = ViewBindings.findChildViewById(rootView, id);
      if (journeyItemImage == null) {
        break missingId;
      }

      // Runs only if journeyItemImage was found; a missing journeyItemSubTitle leaves id at this
      // value for the message below.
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

      // The cast to LinearLayout fails with ClassCastException for a root of any other type.
      return new JournalMyspreadRecordItemBinding((LinearLayout) rootView, journeyItemImage,
          journeyItemSubTitle, journeyItemTitle);
    }
    // Reports the missing child by resource name, turning the failed lookup into a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
