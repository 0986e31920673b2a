/*
 * Binds one row of the interpretation_history_main_view_item layout, a LinearLayout with a date
 * TextView and a question TextView. bind requires both children, checking the date before the
 * question, and names the first missing one in a NullPointerException.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

/**
 * View binding class for interpretation_history_main_view_item layout.
 */
public final class InterpretationHistoryMainViewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ihItemDate;

    @NonNull
    public final TextView ihItemQuestion;

    private InterpretationHistoryMainViewItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView ihItemDate, @NonNull TextView ihItemQuestion) {
        this.rootView = rootView;
        this.ihItemDate = ihItemDate;
        this.ihItemQuestion = ihItemQuestion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InterpretationHistoryMainViewItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Overload with no parent: nothing is attached and the root's layout params are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InterpretationHistoryMainViewItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params. Attachment,
        // if requested, is done by addView below and requires a non-null parent.
        View root = inflater.inflate(R.layout.interpretation_history_main_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InterpretationHistoryMainViewItemBinding bind(@NonNull View rootView) {
        int id;
        // A null from either lookup breaks out with id still set to that view's id.
        missingId: {
            id = R.id.ihItemDate;
            TextView ihItemDate = ViewBindings.findChildViewById(rootView, id);
            if (ihItemDate == null) {
                break missingId;
            }

            id = R.id.ihItemQuestion;
            TextView ihItemQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ihItemQuestion == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the row root is not a LinearLayout.
            return new InterpretationHistoryMainViewItemBinding((LinearLayout) rootView,
                    ihItemDate, ihItemQuestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
