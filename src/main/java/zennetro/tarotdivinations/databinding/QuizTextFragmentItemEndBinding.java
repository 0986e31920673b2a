/*
 * Binds the quiz_text_fragment_item_end layout: a LinearLayout root with four TextViews whose ids
 * refer to an answers count, an answers title, closing the quiz and starting over. bind is the
 * single place that turns a root view into an instance. It resolves the four children in order and
 * throws NullPointerException naming the first absent id, so no partial binding is ever returned.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class QuizTextFragmentItemEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qkItemAnswersCountText;

  @NonNull
  public final TextView qkItemAnswersTitleText;

  @NonNull
  public final TextView qkItemCloseQuiz;

  @NonNull
  public final TextView qkItemStartOver;

  /**
   * All four views are TextViews, so the compiler cannot catch arguments in the wrong order; bind
   * passes them in field order.
   */
  private QuizTextFragmentItemEndBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qkItemAnswersCountText, @NonNull TextView qkItemAnswersTitleText,
      @NonNull TextView qkItemCloseQuiz, @NonNull TextView qkItemStartOver) {
    this.rootView = rootView;
    this.qkItemAnswersCountText = qkItemAnswersCountText;
    this.qkItemAnswersTitleText = qkItemAnswersTitleText;
    this.qkItemCloseQuiz = qkItemCloseQuiz;
    this.qkItemStartOver = qkItemStartOver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizTextFragmentItemEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizTextFragmentItemEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation so the parent only sets layout parameters; addView
    // attaches afterwards and throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.quiz_text_fragment_item_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizTextFragmentItemEndBinding bind(@NonNull View rootView) {
    // Set only on a failed lookup, to the resource name of the missing id.
    String missingId;
    TextView qkItemAnswersCountText = ViewBindings.findChildViewById(rootView, R.id.qkItemAnswersCountText);
    if (qkItemAnswersCountText == null) {
      missingId = rootView.getResources().getResourceName(R.id.qkItemAnswersCountText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    TextView qkItemAnswersTitleText = ViewBindings.findChildViewById(rootView, R.id.qkItemAnswersTitleText);
    if (qkItemAnswersTitleText == null) {
      missingId = rootView.getResources().getResourceName(R.id.qkItemAnswersTitleText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    // Lookups run in the order count, title, close, start over, so a layout missing several of
    // these views reports only the earliest.
    TextView qkItemCloseQuiz = ViewBindings.findChildViewById(rootView, R.id.qkItemCloseQuiz);
    if (qkItemCloseQuiz == null) {
      missingId = rootView.getResources().getResourceName(R.id.qkItemCloseQuiz);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    TextView qkItemStartOver = ViewBindings.findChildViewById(rootView, R.id.qkItemStartOver);
    if (qkItemStartOver == null) {
      missingId = rootView.getResources().getResourceName(R.id.qkItemStartOver);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    // The root cast throws ClassCastException if the root is not a LinearLayout.
    return new QuizTextFragmentItemEndBinding((LinearLayout) rootView, qkItemAnswersCountText,
        qkItemAnswersTitleText, qkItemCloseQuiz, qkItemStartOver);
  }
}
