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
 * A view binding class for the layout {@code R.layout.history_freestyle} that encapsulates the view
 * hierarchy and references to the views in the layout.
 */
public final class HistoryFreestyleBinding implements ViewBinding {
    /**
     * The root view of the layout file.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView hFreestyleItemImage;

    @NonNull
    public final TextView hFreestyleItemTitle;

    @NonNull
    public final TextView hFreestyleNoPreview;

    /**
     * Private, so every instance comes from bind with all three views already found.
     */
    private HistoryFreestyleBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView hFreestyleItemImage, @NonNull TextView hFreestyleItemTitle,
            @NonNull TextView hFreestyleNoPreview) {
        this.rootView = rootView;
        this.hFreestyleItemImage = hFreestyleItemImage;
        this.hFreestyleItemTitle = hFreestyleItemTitle;
        this.hFreestyleNoPreview = hFreestyleNoPreview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryFreestyleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container LayoutParams and is returned detached.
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
    public static HistoryFreestyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the parent only lends LayoutParams, and bind receives this layout's root
        // instead of the parent.
        View root = inflater.inflate(R.layout.history_freestyle, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("UnusedResources")
    @NonNull
    public static HistoryFreestyleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The first null lookup exits the block with id still naming that view, so views after it
        // are not checked.
        missingId: {
            id = R.id.hFreestyleItemImage;
            // The cast happens on assignment. A view with this id of another class throws
            // ClassCastException, not the missing-view error.
            ImageView hFreestyleItemImage = ViewBindings.findChildViewById(rootView, id);
            if (hFreestyleItemImage == null) {
                break missingId;
            }

            id = R.id.hFreestyleItemTitle;
            // This id is resolved only under this root, so other layouts that reuse it do not
            // interfere.
            TextView hFreestyleItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (hFreestyleItemTitle == null) {
                break missingId;
            }

            id = R.id.hFreestyleNoPreview;
            TextView hFreestyleNoPreview = ViewBindings.findChildViewById(rootView, id);
            if (hFreestyleNoPreview == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new HistoryFreestyleBinding((LinearLayout) rootView, hFreestyleItemImage,
                    hFreestyleItemTitle, hFreestyleNoPreview);
        }
        // Only the first missing view, in lookup order, appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
