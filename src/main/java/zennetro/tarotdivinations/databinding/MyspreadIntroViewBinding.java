/*
 * Binds the myspread_intro_view layout, a LinearLayout root with ten required descendants: an
 * ImageView, several TextViews, an EditText, a plain View, a NestedScrollView, a nested
 * LinearLayout, and two views from the history preview package. inflate builds the tree detached,
 * optionally adds it to a parent, and hands the root to bind. bind checks each id in field order
 * and returns a binding only when all ten are found. The fields are final and set once in the
 * private constructor, so each binding stays tied to the views present at bind time.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.history.view.preview.SpreadPlacesView;
import zennetro.tarotdivinations.history.view.preview.SpreadPreviewView;

public final class MyspreadIntroViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView fillWithPhysicalDeck;

    @NonNull
    public final EditText questionInput;

    /**
     * Declared as plain View, so a view of any class under this id satisfies the lookup.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final NestedScrollView spreadDataContainer;

    /**
     * SpreadPlacesView and SpreadPreviewView come from the history preview package. The layout
     * must use these classes for these ids, or bind throws ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final SpreadPlacesView spreadPlacesText;

    @NonNull
    public final SpreadPreviewView spreadPreview;

    @NonNull
    public final TextView startReadingButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout topContainer;

    /**
     * Private; only bind calls it, passing the ten children in lookup order after each has been
     * null-checked.
     */
    private MyspreadIntroViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
            @NonNull TextView fillWithPhysicalDeck, @NonNull EditText questionInput, @NonNull View separator,
            @NonNull NestedScrollView spreadDataContainer, @NonNull SpreadPlacesView spreadPlacesText,
            @NonNull SpreadPreviewView spreadPreview, @NonNull TextView startReadingButton,
            @NonNull TextView titleText, @NonNull LinearLayout topContainer) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.fillWithPhysicalDeck = fillWithPhysicalDeck;
        this.questionInput = questionInput;
        this.separator = separator;
        this.spreadDataContainer = spreadDataContainer;
        this.spreadPlacesText = spreadPlacesText;
        this.spreadPreview = spreadPreview;
        this.startReadingButton = startReadingButton;
        this.titleText = titleText;
        this.topContainer = topContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyspreadIntroViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyspreadIntroViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so the root view is returned for bind; parent, when non-null,
        // supplies LayoutParams for that root.
        View root = inflater.inflate(R.layout.myspread_intro_view, parent, false);
        // If attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyspreadIntroViewBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.fillWithPhysicalDeck;
            TextView fillWithPhysicalDeck = ViewBindings.findChildViewById(rootView, id);
            if (fillWithPhysicalDeck == null) {
                break missingId;
            }

            id = R.id.questionInput;
            EditText questionInput = ViewBindings.findChildViewById(rootView, id);
            if (questionInput == null) {
                break missingId;
            }

            id = R.id.separator;
            // The separator is searched from the root like every other child, so it is found
            // wherever it sits in the tree.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.spreadDataContainer;
            NestedScrollView spreadDataContainer = ViewBindings.findChildViewById(rootView, id);
            if (spreadDataContainer == null) {
                break missingId;
            }

            id = R.id.spreadPlacesText;
            SpreadPlacesView spreadPlacesText = ViewBindings.findChildViewById(rootView, id);
            if (spreadPlacesText == null) {
                break missingId;
            }

            id = R.id.spreadPreview;
            SpreadPreviewView spreadPreview = ViewBindings.findChildViewById(rootView, id);
            if (spreadPreview == null) {
                break missingId;
            }

            id = R.id.startReadingButton;
            TextView startReadingButton = ViewBindings.findChildViewById(rootView, id);
            if (startReadingButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.topContainer;
            // findChildViewById skips the root, so topContainer is always a nested LinearLayout
            // and never the root itself, even though both share that class.
            LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the root must also be a LinearLayout or
            // this cast throws ClassCastException.
            return new MyspreadIntroViewBinding((LinearLayout) rootView, closeButton, fillWithPhysicalDeck,
                    questionInput, separator, spreadDataContainer, spreadPlacesText, spreadPreview, startReadingButton,
                    titleText, topContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException whose message ends with the full resource name
        // of the first child not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
