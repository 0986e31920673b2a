/*
 * Binds the activity_new_aiinterpretation_item_simple_cards layout: a LinearLayout root wrapping
 * one FlexboxLayout container. inflate creates the tree detached, attaches it to a parent only
 * when asked, and passes the root to bind. bind looks up the container by ID and throws a
 * NullPointerException naming that ID if it is missing, so a returned binding always holds a
 * non-null saiSimpleCardsContainer.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import zennetro.tarotdivinations.R;

public final class ActivityNewAiinterpretationItemSimpleCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout saiSimpleCardsContainer;

  private ActivityNewAiinterpretationItemSimpleCardsBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout saiSimpleCardsContainer) {
    this.rootView = rootView;
    this.saiSimpleCardsContainer = saiSimpleCardsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAiinterpretationItemSimpleCardsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAiinterpretationItemSimpleCardsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_new_aiinterpretation_item_simple_cards, parent, false);
    // A non-null parent is required when this flag is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAiinterpretationItemSimpleCardsBinding bind(@NonNull View rootView) {
    // Remembers the ID being searched so that the error can name it.
    int id;
    missingId: {
      id = R.id.saiSimpleCardsContainer;
      FlexboxLayout saiSimpleCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (saiSimpleCardsContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes the cast throw ClassCastException.
      return new ActivityNewAiinterpretationItemSimpleCardsBinding((LinearLayout) rootView,
          saiSimpleCardsContainer);
    }
    // getResourceName converts the FlexboxLayout's integer ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
