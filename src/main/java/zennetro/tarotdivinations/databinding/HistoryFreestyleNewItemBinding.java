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
 * A view binding class for the layout {@code R.layout.history_freestyle_new_item} that encapsulates the view
 * hierarchy and references to the views in the layout.
 */
public final class HistoryFreestyleNewItemBinding implements ViewBinding {
    /**
     * The root view of the layout file.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hFreestyleItemTitle;

    @NonNull
    public final TextView hMySpreadName;

    @NonNull
    public final SpreadPreviewView preview;

    /**
     * Private, so bind is the only way to get an instance, and it has already checked all three
     * views.
     */
    private HistoryFreestyleNewItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView hFreestyleItemTitle, @NonNull TextView hMySpreadName,
            @NonNull SpreadPreviewView preview) {
        this.rootView = rootView;
        this.hFreestyleItemTitle = hFreestyleItemTitle;
        this.hMySpreadName = hMySpreadName;
        this.preview = preview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryFreestyleNewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container LayoutParams and is not attached.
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
    public static HistoryFreestyleNewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the parent only supplies LayoutParams, and bind receives this layout's root
        // rather than the parent.
        View root = inflater.inflate(R.layout.history_freestyle_new_item, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("UnusedResources")
    @NonNull
    public static HistoryFreestyleNewItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The first null lookup leaves the block with id naming that view, so later views are
        // never tried.
        missingId: {
            id = R.id.hFreestyleItemTitle;
            // hFreestyleItemTitle and hMySpreadName are searched only under this root, so other
            // layouts using the same ids do not clash.
            TextView hFreestyleItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (hFreestyleItemTitle == null) {
                break missingId;
            }

            id = R.id.hMySpreadName;
            TextView hMySpreadName = ViewBindings.findChildViewById(rootView, id);
            if (hMySpreadName == null) {
                break missingId;
            }

            id = R.id.preview;
            // The cast happens on assignment. A view with this id that is not a SpreadPreviewView
            // throws ClassCastException instead of the missing-view error.
            SpreadPreviewView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new HistoryFreestyleNewItemBinding((LinearLayout) rootView, hFreestyleItemTitle,
                    hMySpreadName, preview);
        }
        // Only the first missing view in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
