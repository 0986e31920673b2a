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

/**
 * Java view holder for the SpreadSavedDialogView layout resource file.
 */
public final class SpreadSavedDialogViewBinding implements ViewBinding {
      @NonNull
      private final LinearLayout rootView;

      /**
       * Spread saved close button.
       */
      @NonNull
      public final TextView sdClose;

      /**
       * Spread saved share button.
       */
      @NonNull
      public final TextView sdShare;

      /**
       * Private; bind creates instances only after both sdClose and sdShare were found.
       */
      private SpreadSavedDialogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView sdClose,
          @NonNull TextView sdShare) {
            this.rootView = rootView;
            this.sdClose = sdClose;
            this.sdShare = sdShare;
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
      public static SpreadSavedDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource.
       */
      @NonNull
      public static SpreadSavedDialogViewBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
            // parent is used for layout parameters only, so the returned view is the dialog root
            // and not parent.
            View root = inflater.inflate(R.layout.spread_saved_dialog_view, parent, false);
            if (attachToParent) {
                  // A null parent together with attachToParent true throws NullPointerException
                  // here.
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
      public static SpreadSavedDialogViewBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by name.
        int id;
        // sdClose is checked first; if both are missing, the error names only sdClose's id.
        missingId: {
          id = R.id.sdClose;
          // Both are TextViews; the assignment casts, so another view type under this id throws
          // ClassCastException.
          TextView sdClose = ViewBindings.findChildViewById(rootView, id);
          if (sdClose == null) {
            break missingId;
          }

          id = R.id.sdShare;
          TextView sdShare = ViewBindings.findChildViewById(rootView, id);
          if (sdShare == null) {
            break missingId;
          }

          // The root must be a LinearLayout or this cast throws ClassCastException.
          return new SpreadSavedDialogViewBinding((LinearLayout) rootView, sdClose, sdShare);
        }
        // The resource name, not the raw integer, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
