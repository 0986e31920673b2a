/*
 * Binds the quiz_text_fragment_item layout: a RelativeLayout root with a FloatingActionButton, a
 * FlexboxLayout for keywords and a RoundedImageView. Both inflate overloads route through bind,
 * which resolves the three children in order and stops with a NullPointerException naming the
 * first missing id. Only a fully resolved set of views reaches the private constructor.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class QuizTextFragmentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton qkItemButtonNext;

  @NonNull
  public final FlexboxLayout qkItemKeywordsContainer;

  /**
   * RoundedImageView comes from the makeramen library, so the layout must declare that class for
   * the typed lookup to succeed instead of throwing ClassCastException.
   */
  @NonNull
  public final RoundedImageView qkItemRune;

  /**
   * Private; reached only from bind after every lookup succeeded.
   */
  private QuizTextFragmentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton qkItemButtonNext,
      @NonNull FlexboxLayout qkItemKeywordsContainer, @NonNull RoundedImageView qkItemRune) {
    this.rootView = rootView;
    this.qkItemButtonNext = qkItemButtonNext;
    this.qkItemKeywordsContainer = qkItemKeywordsContainer;
    this.qkItemRune = qkItemRune;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizTextFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizTextFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; addView attaches when asked and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.quiz_text_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizTextFragmentItemBinding bind(@NonNull View rootView) {
    // Holds the resource name of the first absent view, for the exception message.
    String missingId;
    FloatingActionButton qkItemButtonNext = ViewBindings.findChildViewById(rootView, R.id.qkItemButtonNext);
    if (qkItemButtonNext == null) {
      missingId = rootView.getResources().getResourceName(R.id.qkItemButtonNext);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    FlexboxLayout qkItemKeywordsContainer = ViewBindings.findChildViewById(rootView, R.id.qkItemKeywordsContainer);
    if (qkItemKeywordsContainer == null) {
      missingId = rootView.getResources().getResourceName(R.id.qkItemKeywordsContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    RoundedImageView qkItemRune = ViewBindings.findChildViewById(rootView, R.id.qkItemRune);
    if (qkItemRune == null) {
      missingId = rootView.getResources().getResourceName(R.id.qkItemRune);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    // The root is cast to RelativeLayout and throws ClassCastException if the layout's root has
    // another type.
    return new QuizTextFragmentItemBinding((RelativeLayout) rootView, qkItemButtonNext,
        qkItemKeywordsContainer, qkItemRune);
  }
}
