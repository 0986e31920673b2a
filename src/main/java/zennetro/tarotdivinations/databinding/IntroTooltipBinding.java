/*
 * Wraps the intro_tooltip layout, whose FrameLayout root has no children bound by id, so the
 * binding holds only the root and bind does no lookups.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zennetro.tarotdivinations.R;

/**
 * View binding class for intro_tooltip layout.
 */
public final class IntroTooltipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private IntroTooltipBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent gives layout params only; an attachToParent of true needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.intro_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroTooltipBinding bind(@NonNull View rootView) {
        // No child lookup exists here to fail first, so a null root is rejected explicitly with
        // the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException.
        return new IntroTooltipBinding((FrameLayout) rootView);
    }
}
