/*
 * Binds the aiMeaning and myMeaning text views of the add_meaning_choice_view layout, under a
 * LinearLayout root. The inflate overloads inflate that layout and pass its root to bind. bind
 * finds aiMeaning first and then myMeaning, and throws NullPointerException naming the resource of
 * the first one missing.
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

public final class AddMeaningChoiceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aiMeaning;

  @NonNull
  public final TextView myMeaning;

  private AddMeaningChoiceViewBinding(@NonNull LinearLayout rootView, @NonNull TextView aiMeaning,
      @NonNull TextView myMeaning) {
    this.rootView = rootView;
    this.aiMeaning = aiMeaning;
    this.myMeaning = myMeaning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMeaningChoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMeaningChoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but not attached, so the returned
    // view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.add_meaning_choice_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMeaningChoiceViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.aiMeaning;
      TextView aiMeaning = ViewBindings.findChildViewById(rootView, id);
      if (aiMeaning == null) {
        break missingId;
      }

      // If both views are absent, the error names aiMeaning, because the search stops at the first
      // failure.
      id = R.id.myMeaning;
      TextView myMeaning = ViewBindings.findChildViewById(rootView, id);
      if (myMeaning == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, which getRoot then returns.
      return new AddMeaningChoiceViewBinding((LinearLayout) rootView, aiMeaning, myMeaning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
