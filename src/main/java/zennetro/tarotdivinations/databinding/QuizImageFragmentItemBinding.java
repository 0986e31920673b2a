/*
 * Binds the quiz_image_fragment_item layout: a RelativeLayout root holding a FloatingActionButton,
 * a FlexboxLayout container and a description TextView. inflate always leads to bind, which looks
 * up these three children in a fixed order. It throws NullPointerException with the resource name
 * of the first one absent, and otherwise builds a binding whose references never change.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import zennetro.tarotdivinations.R;

public final class QuizImageFragmentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton qdItemButtonNext;

  /**
   * A FlexboxLayout from the Google flexbox library; the layout must declare that exact class, or
   * the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final FlexboxLayout qdItemDescContainer;

  @NonNull
  public final TextView qdItemDescText;

  /**
   * Private; bind calls it only after all three lookups have returned non-null views.
   */
  private QuizImageFragmentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton qdItemButtonNext,
      @NonNull FlexboxLayout qdItemDescContainer, @NonNull TextView qdItemDescText) {
    this.rootView = rootView;
    this.qdItemButtonNext = qdItemButtonNext;
    this.qdItemDescContainer = qdItemDescContainer;
    this.qdItemDescText = qdItemDescText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizImageFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizImageFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false during inflation, so the parent only supplies layout parameters;
    // addView attaches afterwards and throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.quiz_image_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizImageFragmentItemBinding bind(@NonNull View rootView) {
    // Filled only on a failed lookup, with the resource name used in the exception message.
    String missingId;
    FloatingActionButton qdItemButtonNext = ViewBindings.findChildViewById(rootView, R.id.qdItemButtonNext);
    if (qdItemButtonNext == null) {
      missingId = rootView.getResources().getResourceName(R.id.qdItemButtonNext);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    FlexboxLayout qdItemDescContainer = ViewBindings.findChildViewById(rootView, R.id.qdItemDescContainer);
    if (qdItemDescContainer == null) {
      missingId = rootView.getResources().getResourceName(R.id.qdItemDescContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    // Checked last, so its absence is reported only when the button and the container were both
    // found.
    TextView qdItemDescText = ViewBindings.findChildViewById(rootView, R.id.qdItemDescText);
    if (qdItemDescText == null) {
      missingId = rootView.getResources().getResourceName(R.id.qdItemDescText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    // A root that is not a RelativeLayout throws ClassCastException at this cast.
    return new QuizImageFragmentItemBinding((RelativeLayout) rootView, qdItemButtonNext,
        qdItemDescContainer, qdItemDescText);
  }
}
