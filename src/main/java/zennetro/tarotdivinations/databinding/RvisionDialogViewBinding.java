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
import zennetro.tarotdivinations.interpretation.view.customviews.InterpretationButton;

/**
 * Java view holder for the RvisionDialogView layout resource file.
 */
public final class RvisionDialogViewBinding implements ViewBinding {
      @NonNull
      private final LinearLayout rootView;

      /**
       * Coins amount to spend.
       */
      @NonNull
      public final TextView coinsAmountText;

      /**
       * Image preview.
       */
      @NonNull
      public final ImageView imagePreview;

      /**
       * Send request button.
       */
      @NonNull
      public final InterpretationButton requestButton;

      /**
       * Private, so instances exist only after bind has found all three children.
       */
      private RvisionDialogViewBinding(@NonNull LinearLayout rootView,
          @NonNull TextView coinsAmountText, @NonNull ImageView imagePreview,
          @NonNull InterpretationButton requestButton) {
            this.rootView = rootView;
            this.coinsAmountText = coinsAmountText;
            this.imagePreview = imagePreview;
            this.requestButton = requestButton;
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
      public static RvisionDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
            // Without a parent the root's layout attributes have nothing to resolve against; the
            // caller supplies layout parameters when adding it.
            return inflate(inflater, null, false);
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource.
       */
      @NonNull
      public static RvisionDialogViewBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
            // Passing parent with attachToRoot false keeps the returned view as this dialog's root
            // instead of parent, yet still builds layout parameters from parent.
            View root = inflater.inflate(R.layout.rvision_dialog_view, parent, false);
            if (attachToParent) {
                  // Needs a non-null parent whenever attachToParent is true.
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
      public static RvisionDialogViewBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by name.
        int id;
        // Lookups run in field order and stop at the first null, so only that id is reported even
        // if several views are missing.
        missingId: {
          id = R.id.coinsAmountText;
          TextView coinsAmountText = ViewBindings.findChildViewById(rootView, id);
          if (coinsAmountText == null) {
            break missingId;
          }

          id = R.id.imagePreview;
          ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
          if (imagePreview == null) {
            break missingId;
          }

          id = R.id.requestButton;
          // The id must name an InterpretationButton; the assignment casts, and another view type
          // throws ClassCastException.
          InterpretationButton requestButton = ViewBindings.findChildViewById(rootView, id);
          if (requestButton == null) {
            break missingId;
          }

          // The root must be a LinearLayout or this cast throws ClassCastException.
          return new RvisionDialogViewBinding((LinearLayout) rootView, coinsAmountText, imagePreview,
              requestButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
