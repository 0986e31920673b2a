/*
 * Wraps the activity_history layout in an object exposing its LinearLayout root and five children:
 * two image buttons, a text view, a RecyclerView and the top-bar RelativeLayout. Both inflate
 * overloads lead into bind, which looks the children up in a fixed order and builds no binding if
 * any one is absent, so every public field is non-null once constructed.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hCloseButton;

  @NonNull
  public final ImageView hFilterButton;

  @NonNull
  public final TextView hHistoryFilterButton;

  @NonNull
  public final RecyclerView hRecycler;

  @NonNull
  public final RelativeLayout topBarLayout;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView hCloseButton,
      @NonNull ImageView hFilterButton, @NonNull TextView hHistoryFilterButton,
      @NonNull RecyclerView hRecycler, @NonNull RelativeLayout topBarLayout) {
    this.rootView = rootView;
    this.hCloseButton = hCloseButton;
    this.hFilterButton = hFilterButton;
    this.hHistoryFilterButton = hHistoryFilterButton;
    this.hRecycler = hRecycler;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only to derive layout params. Attaching happens afterwards
    // so that bind sees the layout root rather than parent, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order close button, filter button, filter text, recycler, top bar. The
    // first null breaks here with id naming it, so if both hRecycler and topBarLayout are missing,
    // the exception reports hRecycler.
    missingId: {
      id = R.id.hCloseButton;
      ImageView hCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (hCloseButton == null) {
        break missingId;
      }

      id = R.id.hFilterButton;
      ImageView hFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (hFilterButton == null) {
        break missingId;
      }

      id = R.id.hHistoryFilterButton;
      TextView hHistoryFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (hHistoryFilterButton == null) {
        break missingId;
      }

      id = R.id.hRecycler;
      RecyclerView hRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hRecycler == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as ClassCastException only after
      // all five children were found.
      return new ActivityHistoryBinding((LinearLayout) rootView, hCloseButton, hFilterButton,
          hHistoryFilterButton, hRecycler, topBarLayout);
    }
    // getResourceName returns the package:type/entry form of the id, which is what the thrown
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
