/*
 * Binds the myspread_save_spread layout, a LinearLayout holding two ImageViews, a RecyclerView and
 * a TextView, and exposes them as final fields. inflate creates the tree and passes its root to
 * bind. bind resolves the four ids in order and fails on the first one it cannot find. The same
 * four ids also appear among the seven in MyreadingSaveSpreadBinding, but each binding resolves
 * them only inside its own root, so the two never share view instances.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class MyspreadSaveSpreadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView msSaveCloseButton;

    /**
     * Only the view reference is held; this class attaches no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView msSaveFlowOrderRV;

    @NonNull
    public final ImageView msSaveSpreadButton;

    @NonNull
    public final TextView msSaveTitle;

    /**
     * Private, so a binding exists only after bind has found all four children.
     */
    private MyspreadSaveSpreadBinding(@NonNull LinearLayout rootView, @NonNull ImageView msSaveCloseButton,
            @NonNull RecyclerView msSaveFlowOrderRV, @NonNull ImageView msSaveSpreadButton,
            @NonNull TextView msSaveTitle) {
        this.rootView = rootView;
        this.msSaveCloseButton = msSaveCloseButton;
        this.msSaveFlowOrderRV = msSaveFlowOrderRV;
        this.msSaveSpreadButton = msSaveSpreadButton;
        this.msSaveTitle = msSaveTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyspreadSaveSpreadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyspreadSaveSpreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false so the returned view is the layout root; attaching to
        // parent happens explicitly below when requested.
        View root = inflater.inflate(R.layout.myspread_save_spread, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyspreadSaveSpreadBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The close button is checked first, so it is named in the error whenever it is
            // missing, regardless of the other three.
            id = R.id.msSaveCloseButton;
            ImageView msSaveCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (msSaveCloseButton == null) {
                break missingId;
            }

            id = R.id.msSaveFlowOrderRV;
            RecyclerView msSaveFlowOrderRV = ViewBindings.findChildViewById(rootView, id);
            if (msSaveFlowOrderRV == null) {
                break missingId;
            }

            id = R.id.msSaveSpreadButton;
            ImageView msSaveSpreadButton = ViewBindings.findChildViewById(rootView, id);
            if (msSaveSpreadButton == null) {
                break missingId;
            }

            // Checked last; it is reported only when the close button, list and save button were
            // all found.
            id = R.id.msSaveTitle;
            TextView msSaveTitle = ViewBindings.findChildViewById(rootView, id);
            if (msSaveTitle == null) {
                break missingId;
            }

            // All four children are non-null here; a root that is not a LinearLayout fails the
            // cast with ClassCastException.
            return new MyspreadSaveSpreadBinding((LinearLayout) rootView, msSaveCloseButton, msSaveFlowOrderRV,
                    msSaveSpreadButton, msSaveTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message combines a fixed prefix with the full resource name of the missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
