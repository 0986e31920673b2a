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
 * A view binding class for the layout {@code R.layout.history_chakra} that encapsulates the view
 * hierarchy and references to the views in the layout.
 */
public final class HistoryChakraBinding implements ViewBinding {
    /**
     * The root view of the layout file.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bottomCenter;

    @NonNull
    public final ImageView bottomLast;

    @NonNull
    public final ImageView bottomLeft;

    @NonNull
    public final ImageView bottomRight;

    @NonNull
    public final ImageView centerLeft;

    @NonNull
    public final ImageView centerRight;

    @NonNull
    public final TextView hOneTitle;

    @NonNull
    public final LinearLayout jMainLayout;

    @NonNull
    public final ImageView upperCenter;

    /**
     * Private, so instances exist only after bind has found all nine views.
     */
    private HistoryChakraBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomCenter,
            @NonNull ImageView bottomLast, @NonNull ImageView bottomLeft,
            @NonNull ImageView bottomRight, @NonNull ImageView centerLeft,
            @NonNull ImageView centerRight, @NonNull TextView hOneTitle,
            @NonNull LinearLayout jMainLayout, @NonNull ImageView upperCenter) {
        this.rootView = rootView;
        this.bottomCenter = bottomCenter;
        this.bottomLast = bottomLast;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.centerLeft = centerLeft;
        this.centerRight = centerRight;
        this.hOneTitle = hOneTitle;
        this.jMainLayout = jMainLayout;
        this.upperCenter = upperCenter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryChakraBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root receives no container LayoutParams and is left
        // unattached.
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
    public static HistoryChakraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the parent only lends LayoutParams, and bind is handed the layout's own root
        // instead of the parent.
        View root = inflater.inflate(R.layout.history_chakra, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("UnusedResources")
    @NonNull
    public static HistoryChakraBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The nine lookups run in the order below. The first null exits the block with id set to
        // that view, so only it is reported and the rest are never tried.
        missingId: {
            id = R.id.bottomCenter;
            // Each result is cast on assignment. A view with this id but another class throws
            // ClassCastException rather than the missing-view error.
            ImageView bottomCenter = ViewBindings.findChildViewById(rootView, id);
            if (bottomCenter == null) {
                break missingId;
            }

            id = R.id.bottomLast;
            ImageView bottomLast = ViewBindings.findChildViewById(rootView, id);
            if (bottomLast == null) {
                break missingId;
            }

            id = R.id.bottomLeft;
            ImageView bottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (bottomLeft == null) {
                break missingId;
            }

            id = R.id.bottomRight;
            ImageView bottomRight = ViewBindings.findChildViewById(rootView, id);
            if (bottomRight == null) {
                break missingId;
            }

            id = R.id.centerLeft;
            ImageView centerLeft = ViewBindings.findChildViewById(rootView, id);
            if (centerLeft == null) {
                break missingId;
            }

            id = R.id.centerRight;
            ImageView centerRight = ViewBindings.findChildViewById(rootView, id);
            if (centerRight == null) {
                break missingId;
            }

            // hOneTitle is resolved only under this root, so the same id in other layouts cannot
            // be picked up here.
            id = R.id.hOneTitle;
            TextView hOneTitle = ViewBindings.findChildViewById(rootView, id);
            if (hOneTitle == null) {
                break missingId;
            }

            id = R.id.jMainLayout;
            // A plain lookup below the root. It needs its own id and is a separate object from
            // rootView.
            LinearLayout jMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (jMainLayout == null) {
                break missingId;
            }

            id = R.id.upperCenter;
            ImageView upperCenter = ViewBindings.findChildViewById(rootView, id);
            if (upperCenter == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new HistoryChakraBinding((LinearLayout) rootView, bottomCenter, bottomLast,
                    bottomLeft, bottomRight, centerLeft, centerRight, hOneTitle, jMainLayout,
                    upperCenter);
        }
        // The message names one view only: the first one missing in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
