package zennetro.tarotdivinations.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

/**
 * A view binding class for the layout {@code R.layout.greetings_view} that encapsulates the view
 * hierarchy and references to the views in the layout.
 */
public final class GreetingsViewBinding implements ViewBinding {
    /**
     * The root view of the layout file.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView buttonCollect;

    @NonNull
    public final TextView giftText;

    /**
     * Private so that instances only come from bind, which has already checked that every view is
     * present.
     */
    private GreetingsViewBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonCollect, @NonNull TextView giftText) {
        this.rootView = rootView;
        this.buttonCollect = buttonCollect;
        this.giftText = giftText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no LayoutParams from a container and is returned
     * detached.
     */
    @NonNull
    public static GreetingsViewBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static GreetingsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the parent only supplies LayoutParams, and bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.greetings_view, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("UnusedResources")
    @NonNull
    public static GreetingsViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The first lookup that returns null leaves the block with id still holding that view's
        // id, so later views are not checked.
        missingId: {
            id = R.id.buttonCollect;
            TextView buttonCollect = ViewBindings.findChildViewById(rootView, id);
            if (buttonCollect == null) {
                break missingId;
            }

            id = R.id.giftText;
            TextView giftText = ViewBindings.findChildViewById(rootView, id);
            if (giftText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a FrameLayout.
            return new GreetingsViewBinding((FrameLayout) rootView, buttonCollect, giftText);
        }
        // Only the first missing view is reported, following the lookup order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
