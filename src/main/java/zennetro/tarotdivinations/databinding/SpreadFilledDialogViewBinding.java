package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.interpretation.view.customviews.StarsFrameLayout;

/**
 * Java view holder for the SpreadFilledDialogView layout resource file.
 */
public final class SpreadFilledDialogViewBinding implements ViewBinding {
      /**
       * The root is a StarsFrameLayout, not a plain layout; getRoot returns it typed as such.
       */
      @NonNull
      private final StarsFrameLayout rootView;

      /**
       * Show AI interpretation button.
       */
      @NonNull
      public final LinearLayout aiReadingChoice;

      /**
       * Show personal interpretation button.
       */
      @NonNull
      public final LinearLayout personalReadingChoice;

      /**
       * Private; only bind creates instances, after both choice views were found.
       */
      private SpreadFilledDialogViewBinding(@NonNull StarsFrameLayout rootView,
          @NonNull LinearLayout aiReadingChoice, @NonNull LinearLayout personalReadingChoice) {
            this.rootView = rootView;
            this.aiReadingChoice = aiReadingChoice;
            this.personalReadingChoice = personalReadingChoice;
      }

      @Override
      @NonNull
      public StarsFrameLayout getRoot() {
            return rootView;
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource. Calling this method is equivalent to calling
      * {@code inflate(inflater, null, false)}.
       */
      @NonNull
      public static SpreadFilledDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource.
       */
      @NonNull
      public static SpreadFilledDialogViewBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
            // parent lends layout parameters to the root without attaching it, so the returned
            // view is the dialog root itself.
            View root = inflater.inflate(R.layout.spread_filled_dialog_view, parent, false);
            if (attachToParent) {
                  // attachToParent true needs a non-null parent, or addView throws
                  // NullPointerException.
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
      public static SpreadFilledDialogViewBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by name.
        int id;
        // aiReadingChoice is checked before personalReadingChoice; if both are missing, only
        // aiReadingChoice is named.
        missingId: {
          id = R.id.aiReadingChoice;
          // Both views are LinearLayouts; the assignment casts, and another type under this id
          // throws ClassCastException.
          LinearLayout aiReadingChoice = ViewBindings.findChildViewById(rootView, id);
          if (aiReadingChoice == null) {
            break missingId;
          }

          id = R.id.personalReadingChoice;
          LinearLayout personalReadingChoice = ViewBindings.findChildViewById(rootView, id);
          if (personalReadingChoice == null) {
            break missingId;
          }

          // Throws ClassCastException if the root is not a StarsFrameLayout.
          return new SpreadFilledDialogViewBinding((StarsFrameLayout) rootView, aiReadingChoice,
              personalReadingChoice);
        }
        // Builds the message from the resource name of the first id not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
