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

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

/**
 * Java view holder for the ReadingsSetCardItem layout resource file.
 */
public final class ReadingsSetCardItemBinding implements ViewBinding {
      @NonNull
      private final LinearLayout rootView;

      /**
       * Image preview.
       */
      @NonNull
      public final RoundedImageView rSetImage;

      /**
       * Readings set title.
       */
      @NonNull
      public final TextView rSetTitle;

      /**
       * Private, so every instance comes from bind after both children were found.
       */
      private ReadingsSetCardItemBinding(@NonNull LinearLayout rootView,
          @NonNull RoundedImageView rSetImage, @NonNull TextView rSetTitle) {
            this.rootView = rootView;
            this.rSetImage = rSetImage;
            this.rSetTitle = rSetTitle;
      }

      @Override
      @NonNull
      public LinearLayout getRoot() {
            return rootView;
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource. Calling this method is equivalent to calling
      * {@code inflate(inflater, null, false)}.
       */
      @NonNull
      public static ReadingsSetCardItemBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource.
       */
      @NonNull
      public static ReadingsSetCardItemBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflating against parent without attaching lets the root's layout parameters come
            // from parent, while the returned view stays the card root rather than parent.
            View root = inflater.inflate(R.layout.readings_set_card_item, parent, false);
            if (attachToParent) {
                  // Reached only when attachToParent is true; parent must then be non-null, or
                  // this throws NullPointerException.
                  parent.addView(root);
            }
            return bind(root);
      }

      /**
       * Binds the provided {@code rootView}. It will assume that any child views have been inflated and injected already.
      * This does not create any new view hierarchy, so it can be used after inflation has occurred by some external means.
       *
       * This method is useful if inflation is done in code but bindings still need to be created.
      * To inflate from an xml resource and create bindings for it in one call, see {@link
      * #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
       *
       * @param rootView The view you wish to bind.
       * @return bindings for the passed in rootView
       * @throws NullPointerException If {@code rootView} is null or required views are missing.
       */
      @NonNull
      public static ReadingsSetCardItemBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by name.
        int id;
        // A break out of this block means a lookup returned null; id then holds the first missing
        // id in the order below.
        missingId: {
          id = R.id.rSetImage;
          RoundedImageView rSetImage = ViewBindings.findChildViewById(rootView, id);
          if (rSetImage == null) {
            break missingId;
          }

          id = R.id.rSetTitle;
          TextView rSetTitle = ViewBindings.findChildViewById(rootView, id);
          if (rSetTitle == null) {
            break missingId;
          }

          // Throws ClassCastException if the root is not a LinearLayout.
          return new ReadingsSetCardItemBinding((LinearLayout) rootView, rSetImage, rSetTitle);
        }
        // Converts the numeric id to its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
