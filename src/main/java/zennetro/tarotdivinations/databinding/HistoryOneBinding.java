package zennetro.tarotdivinations.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

/**
 * A view binding class for the layout {@code R.layout.history_one} that encapsulates the view
 * hierarchy and references to the views in the layout.
 */
public final class HistoryOneBinding implements ViewBinding {
    /**
     * The root view of the layout file.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hMySpreadName;

    @NonNull
    public final ImageView hOneRune;

    @NonNull
    public final TextView hOneTitle;

    /**
     * Private, so instances only come from bind after all three views are found.
     */
    private HistoryOneBinding(@NonNull LinearLayout rootView, @NonNull TextView hMySpreadName,
            @NonNull ImageView hOneRune, @NonNull TextView hOneTitle) {
        this.rootView = rootView;
        this.hMySpreadName = hMySpreadName;
        this.hOneRune = hOneRune;
        this.hOneTitle = hOneTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryOneBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container LayoutParams and stays unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the specified parent.
     *
     * @param parent Optional view to be the parent of the generated hierarchy (if
     *               {@code attachToParent} is true), or else simply an object that provides a set
     *               of LayoutParams values for root of the returned hierarchy (if {@code
     *               attachToParent} is false.)
     * @param inflater The LayoutInflater used to inflate the binding.
     * @param attachToParent Whether the inflated hierarchy should be attached to {@code parent}
     *                       (true) or not (false).
     * @return The new view binding of the inflated view hierarchy.
     */
    @NonNull
    public static HistoryOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the parent only supplies LayoutParams, and bind receives this layout's root
        // instead of the parent.
        View root = inflater.inflate(R.layout.history_one, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("UnusedResources")
    @NonNull
    public static HistoryOneBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The first null lookup leaves the block with id naming that view, so later views are not
        // checked.
        missingId: {
            id = R.id.hMySpreadName;
            // hMySpreadName and hOneTitle are resolved only under this root, so other layouts
            // reusing these ids do not interfere.
            TextView hMySpreadName = ViewBindings.findChildViewById(rootView, id);
            if (hMySpreadName == null) {
                break missingId;
            }

            id = R.id.hOneRune;
            // The cast happens on assignment. A non-ImageView with this id throws
            // ClassCastException, not the missing-view error.
            ImageView hOneRune = ViewBindings.findChildViewById(rootView, id);
            if (hOneRune == null) {
                break missingId;
            }

            id = R.id.hOneTitle;
            TextView hOneTitle = ViewBindings.findChildViewById(rootView, id);
            if (hOneTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new HistoryOneBinding((LinearLayout) rootView, hMySpreadName, hOneRune,
                    hOneTitle);
        }
        // Only the first missing view, in lookup order, is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
