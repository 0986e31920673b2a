/*
 * Wraps the inflated my_spread_show layout, whose root is a LinearLayout, and exposes fifteen of
 * its descendant views as typed public final fields. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each child by id in field order, and only a fully
 * resolved set reaches the private constructor. Code that already holds an inflated root can call
 * bind directly. Instances share no state, and no field changes after construction; only the views
 * they point to are mutable.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.interpretation.view.customviews.InterpretateSpreadButton;

public final class MySpreadShowBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot; typed as LinearLayout because bind casts the
     * root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView aiInterpretationButton;

    @NonNull
    public final FrameLayout allCardsContainer;

    @NonNull
    public final FrameLayout collapsedBottomContainer;

    @NonNull
    public final ImageView collapsedJournalExpandButton;

    @NonNull
    public final TextView collapsedJournalText;

    @NonNull
    public final LinearLayout collapsedJournalViewsContainer;

    @NonNull
    public final TextView hintMessage;

    @NonNull
    public final FrameLayout msAdditionalContainer;

    @NonNull
    public final Button msShowButton;

    @NonNull
    public final FrameLayout msShowContainer;

    @NonNull
    public final TextView msShowCounter;

    /**
     * The layout must declare InterpretateSpreadButton, or a subclass, under this id. A view of
     * another class makes the assignment in bind throw ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final InterpretateSpreadButton rAIReading;

    @NonNull
    public final ImageView saveButton;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final ImageView wrongSpreadOrientationIcon;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * the constructor just stores the references.
     */
    private MySpreadShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView aiInterpretationButton,
            @NonNull FrameLayout allCardsContainer, @NonNull FrameLayout collapsedBottomContainer,
            @NonNull ImageView collapsedJournalExpandButton, @NonNull TextView collapsedJournalText,
            @NonNull LinearLayout collapsedJournalViewsContainer, @NonNull TextView hintMessage,
            @NonNull FrameLayout msAdditionalContainer, @NonNull Button msShowButton,
            @NonNull FrameLayout msShowContainer, @NonNull TextView msShowCounter,
            @NonNull InterpretateSpreadButton rAIReading, @NonNull ImageView saveButton,
            @NonNull ImageView shareButton, @NonNull ImageView wrongSpreadOrientationIcon) {
        this.rootView = rootView;
        this.aiInterpretationButton = aiInterpretationButton;
        this.allCardsContainer = allCardsContainer;
        this.collapsedBottomContainer = collapsedBottomContainer;
        this.collapsedJournalExpandButton = collapsedJournalExpandButton;
        this.collapsedJournalText = collapsedJournalText;
        this.collapsedJournalViewsContainer = collapsedJournalViewsContainer;
        this.hintMessage = hintMessage;
        this.msAdditionalContainer = msAdditionalContainer;
        this.msShowButton = msShowButton;
        this.msShowContainer = msShowContainer;
        this.msShowCounter = msShowCounter;
        this.rAIReading = rAIReading;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.wrongSpreadOrientationIcon = wrongSpreadOrientationIcon;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
     * without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater builds no LayoutParams from the root's layout attributes, so
     * the caller must supply them when adding the root anywhere.
     */
    @NonNull
    public static MySpreadShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MySpreadShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, so the call returns the layout root itself
        // rather than parent, which is the view bind expects.
        View root = inflater.inflate(R.layout.my_spread_show, parent, false);
        // attachToParent true needs a non-null parent; if parent is null, the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a child is missing the root is already inside parent
        // when the exception surfaces.
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, but that is checked only by the cast at the end, after
     * every child lookup has succeeded.
     */
    @NonNull
    public static MySpreadShowBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // Every failed lookup breaks out of this labeled block to the error path below, with id
        // still holding the resource that was searched for; the block itself always ends in a
        // return.
        missingId: {
            id = R.id.aiInterpretationButton;
            // findChildViewById searches the root's descendants but not the root itself, and
            // returns null when nothing matches.
            ImageView aiInterpretationButton = ViewBindings.findChildViewById(rootView, id);
            if (aiInterpretationButton == null) {
                break missingId;
            }

            id = R.id.allCardsContainer;
            FrameLayout allCardsContainer = ViewBindings.findChildViewById(rootView, id);
            if (allCardsContainer == null) {
                break missingId;
            }

            id = R.id.collapsedBottomContainer;
            FrameLayout collapsedBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (collapsedBottomContainer == null) {
                break missingId;
            }

            id = R.id.collapsedJournalExpandButton;
            ImageView collapsedJournalExpandButton = ViewBindings.findChildViewById(rootView, id);
            if (collapsedJournalExpandButton == null) {
                break missingId;
            }

            id = R.id.collapsedJournalText;
            TextView collapsedJournalText = ViewBindings.findChildViewById(rootView, id);
            if (collapsedJournalText == null) {
                break missingId;
            }

            id = R.id.collapsedJournalViewsContainer;
            LinearLayout collapsedJournalViewsContainer = ViewBindings.findChildViewById(rootView, id);
            if (collapsedJournalViewsContainer == null) {
                break missingId;
            }

            id = R.id.hintMessage;
            TextView hintMessage = ViewBindings.findChildViewById(rootView, id);
            if (hintMessage == null) {
                break missingId;
            }

            id = R.id.msAdditionalContainer;
            FrameLayout msAdditionalContainer = ViewBindings.findChildViewById(rootView, id);
            if (msAdditionalContainer == null) {
                break missingId;
            }

            id = R.id.msShowButton;
            Button msShowButton = ViewBindings.findChildViewById(rootView, id);
            if (msShowButton == null) {
                break missingId;
            }

            id = R.id.msShowContainer;
            FrameLayout msShowContainer = ViewBindings.findChildViewById(rootView, id);
            if (msShowContainer == null) {
                break missingId;
            }

            id = R.id.msShowCounter;
            TextView msShowCounter = ViewBindings.findChildViewById(rootView, id);
            if (msShowCounter == null) {
                break missingId;
            }

            id = R.id.rAIReading;
            InterpretateSpreadButton rAIReading = ViewBindings.findChildViewById(rootView, id);
            if (rAIReading == null) {
                break missingId;
            }

            id = R.id.saveButton;
            ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.shareButton;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            // Checked last, so if both this view and an earlier one such as saveButton are absent,
            // the exception names saveButton.
            id = R.id.wrongSpreadOrientationIcon;
            ImageView wrongSpreadOrientationIcon = ViewBindings.findChildViewById(rootView, id);
            if (wrongSpreadOrientationIcon == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded, so every argument is non-null; a
            // root of another class fails here with ClassCastException.
            return new MySpreadShowBinding((LinearLayout) rootView, aiInterpretationButton, allCardsContainer,
                    collapsedBottomContainer, collapsedJournalExpandButton, collapsedJournalText,
                    collapsedJournalViewsContainer, hintMessage, msAdditionalContainer, msShowButton, msShowContainer,
                    msShowCounter, rAIReading, saveButton, shareButton, wrongSpreadOrientationIcon);
        }
        // Only reached through a break, so id always names a view declared in R. The name comes in
        // package:type/entry form, for example "zennetro.tarotdivinations:id/saveButton".
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to catch a layout mismatch must catch NullPointerException, since that
        // is the type thrown.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
