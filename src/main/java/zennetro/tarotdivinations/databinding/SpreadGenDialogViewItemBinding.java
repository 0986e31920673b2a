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

/**
 * Java view holder for the SpreadGenDialogViewItem layout resource file.
 */
public final class SpreadGenDialogViewItemBinding implements ViewBinding {
      @NonNull
      private final LinearLayout rootView;

      /**
       * Item container.
       */
      @NonNull
      public final LinearLayout container;

      /**
       * Item image preview.
       */
      @NonNull
      public final ImageView image;

      /**
       * Item title.
       */
      @NonNull
      public final TextView title;

      /**
       * Private; instances come only from bind, after container, image and title were all found.
       */
      private SpreadGenDialogViewItemBinding(@NonNull LinearLayout rootView,
          @NonNull LinearLayout container, @NonNull ImageView image, @NonNull TextView title) {
            this.rootView = rootView;
            this.container = container;
            this.image = image;
            this.title = title;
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
      public static SpreadGenDialogViewItemBinding inflate(@NonNull LayoutInflater inflater) {
            // No parent means the root's layout attributes are dropped; the caller must give the
            // view layout parameters.
            return inflate(inflater, null, false);
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource.
       */
      @NonNull
      public static SpreadGenDialogViewItemBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
            // parent resolves layout parameters only; attaching here would return parent instead
            // of the item root.
            View root = inflater.inflate(R.layout.spread_gen_dialog_view_item, parent, false);
            if (attachToParent) {
                  // Requires a non-null parent whenever attachToParent is true.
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
      public static SpreadGenDialogViewItemBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by name.
        int id;
        // Lookup order is container, image, title; the first one missing ends the block with id
        // naming it.
        missingId: {
          id = R.id.container;
          LinearLayout container = ViewBindings.findChildViewById(rootView, id);
          if (container == null) {
            break missingId;
          }

          id = R.id.image;
          ImageView image = ViewBindings.findChildViewById(rootView, id);
          if (image == null) {
            break missingId;
          }

          // These short ids are matched within this root's hierarchy only, so an id of the same
          // name elsewhere does not satisfy them.
          id = R.id.title;
          TextView title = ViewBindings.findChildViewById(rootView, id);
          if (title == null) {
            break missingId;
          }

          // Throws ClassCastException unless the root is a LinearLayout.
          return new SpreadGenDialogViewItemBinding((LinearLayout) rootView, container, image,
              title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
