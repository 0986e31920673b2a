/*
 * Binds the interpretation_dialog_view_request layout to typed fields: a LinearLayout root holding
 * a progress bar, an InterpretationButton and a subtitle TextView. Callers either inflate the
 * layout through one of the two inflate methods, both of which end in bind, or pass an already
 * inflated view straight to bind. bind resolves each child by resource id and builds the instance
 * only when every child is present. The public fields are therefore set once in the constructor
 * and are never null afterward.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.interpretation.view.customviews.InterpretationButton;

/**
 * View binding class for interpretation_dialog_view_request layout.
 */
public final class InterpretationDialogViewRequestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar interpretateProgressBar;

    @NonNull
    public final InterpretationButton interpretateRequestButton;

    @NonNull
    public final TextView interpretateSubtitle;

    private InterpretationDialogViewRequestBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar interpretateProgressBar,
            @NonNull InterpretationButton interpretateRequestButton,
            @NonNull TextView interpretateSubtitle) {
        this.rootView = rootView;
        this.interpretateProgressBar = interpretateProgressBar;
        this.interpretateRequestButton = interpretateRequestButton;
        this.interpretateSubtitle = interpretateSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InterpretationDialogViewRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root element's layout params are
        // not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InterpretationDialogViewRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view manually below. Passing parent still
        // lets the inflater build layout params that match the parent's type. If attachToParent is
        // true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.interpretation_dialog_view_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InterpretationDialogViewRequestBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: the first lookup that returns null breaks out with id still holding that
        // missing child's id. The lines after the block turn that id into a resource name for the
        // error.
        missingId: {
            id = R.id.interpretateProgressBar;
            ProgressBar interpretateProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (interpretateProgressBar == null) {
                break missingId;
            }

            id = R.id.interpretateRequestButton;
            InterpretationButton interpretateRequestButton = ViewBindings.findChildViewById(rootView, id);
            if (interpretateRequestButton == null) {
                break missingId;
            }

            id = R.id.interpretateSubtitle;
            TextView interpretateSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (interpretateSubtitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed in is not a LinearLayout.
            return new InterpretationDialogViewRequestBinding((LinearLayout) rootView,
                    interpretateProgressBar, interpretateRequestButton, interpretateSubtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
