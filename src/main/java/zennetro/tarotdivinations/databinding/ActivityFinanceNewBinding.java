/*
 * Binds the activity_finance_new layout: a RelativeLayout root plus nine required child views,
 * namely the jMainLayout LinearLayout, two Buttons, the mHintText TextView and five
 * RoundedImageViews. Callers get an instance from inflate, which inflates the layout and forwards
 * to bind, or from bind directly on a tree built elsewhere. bind looks the nine ids up one after
 * another and constructs the object only when all are present; otherwise it throws, naming the
 * first absent id. The fields are final and assigned once in the private constructor, so a binding
 * keeps pointing at the same views for its whole life.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class ActivityFinanceNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout jMainLayout;

  @NonNull
  public final Button mButtonAnswer;

  @NonNull
  public final Button mButtonDesc;

  @NonNull
  public final TextView mHintText;

  @NonNull
  public final RoundedImageView mRuneBottomFirst;

  @NonNull
  public final RoundedImageView mRuneBottomSecond;

  @NonNull
  public final RoundedImageView mRuneCenterFour;

  @NonNull
  public final RoundedImageView mRuneCenterThird;

  @NonNull
  public final RoundedImageView mRuneTopFive;

  /**
   * The constructor is private, so bind is the only way to build an instance. It stores the
   * references as given and performs no checks itself.
   */
  private ActivityFinanceNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout jMainLayout, @NonNull Button mButtonAnswer, @NonNull Button mButtonDesc,
      @NonNull TextView mHintText, @NonNull RoundedImageView mRuneBottomFirst,
      @NonNull RoundedImageView mRuneBottomSecond, @NonNull RoundedImageView mRuneCenterFour,
      @NonNull RoundedImageView mRuneCenterThird, @NonNull RoundedImageView mRuneTopFive) {
    this.rootView = rootView;
    this.jMainLayout = jMainLayout;
    this.mButtonAnswer = mButtonAnswer;
    this.mButtonDesc = mButtonDesc;
    this.mHintText = mHintText;
    this.mRuneBottomFirst = mRuneBottomFirst;
    this.mRuneBottomSecond = mRuneBottomSecond;
    this.mRuneCenterFour = mRuneCenterFour;
    this.mRuneCenterThird = mRuneCenterThird;
    this.mRuneTopFive = mRuneTopFive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinanceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinanceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false, so the inflater never attaches the view on its own.
    // When attachToParent is true, the root is added with addView, which requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_finance_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinanceNewBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nine nested ifs: each failed lookup breaks to the shared error path
    // below instead of returning.
    missingId: {
      id = R.id.jMainLayout;
      LinearLayout jMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (jMainLayout == null) {
        break missingId;
      }

      id = R.id.mButtonAnswer;
      Button mButtonAnswer = ViewBindings.findChildViewById(rootView, id);
      if (mButtonAnswer == null) {
        break missingId;
      }

      id = R.id.mButtonDesc;
      Button mButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (mButtonDesc == null) {
        break missingId;
      }

      id = R.id.mHintText;
      TextView mHintText = ViewBindings.findChildViewById(rootView, id);
      if (mHintText == null) {
        break missingId;
      }

      id = R.id.mRuneBottomFirst;
      RoundedImageView mRuneBottomFirst = ViewBindings.findChildViewById(rootView, id);
      if (mRuneBottomFirst == null) {
        break missingId;
      }

      id = R.id.mRuneBottomSecond;
      RoundedImageView mRuneBottomSecond = ViewBindings.findChildViewById(rootView, id);
      if (mRuneBottomSecond == null) {
        break missingId;
      }

      id = R.id.mRuneCenterFour;
      RoundedImageView mRuneCenterFour = ViewBindings.findChildViewById(rootView, id);
      if (mRuneCenterFour == null) {
        break missingId;
      }

      id = R.id.mRuneCenterThird;
      RoundedImageView mRuneCenterThird = ViewBindings.findChildViewById(rootView, id);
      if (mRuneCenterThird == null) {
        break missingId;
      }

      id = R.id.mRuneTopFive;
      RoundedImageView mRuneTopFive = ViewBindings.findChildViewById(rootView, id);
      if (mRuneTopFive == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout because the layout's top-level element is expected to
      // be one. If bind is called on a tree with a different root type, it fails here with
      // ClassCastException even after all nine children were found.
      return new ActivityFinanceNewBinding((RelativeLayout) rootView, jMainLayout, mButtonAnswer,
          mButtonDesc, mHintText, mRuneBottomFirst, mRuneBottomSecond, mRuneCenterFour,
          mRuneCenterThird, mRuneTopFive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
