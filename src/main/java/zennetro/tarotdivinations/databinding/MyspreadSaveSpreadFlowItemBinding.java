/*
 * Binds myspread_save_spread_flow_item, a RelativeLayout root holding the ImageView msSaveItemDrag
 * and the TextView msSaveItemTitle. inflate builds the tree, attaches it to parent only on
 * request, and passes the root to bind. bind resolves both children and throws
 * NullPointerException naming the first one it cannot find.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

/**
 * Unlike the other bindings here, the root is a RelativeLayout, so getRoot returns that type.
 */
public final class MyspreadSaveSpreadFlowItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView msSaveItemDrag;

    @NonNull
    public final TextView msSaveItemTitle;

    /**
     * Private; bind supplies both children only after confirming each is non-null.
     */
    private MyspreadSaveSpreadFlowItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView msSaveItemDrag, @NonNull TextView msSaveItemTitle) {
        this.rootView = rootView;
        this.msSaveItemDrag = msSaveItemDrag;
        this.msSaveItemTitle = msSaveItemTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyspreadSaveSpreadFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyspreadSaveSpreadFlowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent and attach false, the row gets LayoutParams suited to parent
        // without being added to it; the later addView happens only when attachToParent is true.
        View root = inflater.inflate(R.layout.myspread_save_spread_flow_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyspreadSaveSpreadFlowItemBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.msSaveItemDrag;
            // Checked first, so when both children are missing the error names msSaveItemDrag.
            ImageView msSaveItemDrag = ViewBindings.findChildViewById(rootView, id);
            if (msSaveItemDrag == null) {
                break missingId;
            }

            id = R.id.msSaveItemTitle;
            TextView msSaveItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (msSaveItemTitle == null) {
                break missingId;
            }

            // Both lookups succeeded; a root of another class fails this cast with
            // ClassCastException.
            return new MyspreadSaveSpreadFlowItemBinding((RelativeLayout) rootView, msSaveItemDrag, msSaveItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as NullPointerException with the resource name of the missing child appended to
        // the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
