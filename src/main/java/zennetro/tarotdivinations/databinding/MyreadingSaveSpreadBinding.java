/*
 * Binds the myreading_save_spread layout, whose LinearLayout root holds three EditText inputs, two
 * ImageViews, a RecyclerView and a TextView. inflate creates the tree detached, attaches it to
 * parent only on request, and passes the root to bind. bind resolves the seven children in the
 * order question, description, title, close button, list, save button, title text, and builds the
 * binding only once all of them exist. The fields are final, so a binding always points at the
 * views found at bind time.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class MyreadingSaveSpreadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText msInputQuestion;

    @NonNull
    public final EditText msInputSpreadDescription;

    @NonNull
    public final EditText msInputSpreadTitle;

    @NonNull
    public final ImageView msSaveCloseButton;

    /**
     * Only the view reference is held; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView msSaveFlowOrderRV;

    @NonNull
    public final ImageView msSaveSpreadButton;

    @NonNull
    public final TextView msSaveTitle;

    /**
     * Private; arguments arrive in the same order bind looks them up, each already checked for
     * null.
     */
    private MyreadingSaveSpreadBinding(@NonNull LinearLayout rootView, @NonNull EditText msInputQuestion,
            @NonNull EditText msInputSpreadDescription, @NonNull EditText msInputSpreadTitle,
            @NonNull ImageView msSaveCloseButton, @NonNull RecyclerView msSaveFlowOrderRV,
            @NonNull ImageView msSaveSpreadButton, @NonNull TextView msSaveTitle) {
        this.rootView = rootView;
        this.msInputQuestion = msInputQuestion;
        this.msInputSpreadDescription = msInputSpreadDescription;
        this.msInputSpreadTitle = msInputSpreadTitle;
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
    public static MyreadingSaveSpreadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyreadingSaveSpreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the root itself, which bind needs, while
        // parent, when given, still shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.myreading_save_spread, parent, false);
        // A true flag with a null parent throws NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyreadingSaveSpreadBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The question input is checked first, so its absence is reported even when later
            // views are also missing.
            id = R.id.msInputQuestion;
            EditText msInputQuestion = ViewBindings.findChildViewById(rootView, id);
            if (msInputQuestion == null) {
                break missingId;
            }

            id = R.id.msInputSpreadDescription;
            EditText msInputSpreadDescription = ViewBindings.findChildViewById(rootView, id);
            if (msInputSpreadDescription == null) {
                break missingId;
            }

            id = R.id.msInputSpreadTitle;
            EditText msInputSpreadTitle = ViewBindings.findChildViewById(rootView, id);
            if (msInputSpreadTitle == null) {
                break missingId;
            }

            id = R.id.msSaveCloseButton;
            ImageView msSaveCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (msSaveCloseButton == null) {
                break missingId;
            }

            id = R.id.msSaveFlowOrderRV;
            // The view found under this id must be a RecyclerView; a different class raises
            // ClassCastException at this assignment, not the missing-view error.
            RecyclerView msSaveFlowOrderRV = ViewBindings.findChildViewById(rootView, id);
            if (msSaveFlowOrderRV == null) {
                break missingId;
            }

            id = R.id.msSaveSpreadButton;
            ImageView msSaveSpreadButton = ViewBindings.findChildViewById(rootView, id);
            if (msSaveSpreadButton == null) {
                break missingId;
            }

            // msSaveTitle is the last lookup, so it is named in the error only when the other six
            // views were all present.
            id = R.id.msSaveTitle;
            TextView msSaveTitle = ViewBindings.findChildViewById(rootView, id);
            if (msSaveTitle == null) {
                break missingId;
            }

            // Reached only when all seven children exist; the root must also be a LinearLayout or
            // the cast throws ClassCastException.
            return new MyreadingSaveSpreadBinding((LinearLayout) rootView, msInputQuestion, msInputSpreadDescription,
                    msInputSpreadTitle, msSaveCloseButton, msSaveFlowOrderRV, msSaveSpreadButton, msSaveTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined with the resource name that getResourceName
        // returns for the failing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
