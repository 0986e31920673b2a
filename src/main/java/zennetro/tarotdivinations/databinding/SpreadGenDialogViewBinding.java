package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.interpretation.view.customviews.InterpretationButton;

/**
 * Java view holder for the SpreadGenDialogView layout resource file.
 */
public final class SpreadGenDialogViewBinding implements ViewBinding {
      @NonNull
      private final LinearLayout rootView;

      /**
       * Description input view.
       */
      @NonNull
      public final EditText descriptionInputView;

      /**
       * Card recycler view.
       */
      @NonNull
      public final RecyclerView recycler;

      /**
       * Request button.
       */
      @NonNull
      public final InterpretationButton requestButton;

      /**
       * Private; bind is the only constructor caller and passes all three children non-null.
       */
      private SpreadGenDialogViewBinding(@NonNull LinearLayout rootView,
          @NonNull EditText descriptionInputView, @NonNull RecyclerView recycler,
          @NonNull InterpretationButton requestButton) {
            this.rootView = rootView;
            this.descriptionInputView = descriptionInputView;
            this.recycler = recycler;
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
      public static SpreadGenDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
            // With a null parent the root's layout attributes are not applied; whoever adds the
            // view sets its layout parameters.
            return inflate(inflater, null, false);
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource.
       */
      @NonNull
      public static SpreadGenDialogViewBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflating with parent but attachToRoot false resolves layout parameters and still
            // returns the dialog root rather than parent.
            View root = inflater.inflate(R.layout.spread_gen_dialog_view, parent, false);
            if (attachToParent) {
                  // parent may be null only when attachToParent is false.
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
      public static SpreadGenDialogViewBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by name.
        int id;
        // Checks run description input, recycler, request button; the first null exits with id set
        // to that view's id.
        missingId: {
          id = R.id.descriptionInputView;
          EditText descriptionInputView = ViewBindings.findChildViewById(rootView, id);
          if (descriptionInputView == null) {
            break missingId;
          }

          id = R.id.recycler;
          // The view under this id must be an androidx RecyclerView; the assignment casts, so
          // another type throws ClassCastException.
          RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
          if (recycler == null) {
            break missingId;
          }

          id = R.id.requestButton;
          InterpretationButton requestButton = ViewBindings.findChildViewById(rootView, id);
          if (requestButton == null) {
            break missingId;
          }

          // The root must be a LinearLayout, else ClassCastException.
          return new SpreadGenDialogViewBinding((LinearLayout) rootView, descriptionInputView,
              recycler, requestButton);
        }
        // The resource name gives the message a readable view id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
