/*
 * Binds the journal_chakra_cards_preview layout: a RelativeLayout root holding seven CardImageView
 * slots, two LinearLayouts, a share TextView and an InterpretateSpreadButton. Callers inflate
 * through either inflate method or pass an existing root to bind, and both paths end in bind. bind
 * resolves all eleven children by id and builds the binding only when none is missing. The fields
 * are final and set once, so a binding refers to the views of the single tree it was built from.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.interpretation.view.customviews.InterpretateSpreadButton;
import zennetro.tarotdivinations.utils.CardImageView;

/**
 * View binding class for journal_chakra_cards_preview layout.
 */
public final class JournalChakraCardsPreviewBinding implements ViewBinding {
    /**
     * The root is a RelativeLayout, and getRoot returns that type directly.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomButtonsContainer;

    @NonNull
    public final CardImageView bottomCenter;

    @NonNull
    public final CardImageView bottomLast;

    @NonNull
    public final CardImageView bottomLeft;

    @NonNull
    public final CardImageView bottomRight;

    @NonNull
    public final CardImageView centerLeft;

    @NonNull
    public final CardImageView centerRight;

    /**
     * Custom button from the interpretation package. The view under this id must be this class or
     * a subclass for the lookup's cast to succeed.
     */
    @NonNull
    public final InterpretateSpreadButton jButtonAI;

    @NonNull
    public final LinearLayout jMainLayout;

    @NonNull
    public final TextView jShareButton;

    @NonNull
    public final CardImageView upperCenter;

    /**
     * Private: instances come only from bind, which passes a found view for every argument.
     */
    private JournalChakraCardsPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomButtonsContainer, @NonNull CardImageView bottomCenter,
            @NonNull CardImageView bottomLast, @NonNull CardImageView bottomLeft,
            @NonNull CardImageView bottomRight, @NonNull CardImageView centerLeft,
            @NonNull CardImageView centerRight, @NonNull InterpretateSpreadButton jButtonAI,
            @NonNull LinearLayout jMainLayout, @NonNull TextView jShareButton,
            @NonNull CardImageView upperCenter) {
        this.rootView = rootView;
        this.bottomButtonsContainer = bottomButtonsContainer;
        this.bottomCenter = bottomCenter;
        this.bottomLast = bottomLast;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.centerLeft = centerLeft;
        this.centerRight = centerRight;
        this.jButtonAI = jButtonAI;
        this.jMainLayout = jMainLayout;
        this.jShareButton = jShareButton;
        this.upperCenter = upperCenter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JournalChakraCardsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JournalChakraCardsPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, using the parent only for layout params. Attaching requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.journal_chakra_cards_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JournalChakraCardsPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Eleven lookups run in field order, and the first null breaks out with id naming that
        // child. For example, if both bottomButtonsContainer and upperCenter are missing, the
        // error names bottomButtonsContainer.
        missingId: {
            id = R.id.bottomButtonsContainer;
            LinearLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomButtonsContainer == null) {
                break missingId;
            }

            id = R.id.bottomCenter;
            CardImageView bottomCenter = ViewBindings.findChildViewById(rootView, id);
            if (bottomCenter == null) {
                break missingId;
            }

            id = R.id.bottomLast;
            CardImageView bottomLast = ViewBindings.findChildViewById(rootView, id);
            if (bottomLast == null) {
                break missingId;
            }

            id = R.id.bottomLeft;
            CardImageView bottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (bottomLeft == null) {
                break missingId;
            }

            id = R.id.bottomRight;
            CardImageView bottomRight = ViewBindings.findChildViewById(rootView, id);
            if (bottomRight == null) {
                break missingId;
            }

            id = R.id.centerLeft;
            CardImageView centerLeft = ViewBindings.findChildViewById(rootView, id);
            if (centerLeft == null) {
                break missingId;
            }

            id = R.id.centerRight;
            CardImageView centerRight = ViewBindings.findChildViewById(rootView, id);
            if (centerRight == null) {
                break missingId;
            }

            id = R.id.jButtonAI;
            // A view of another class under this id makes the cast in this assignment throw
            // ClassCastException, bypassing the missing-id message.
            InterpretateSpreadButton jButtonAI = ViewBindings.findChildViewById(rootView, id);
            if (jButtonAI == null) {
                break missingId;
            }

            id = R.id.jMainLayout;
            LinearLayout jMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (jMainLayout == null) {
                break missingId;
            }

            id = R.id.jShareButton;
            TextView jShareButton = ViewBindings.findChildViewById(rootView, id);
            if (jShareButton == null) {
                break missingId;
            }

            id = R.id.upperCenter;
            CardImageView upperCenter = ViewBindings.findChildViewById(rootView, id);
            if (upperCenter == null) {
                break missingId;
            }

            // All eleven views were found; the cast still requires the root to be a
            // RelativeLayout.
            return new JournalChakraCardsPreviewBinding((RelativeLayout) rootView,
                    bottomButtonsContainer, bottomCenter, bottomLast, bottomLeft, bottomRight,
                    centerLeft, centerRight, jButtonAI, jMainLayout, jShareButton, upperCenter);
        }
        // Reached only by a break, with id set to the first missing child; its resource name
        // becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
