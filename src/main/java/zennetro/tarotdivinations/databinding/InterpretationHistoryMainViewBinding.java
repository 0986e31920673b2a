/*
 * Binds the interpretation_history_main_view layout: a LinearLayout root holding a filter
 * TextView, a RecyclerView, a Material CircularProgressIndicator and an AppCompat SearchView. The
 * inflate methods inflate the layout and pass the root to bind. bind looks up the four children by
 * id in declaration order and stops at the first absent one. Only a complete set yields an
 * instance, so code holding the binding can use every field without null checks.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import zennetro.tarotdivinations.R;

/**
 * View binding class for interpretation_history_main_view layout.
 */
public final class InterpretationHistoryMainViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView filterButton;

    @NonNull
    public final RecyclerView intHistoryMainRecycler;

    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    @NonNull
    public final SearchView searchView;

    private InterpretationHistoryMainViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView filterButton, @NonNull RecyclerView intHistoryMainRecycler,
            @NonNull CircularProgressIndicator loadingIndicator, @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.filterButton = filterButton;
        this.intHistoryMainRecycler = intHistoryMainRecycler;
        this.loadingIndicator = loadingIndicator;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InterpretationHistoryMainViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InterpretationHistoryMainViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when attachToParent is true. The addView below attaches it and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.interpretation_history_main_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InterpretationHistoryMainViewBinding bind(@NonNull View rootView) {
        int id;
        // The order of the checks decides which id the error names when several are absent:
        // filterButton is reported first and searchView last.
        missingId: {
            id = R.id.filterButton;
            TextView filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            id = R.id.intHistoryMainRecycler;
            RecyclerView intHistoryMainRecycler = ViewBindings.findChildViewById(rootView, id);
            if (intHistoryMainRecycler == null) {
                break missingId;
            }

            id = R.id.loadingIndicator;
            CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.searchView;
            // The lookup's result is cast to the variable's type here. A view of another class
            // under this id, such as android.widget.SearchView, throws ClassCastException instead
            // of reaching the missing-id path.
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new InterpretationHistoryMainViewBinding((LinearLayout) rootView, filterButton,
                    intHistoryMainRecycler, loadingIndicator, searchView);
        }
        // Reached only through a break. id is the first missing child, and it is converted to its
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
