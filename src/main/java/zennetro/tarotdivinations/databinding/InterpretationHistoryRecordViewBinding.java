/*
 * Binds the interpretation_history_record_view layout, whose root is a ScrollView holding a
 * FlexboxLayout for cards and three TextViews. getRoot returns the ScrollView type, so callers get
 * it without a cast. inflate leads into bind, which resolves the four children by id in order and
 * throws a NullPointerException naming the first one that is absent. The binding exists only when
 * all four are found.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import zennetro.tarotdivinations.R;

/**
 * View binding class for interpretation_history_record_view layout.
 */
public final class InterpretationHistoryRecordViewBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Container from the Google flexbox library; it is found by id in the same way as the
     * framework views.
     */
    @NonNull
    public final FlexboxLayout intHistoryRecordCardsContainer;

    @NonNull
    public final TextView intHistoryRecordCopy;

    @NonNull
    public final TextView intHistoryRecordShare;

    @NonNull
    public final TextView intHistoryRecordText;

    private InterpretationHistoryRecordViewBinding(@NonNull ScrollView rootView,
            @NonNull FlexboxLayout intHistoryRecordCardsContainer,
            @NonNull TextView intHistoryRecordCopy, @NonNull TextView intHistoryRecordShare,
            @NonNull TextView intHistoryRecordText) {
        this.rootView = rootView;
        this.intHistoryRecordCardsContainer = intHistoryRecordCardsContainer;
        this.intHistoryRecordCopy = intHistoryRecordCopy;
        this.intHistoryRecordShare = intHistoryRecordShare;
        this.intHistoryRecordText = intHistoryRecordText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static InterpretationHistoryRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InterpretationHistoryRecordViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation, with the parent used only for layout params. An attachToParent of
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.interpretation_history_record_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InterpretationHistoryRecordViewBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block used as a single exit: each failed lookup breaks to the shared error path,
        // with id naming that view.
        missingId: {
            id = R.id.intHistoryRecordCardsContainer;
            FlexboxLayout intHistoryRecordCardsContainer = ViewBindings.findChildViewById(rootView, id);
            if (intHistoryRecordCardsContainer == null) {
                break missingId;
            }

            id = R.id.intHistoryRecordCopy;
            TextView intHistoryRecordCopy = ViewBindings.findChildViewById(rootView, id);
            if (intHistoryRecordCopy == null) {
                break missingId;
            }

            id = R.id.intHistoryRecordShare;
            TextView intHistoryRecordShare = ViewBindings.findChildViewById(rootView, id);
            if (intHistoryRecordShare == null) {
                break missingId;
            }

            id = R.id.intHistoryRecordText;
            TextView intHistoryRecordText = ViewBindings.findChildViewById(rootView, id);
            if (intHistoryRecordText == null) {
                break missingId;
            }

            // The root must be a ScrollView; otherwise the cast throws ClassCastException instead
            // of the missing-view NullPointerException.
            return new InterpretationHistoryRecordViewBinding((ScrollView) rootView,
                    intHistoryRecordCardsContainer, intHistoryRecordCopy, intHistoryRecordShare,
                    intHistoryRecordText);
        }
        // Converts the first missing id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
