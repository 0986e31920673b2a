/*
 * Holds the views of the day_card_create_view layout: a FrameLayout root, an inner FrameLayout and
 * LinearLayout, a done button and a text input. Both inflate overloads create the tree from the
 * layout and pass it to bind. bind resolves the four children by id in declaration order and
 * returns a holder. Otherwise it throws a NullPointerException with the name of the first absent
 * id.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class DayCardCreateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout createDayAddContainer;

  @NonNull
  public final LinearLayout createDayContainer;

  @NonNull
  public final AppCompatButton createDayDone;

  @NonNull
  public final AppCompatEditText createDayInput;

  private DayCardCreateViewBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout createDayAddContainer,
      @NonNull final LinearLayout createDayContainer, @NonNull final AppCompatButton createDayDone,
      @NonNull final AppCompatEditText createDayInput) {
    this.rootView = rootView;
    this.createDayAddContainer = createDayAddContainer;
    this.createDayContainer = createDayContainer;
    this.createDayDone = createDayDone;
    this.createDayInput = createDayInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayCardCreateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayCardCreateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; only attachToParent decides the addView below, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.day_card_create_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayCardCreateViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.createDayAddContainer;
      // Each lookup only assigns a local variable. Nothing is stored until every child is found,
      // so a failed bind leaves no partial holder.
      FrameLayout createDayAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (createDayAddContainer == null) {
        break missingId;
      }

      id = R.id.createDayContainer;
      LinearLayout createDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (createDayContainer == null) {
        break missingId;
      }

      id = R.id.createDayDone;
      AppCompatButton createDayDone = ViewBindings.findChildViewById(rootView, id);
      if (createDayDone == null) {
        break missingId;
      }

      id = R.id.createDayInput;
      AppCompatEditText createDayInput = ViewBindings.findChildViewById(rootView, id);
      if (createDayInput == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all four lookups
      // have passed.
      return new DayCardCreateViewBinding((FrameLayout) rootView, createDayAddContainer,
          createDayContainer, createDayDone, createDayInput);
    }
    // Only reached by a break, where id is the constant of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
