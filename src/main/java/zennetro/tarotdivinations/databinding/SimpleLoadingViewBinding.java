package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zennetro.tarotdivinations.R;

/**
 * Java view holder for the SimpleLoadingView layout resource file.
 */
public final class SimpleLoadingViewBinding implements ViewBinding {
      /**
       * The layout has no bound children; this root is the only view held.
       */
      @NonNull
      private final LinearLayout rootView;

      private SimpleLoadingViewBinding(@NonNull LinearLayout rootView) {
            this.rootView = rootView;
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
      public static SimpleLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource.
       */
      @NonNull
      public static SimpleLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflates against parent only for layout parameters; attaching happens below so the
            // loading root, not parent, is returned.
            View root = inflater.inflate(R.layout.simple_loading_view, parent, false);
            if (attachToParent) {
                  // parent must be non-null when attachToParent is true.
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
       * @throws NullPointerException If {@code rootView} is null.
       */
      @NonNull
      public static SimpleLoadingViewBinding bind(@NonNull View rootView) {
        // With no child lookups, this is the only guard keeping a null root from becoming a
        // binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new SimpleLoadingViewBinding((LinearLayout) rootView);
      }
}
