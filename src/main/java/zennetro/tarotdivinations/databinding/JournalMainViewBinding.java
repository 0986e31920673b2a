/*
 * Maps the journal_main_view layout, a LinearLayout root, onto seven typed fields: four
 * ImageViews, a RecyclerView, a SearchView and a nested LinearLayout. inflate produces the tree
 * and defers to bind, which finds all seven by id before constructing, so every field read after a
 * successful bind is non-null. A layout lacking any of them fails inside bind rather than at first
 * use of the field.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class JournalMainViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView jAddMenuButton;

  @NonNull
  public final ImageView jCloseButton;

  @NonNull
  public final ImageView jFilterButton;

  @NonNull
  public final ImageView jHistoryButton;

  @NonNull
  public final RecyclerView jRecycler;

  /**
   * Typed as the androidx.appcompat SearchView, so the view found under jSearchInput must be that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchView jSearchInput;

  @NonNull
  public final LinearLayout topBarLayout;

  /**
   * Only bind calls this, after each argument has passed its null check, so nothing is checked
   * again here.
   */
  private JournalMainViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView jAddMenuButton,
      @NonNull ImageView jCloseButton, @NonNull ImageView jFilterButton,
      @NonNull ImageView jHistoryButton, @NonNull RecyclerView jRecycler,
      @NonNull SearchView jSearchInput, @NonNull LinearLayout topBarLayout) {
    this.rootView = rootView;
    this.jAddMenuButton = jAddMenuButton;
    this.jCloseButton = jCloseButton;
    this.jFilterButton = jFilterButton;
    this.jHistoryButton = jHistoryButton;
    this.jRecycler = jRecycler;
    this.jSearchInput = jSearchInput;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; addView does it so that bind always receives
    // the layout root, not the parent.
    View root = inflater.inflate(R.layout.journal_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalMainViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // A layout missing both jFilterButton and jRecycler reports only jFilterButton, since it is
      // checked third and the first failure ends the block.
      id = R.id.jAddMenuButton;
      ImageView jAddMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (jAddMenuButton == null) {
        break missingId;
      }

      id = R.id.jCloseButton;
      ImageView jCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (jCloseButton == null) {
        break missingId;
      }

      id = R.id.jFilterButton;
      ImageView jFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (jFilterButton == null) {
        break missingId;
      }

      id = R.id.jHistoryButton;
      ImageView jHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (jHistoryButton == null) {
        break missingId;
      }

      id = R.id.jRecycler;
      RecyclerView jRecycler = ViewBindings.findChildViewById(rootView, id);
      if (jRecycler == null) {
        break missingId;
      }

      id = R.id.jSearchInput;
      SearchView jSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (jSearchInput == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the given root is some other view
      // type.
      return new JournalMainViewBinding((LinearLayout) rootView, jAddMenuButton, jCloseButton,
          jFilterButton, jHistoryButton, jRecycler, jSearchInput, topBarLayout);
    }
    // Converts the id into its readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
