package zennetro.tarotdivinations.databinding;

import android.annotation.SuppressLint;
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
import zennetro.tarotdivinations.history.view.preview.SpreadPreviewView;

/**
 * A view binding class for the layout {@code R.layout.history_my_spread_item} that encapsulates the view
 * hierarchy and references to the views in the layout.
 */
public final class HistoryMySpreadItemBinding implements ViewBinding {
    /**
     * The root view of the layout file.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hMySpreadName;

    @NonNull
    public final SpreadPreviewView hMySpreadPreview;

    @NonNull
    public final TextView hMySpreadTitle;

    /**
     * Private, so every instance comes from bind with all three views already present.
     */
    private HistoryMySpreadItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView hMySpreadName, @NonNull SpreadPreviewView hMySpreadPreview,
            @NonNull TextView hMySpreadTitle) {
        this.rootView = rootView;
        this.hMySpreadName = hMySpreadName;
        this.hMySpreadPreview = hMySpreadPreview;
        this.hMySpreadTitle = hMySpreadTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryMySpreadItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container LayoutParams and is left detached.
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
    public static HistoryMySpreadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the parent only lends LayoutParams, and bind is handed this layout's own
        // root instead of the parent.
        View root = inflater.inflate(R.layout.history_my_spread_item, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("UnusedResources")
    @NonNull
    public static HistoryMySpreadItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The first null lookup exits the block with id still holding that view's id, so the rest
        // are skipped.
        missingId: {
            id = R.id.hMySpreadName;
            // hMySpreadName is looked up only under this root, so the same id in other layouts
            // does not collide.
            TextView hMySpreadName = ViewBindings.findChildViewById(rootView, id);
            if (hMySpreadName == null) {
                break missingId;
            }

            id = R.id.hMySpreadPreview;
            // The cast happens on assignment. A view with this id of another class throws
            // ClassCastException rather than the missing-view error.
            SpreadPreviewView hMySpreadPreview = ViewBindings.findChildViewById(rootView, id);
            if (hMySpreadPreview == null) {
                break missingId;
            }

            id = R.id.hMySpreadTitle;
            TextView hMySpreadTitle = ViewBindings.findChildViewById(rootView, id);
            if (hMySpreadTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new HistoryMySpreadItemBinding((LinearLayout) rootView, hMySpreadName,
                    hMySpreadPreview, hMySpreadTitle);
        }
        // The message names only the first missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
