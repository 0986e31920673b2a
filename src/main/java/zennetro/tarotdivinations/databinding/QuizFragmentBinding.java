/*
 * Binds the quiz_fragment layout: a RelativeLayout root with a close ImageView, a title TextView,
 * a ViewPager2 and a RelativeLayout top container. Every inflation ends in bind, which finds the
 * four children in order and stops with a NullPointerException naming the first missing id. Only
 * after all four are found does it construct the binding, so all the public fields are non-null.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import zennetro.tarotdivinations.R;

public final class QuizFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qClose;

  @NonNull
  public final TextView qTitle;

  @NonNull
  public final ViewPager2 qViewPager;

  /**
   * A RelativeLayout child found by its own id; it is separate from the root even though both have
   * the same type.
   */
  @NonNull
  public final RelativeLayout qkTopContainer;

  /**
   * Private, so the only way to get an instance is through bind's checked lookups.
   */
  private QuizFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView qClose,
      @NonNull TextView qTitle, @NonNull ViewPager2 qViewPager,
      @NonNull RelativeLayout qkTopContainer) {
    this.rootView = rootView;
    this.qClose = qClose;
    this.qTitle = qTitle;
    this.qViewPager = qViewPager;
    this.qkTopContainer = qkTopContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachment happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.quiz_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizFragmentBinding bind(@NonNull View rootView) {
    // Set only when a lookup fails, to the full resource name of the absent id for the exception
    // message.
    String missingId;
    ImageView qClose = ViewBindings.findChildViewById(rootView, R.id.qClose);
    if (qClose == null) {
      missingId = rootView.getResources().getResourceName(R.id.qClose);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    TextView qTitle = ViewBindings.findChildViewById(rootView, R.id.qTitle);
    if (qTitle == null) {
      missingId = rootView.getResources().getResourceName(R.id.qTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    // The result is cast to ViewPager2 at this assignment, so an id held by another view class
    // throws ClassCastException here rather than at the null check.
    ViewPager2 qViewPager = ViewBindings.findChildViewById(rootView, R.id.qViewPager);
    if (qViewPager == null) {
      missingId = rootView.getResources().getResourceName(R.id.qViewPager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    RelativeLayout qkTopContainer = ViewBindings.findChildViewById(rootView, R.id.qkTopContainer);
    if (qkTopContainer == null) {
      missingId = rootView.getResources().getResourceName(R.id.qkTopContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    // The root cast throws ClassCastException unless the layout's root is a RelativeLayout.
    return new QuizFragmentBinding((RelativeLayout) rootView, qClose, qTitle, qViewPager, qkTopContainer);
  }
}
