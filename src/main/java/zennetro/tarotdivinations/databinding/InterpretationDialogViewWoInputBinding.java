/*
 * Binds the interpretation_dialog_view_wo_input layout, whose LinearLayout root contains a close
 * ImageView, a FrameLayout main container and two included sub-layouts. The included answer and
 * question containers are wrapped in their own binding classes, so callers reach their inner views
 * through interpretateAnswerContainer and interpretateQuestionContainer rather than by id. Both
 * inflate methods end in bind, which checks the outer ids in order and hands each included view to
 * the matching binding's bind. The instance exists only if every lookup succeeded.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

/**
 * View binding class for interpretation_dialog_view_wo_input layout.
 */
public final class InterpretationDialogViewWoInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Wraps the included answer layout; it is built by InterpretationDialogViewAnswerBinding.bind
     * on the view found under this id.
     */
    @NonNull
    public final InterpretationDialogViewAnswerBinding interpretateAnswerContainer;

    @NonNull
    public final ImageView interpretateCloseButton;

    @NonNull
    public final FrameLayout interpretateMainContainer;

    /**
     * Wraps the included question layout. InterpretationDialogViewRequestBinding.bind resolves its
     * progress bar, request button and subtitle, and it also requires that view to be a
     * LinearLayout.
     */
    @NonNull
    public final InterpretationDialogViewRequestBinding interpretateQuestionContainer;

    private InterpretationDialogViewWoInputBinding(@NonNull LinearLayout rootView,
            @NonNull InterpretationDialogViewAnswerBinding interpretateAnswerContainer,
            @NonNull ImageView interpretateCloseButton,
            @NonNull FrameLayout interpretateMainContainer,
            @NonNull InterpretationDialogViewRequestBinding interpretateQuestionContainer) {
        this.rootView = rootView;
        this.interpretateAnswerContainer = interpretateAnswerContainer;
        this.interpretateCloseButton = interpretateCloseButton;
        this.interpretateMainContainer = interpretateMainContainer;
        this.interpretateQuestionContainer = interpretateQuestionContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InterpretationDialogViewWoInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InterpretationDialogViewWoInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only, and attachment happens below. A true attachToParent
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.interpretation_dialog_view_wo_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InterpretationDialogViewWoInputBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup, id holds the missing outer id and control jumps to the error
        // path after the block.
        missingId: {
            id = R.id.interpretateAnswerContainer;
            View interpretateAnswerContainer = ViewBindings.findChildViewById(rootView, id);
            if (interpretateAnswerContainer == null) {
                break missingId;
            }
            // The answer binding is created before the later outer ids are checked. An exception
            // from its bind therefore surfaces first, ahead of a missing close button or main
            // container.
            InterpretationDialogViewAnswerBinding binding_interpretateAnswerContainer = InterpretationDialogViewAnswerBinding.bind(interpretateAnswerContainer);

            id = R.id.interpretateCloseButton;
            ImageView interpretateCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (interpretateCloseButton == null) {
                break missingId;
            }

            id = R.id.interpretateMainContainer;
            FrameLayout interpretateMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (interpretateMainContainer == null) {
                break missingId;
            }

            id = R.id.interpretateQuestionContainer;
            View interpretateQuestionContainer = ViewBindings.findChildViewById(rootView, id);
            if (interpretateQuestionContainer == null) {
                break missingId;
            }
            // A missing inner view of the question layout makes
            // InterpretationDialogViewRequestBinding.bind throw its own NullPointerException. That
            // exception names the inner id, not interpretateQuestionContainer.
            InterpretationDialogViewRequestBinding binding_interpretateQuestionContainer = InterpretationDialogViewRequestBinding.bind(interpretateQuestionContainer);

            return new InterpretationDialogViewWoInputBinding((LinearLayout) rootView,
                    binding_interpretateAnswerContainer, interpretateCloseButton,
                    interpretateMainContainer, binding_interpretateQuestionContainer);
        }
        // getResourceName gives the id in package:type/entry form, so the message identifies the
        // layout element rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
