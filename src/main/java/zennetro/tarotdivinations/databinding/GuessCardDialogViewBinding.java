package zennetro.tarotdivinations.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.interpretation.view.dialogs.guess.ParticleView;

import td.keywordsedit.view.show.KeywordsView;

/**
 * A view binding class for the layout {@code R.layout.guess_card_dialog_view} that encapsulates the view
 * hierarchy and references to the views in the layout.
 */
public final class GuessCardDialogViewBinding implements ViewBinding {
    /**
     * The root view of the layout file.
     */
    @NonNull
    private final ParticleView rootView;

    @NonNull
    public final RoundedImageView answerCardView;

    @NonNull
    public final FlexboxLayout answersContainer;

    @NonNull
    public final ImageView close;

    @NonNull
    public final KeywordsView keywordsView;

    /**
     * The root view itself.
     */
    @NonNull
    public final ParticleView particlesView;

    @NonNull
    public final FrameLayout questionContainer;

    @NonNull
    public final ImageView questionView;

    @NonNull
    public final TextView selectTitle;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout topbar;

    /**
     * rootView and particlesView always receive the same instance from bind.
     */
    private GuessCardDialogViewBinding(@NonNull ParticleView rootView,
            @NonNull RoundedImageView answerCardView, @NonNull FlexboxLayout answersContainer,
            @NonNull ImageView close, @NonNull KeywordsView keywordsView,
            @NonNull ParticleView particlesView, @NonNull FrameLayout questionContainer,
            @NonNull ImageView questionView, @NonNull TextView selectTitle,
            @NonNull TextView subtitle, @NonNull TextView title, @NonNull LinearLayout topbar) {
        this.rootView = rootView;
        this.answerCardView = answerCardView;
        this.answersContainer = answersContainer;
        this.close = close;
        this.keywordsView = keywordsView;
        this.particlesView = particlesView;
        this.questionContainer = questionContainer;
        this.questionView = questionView;
        this.selectTitle = selectTitle;
        this.subtitle = subtitle;
        this.title = title;
        this.topbar = topbar;
    }

    @Override
    @NonNull
    public ParticleView getRoot() {
        // This is the same object as particlesView.
        return rootView;
    }

    @NonNull
    public static GuessCardDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static GuessCardDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the parent only lends LayoutParams, and bind gets the dialog's own root
        // instead of the parent.
        View root = inflater.inflate(R.layout.guess_card_dialog_view, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("UnusedResources")
    @NonNull
    public static GuessCardDialogViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in field order. The first null leaves the block with id naming that view,
        // and nothing after it is checked.
        missingId: {
            id = R.id.answerCardView;
            // The lookup's result is cast on assignment, so a view with this id but a different
            // class throws ClassCastException, not the missing-view error.
            RoundedImageView answerCardView = ViewBindings.findChildViewById(rootView, id);
            if (answerCardView == null) {
                break missingId;
            }

            id = R.id.answersContainer;
            FlexboxLayout answersContainer = ViewBindings.findChildViewById(rootView, id);
            if (answersContainer == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.keywordsView;
            KeywordsView keywordsView = ViewBindings.findChildViewById(rootView, id);
            if (keywordsView == null) {
                break missingId;
            }

            // The root is not looked up by id, because the lookups search only below it. It needs
            // no null check and can never be the reported missing view. It throws
            // ClassCastException here if the root is not a ParticleView, before the later lookups
            // run.
            ParticleView particlesView = (ParticleView) rootView;

            id = R.id.questionContainer;
            FrameLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
            if (questionContainer == null) {
                break missingId;
            }

            id = R.id.questionView;
            ImageView questionView = ViewBindings.findChildViewById(rootView, id);
            if (questionView == null) {
                break missingId;
            }

            id = R.id.selectTitle;
            TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectTitle == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            // The title id is resolved only under this root, so other layouts that reuse the same
            // id do not clash with it.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topbar;
            LinearLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            // This second cast of the same root cannot fail once the cast above has passed.
            return new GuessCardDialogViewBinding((ParticleView) rootView, answerCardView,
                    answersContainer, close, keywordsView, particlesView, questionContainer,
                    questionView, selectTitle, subtitle, title, topbar);
        }
        // The message carries the resource name of the first missing view only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
