/*
 * Binds the myspread_categories layout, whose root is itself a RecyclerView, so bind performs no
 * child lookup. It only checks the given view for null and casts it, and the binding exposes that
 * one view both as the root and as catRV.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zennetro.tarotdivinations.R;

public final class MyspreadCategoriesBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Refers to the same object as rootView, because the RecyclerView is the layout root.
     */
    @NonNull
    public final RecyclerView catRV;

    private MyspreadCategoriesBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView catRV) {
        this.rootView = rootView;
        this.catRV = catRV;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MyspreadCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyspreadCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.myspread_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyspreadCategoriesBinding bind(@NonNull View rootView) {
        // An explicit null is rejected with a NullPointerException carrying the parameter name;
        // without this check, casting null would succeed and produce a binding holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than RecyclerView fails here with ClassCastException.
        RecyclerView catRV = (RecyclerView) rootView;

        return new MyspreadCategoriesBinding((RecyclerView) rootView, catRV);
    }
}
