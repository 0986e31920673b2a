/*
 * Binds the journal_add_reading_dialog layout: a LinearLayout root with three TextViews and a
 * plain View separator. Both inflate overloads inflate the layout and call bind. bind looks up the
 * four children by id in order and either builds the binding or throws a NullPointerException
 * naming the first missing id.
 */
package zennetro.tarotdivinations.databinding;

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

/**
 * View binding class for journal_add_reading_dialog layout.
 */
public final class JournalAddReadingDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView digitizeType;

    @NonNull
    public final TextView importType;

    @NonNull
    public final TextView physicalType;

    /**
     * Typed as a plain View, so a view of any class under this id satisfies the lookup.
     */
    @NonNull
    public final View sepBeforePhoto;

    private JournalAddReadingDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView digitizeType, @NonNull TextView importType,
            @NonNull TextView physicalType, @NonNull View sepBeforePhoto) {
        this.rootView = rootView;
        this.digitizeType = digitizeType;
        this.importType = importType;
        this.physicalType = physicalType;
        this.sepBeforePhoto = sepBeforePhoto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JournalAddReadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JournalAddReadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, using the parent for layout params. A true attachToParent with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.journal_add_reading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JournalAddReadingDialogBinding bind(@NonNull View rootView) {
        int id;
        // When a lookup returns null, the break leaves id at that child's id. With several
        // missing, digitizeType is reported before importType, physicalType and sepBeforePhoto.
        missingId: {
            id = R.id.digitizeType;
            TextView digitizeType = ViewBindings.findChildViewById(rootView, id);
            if (digitizeType == null) {
                break missingId;
            }

            id = R.id.importType;
            TextView importType = ViewBindings.findChildViewById(rootView, id);
            if (importType == null) {
                break missingId;
            }

            id = R.id.physicalType;
            TextView physicalType = ViewBindings.findChildViewById(rootView, id);
            if (physicalType == null) {
                break missingId;
            }

            id = R.id.sepBeforePhoto;
            View sepBeforePhoto = ViewBindings.findChildViewById(rootView, id);
            if (sepBeforePhoto == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new JournalAddReadingDialogBinding((LinearLayout) rootView, digitizeType,
                    importType, physicalType, sepBeforePhoto);
        }
        // Reached only by a break; the name of the first missing id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
