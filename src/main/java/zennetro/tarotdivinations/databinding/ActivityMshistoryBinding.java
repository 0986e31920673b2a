/*
 * Wraps the activity_mshistory layout in an object exposing its LinearLayout root and five
 * children: clear and close image views, a RecyclerView, a FrameLayout title container and a title
 * text view. Both inflate overloads finish in bind, which searches for each child in a fixed order
 * and creates the binding only if none is missing. As a result, every public field refers to a
 * view from the same inflated tree.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ActivityMshistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView msHistoryClear;

  @NonNull
  public final ImageView msHistoryClose;

  @NonNull
  public final RecyclerView msHistoryRecycler;

  @NonNull
  public final FrameLayout msHistoryTitleContainer;

  @NonNull
  public final TextView msHistoryTopTitle;

  private ActivityMshistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView msHistoryClear, @NonNull ImageView msHistoryClose,
      @NonNull RecyclerView msHistoryRecycler, @NonNull FrameLayout msHistoryTitleContainer,
      @NonNull TextView msHistoryTopTitle) {
    this.rootView = rootView;
    this.msHistoryClear = msHistoryClear;
    this.msHistoryClose = msHistoryClose;
    this.msHistoryRecycler = msHistoryRecycler;
    this.msHistoryTitleContainer = msHistoryTitleContainer;
    this.msHistoryTopTitle = msHistoryTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMshistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMshistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root parent-based layout params while
    // keeping it the returned view, so bind sees the layout root. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mshistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMshistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first failed lookup breaks here. With msHistoryClose and msHistoryTopTitle both absent,
    // id is R.id.msHistoryClose at the break, and only that name reaches the message.
    missingId: {
      id = R.id.msHistoryClear;
      ImageView msHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (msHistoryClear == null) {
        break missingId;
      }

      id = R.id.msHistoryClose;
      ImageView msHistoryClose = ViewBindings.findChildViewById(rootView, id);
      if (msHistoryClose == null) {
        break missingId;
      }

      id = R.id.msHistoryRecycler;
      RecyclerView msHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (msHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.msHistoryTitleContainer;
      FrameLayout msHistoryTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (msHistoryTitleContainer == null) {
        break missingId;
      }

      id = R.id.msHistoryTopTitle;
      TextView msHistoryTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (msHistoryTopTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, so a wrong root type throws ClassCastException
      // after the five lookups succeed.
      return new ActivityMshistoryBinding((LinearLayout) rootView, msHistoryClear, msHistoryClose,
          msHistoryRecycler, msHistoryTitleContainer, msHistoryTopTitle);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
