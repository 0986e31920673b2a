package zennetro.tarotdivinations.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

/**
 * A view binding class for the layout {@code R.layout.hint_window_view} that encapsulates the view
 * hierarchy and references to the views in the layout.
 */
public final class HintWindowViewBinding implements ViewBinding {
    /**
     * The root view of the layout file.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    /**
     * Private, so every binding comes from bind with all three views already found.
     */
    private HintWindowViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton button,
            @NonNull TextView text, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HintWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container LayoutParams and stays detached.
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
    public static HintWindowViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the parent only supplies LayoutParams, and bind receives this layout's root
        // rather than the parent.
        View root = inflater.inflate(R.layout.hint_window_view, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("UnusedResources")
    @NonNull
    public static HintWindowViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The first null lookup leaves the block with id still naming that view, so later views
        // are never checked.
        missingId: {
            id = R.id.button;
            // The cast happens on assignment. A view with this id that is not an AppCompatButton
            // throws ClassCastException instead of the missing-view error.
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new HintWindowViewBinding((FrameLayout) rootView, button, text, title);
        }
        // Only the first missing view in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
