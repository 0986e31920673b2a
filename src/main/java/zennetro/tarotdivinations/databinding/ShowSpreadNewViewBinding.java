package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import zennetro.tarotdivinations.R;

/**
 * Java view holder for the ShowSpreadNewView layout resource file.
 */
public final class ShowSpreadNewViewBinding implements ViewBinding {
      /**
       * Root and fragmentContainer are the same view object, since the layout's root is the
       * container itself.
       */
      @NonNull
      private final FragmentContainerView rootView;

      /**
       * Fragment container.
       */
      @NonNull
      public final FragmentContainerView fragmentContainer;

      private ShowSpreadNewViewBinding(@NonNull FragmentContainerView rootView,
          @NonNull FragmentContainerView fragmentContainer) {
            this.rootView = rootView;
            this.fragmentContainer = fragmentContainer;
      }

      @Override
      @NonNull
      public FragmentContainerView getRoot() {
            return rootView;
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource. Calling this method is equivalent to calling
      * {@code inflate(inflater, null, false)}.
       */
      @NonNull
      public static ShowSpreadNewViewBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource.
       */
      @NonNull
      public static ShowSpreadNewViewBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
            // parent only supplies layout parameters here; attaching is done below so the
            // container itself is returned.
            View root = inflater.inflate(R.layout.show_spread_new_view, parent, false);
            if (attachToParent) {
                  // attachToParent true needs a non-null parent.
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
      public static ShowSpreadNewViewBinding bind(@NonNull View rootView) {
        // No child lookup runs here, so without this check a null root would pass the cast below
        // and yield a binding with null fields despite @NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is cast rather than looked up; any other root type throws ClassCastException.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new ShowSpreadNewViewBinding((FragmentContainerView) rootView, fragmentContainer);
      }
}
