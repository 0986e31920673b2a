/*
 * Binds the my_spreads_input_view layout, a LinearLayout holding two EditText fields,
 * msInputSpreadDescription and msInputSpreadTitle, and hands them out as public final references.
 * inflate creates the tree and forwards its root to bind. bind resolves both fields by id and
 * throws a NullPointerException naming the first one that is absent.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class MySpreadsInputViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText msInputSpreadDescription;

    @NonNull
    public final EditText msInputSpreadTitle;

    /**
     * Private; only bind calls it, after both EditText lookups have returned non-null.
     */
    private MySpreadsInputViewBinding(@NonNull LinearLayout rootView,
            @NonNull EditText msInputSpreadDescription, @NonNull EditText msInputSpreadTitle) {
        this.rootView = rootView;
        this.msInputSpreadDescription = msInputSpreadDescription;
        this.msInputSpreadTitle = msInputSpreadTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MySpreadsInputViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MySpreadsInputViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent serves only to build LayoutParams here. attachToParent true with a null
        // parent makes the following addView throw.
        View root = inflater.inflate(R.layout.my_spreads_input_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MySpreadsInputViewBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.msInputSpreadDescription;
            EditText msInputSpreadDescription = ViewBindings.findChildViewById(rootView, id);
            if (msInputSpreadDescription == null) {
                break missingId;
            }

            // Looked up second, so when both fields are absent the error names
            // msInputSpreadDescription.
            id = R.id.msInputSpreadTitle;
            EditText msInputSpreadTitle = ViewBindings.findChildViewById(rootView, id);
            if (msInputSpreadTitle == null) {
                break missingId;
            }

            // Any root class other than LinearLayout fails here with ClassCastException, even
            // though both children were found.
            return new MySpreadsInputViewBinding((LinearLayout) rootView, msInputSpreadDescription,
                    msInputSpreadTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
