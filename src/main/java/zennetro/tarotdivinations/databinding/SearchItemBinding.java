package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

/**
 * Java view holder for the SearchItem layout resource file.
 */
public final class SearchItemBinding implements ViewBinding {
      /**
       * The FrameLayout root; getRoot hands out this same object.
       */
      @NonNull
      private final FrameLayout rootView;

      /**
       * Search input context.
       */
      @NonNull
      public final SearchView itemSearch;

      private SearchItemBinding(@NonNull FrameLayout rootView, @NonNull SearchView itemSearch) {
            this.rootView = rootView;
            this.itemSearch = itemSearch;
      }

      @Override
      @NonNull
      public FrameLayout getRoot() {
            return rootView;
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource. Calling this method is equivalent to calling
      * {@code inflate(inflater, null, false)}.
       */
      @NonNull
      public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource.
       */
      @NonNull
      public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflating with parent but not attaching keeps the root's layout attributes and
            // returns the search root itself rather than parent.
            View root = inflater.inflate(R.layout.search_item, parent, false);
            if (attachToParent) {
                  // parent must be non-null here; a null parent with attachToParent true throws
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
      public static SearchItemBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by name.
        int id;
        // Only one child is required; a break from this block means it was not found, and id names
        // it.
        missingId: {
          id = R.id.itemSearch;
          // The assignment casts; the view with this id must be the androidx SearchView, not the
          // platform one, or ClassCastException follows.
          SearchView itemSearch = ViewBindings.findChildViewById(rootView, id);
          if (itemSearch == null) {
            break missingId;
          }

          // The root must be a FrameLayout.
          return new SearchItemBinding((FrameLayout) rootView, itemSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
