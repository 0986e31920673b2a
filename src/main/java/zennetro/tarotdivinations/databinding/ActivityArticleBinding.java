/*
 * Binds the article screen's layout to typed fields for an ad container, two text views and a
 * rounded header image. Both inflate overloads defer to bind, which looks up each child by id and
 * builds the instance only when all four are found. The root LinearLayout is exposed both through
 * getRoot and as main.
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

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class ActivityArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView suggestImprovement;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RoundedImageView toolbarImage;

  private ActivityArticleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull LinearLayout main,
      @NonNull TextView suggestImprovement, @NonNull TextView textView,
      @NonNull RoundedImageView toolbarImage) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.main = main;
    this.suggestImprovement = suggestImprovement;
    this.textView = textView;
    this.toolbarImage = toolbarImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is always the layout root, even when a parent is
    // given, and bind depends on that. Attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump past the return straight to the error path below.
    missingId: {
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, so it can never trigger the error path. It
      // fails only with ClassCastException if the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.suggestImprovement;
      TextView suggestImprovement = ViewBindings.findChildViewById(rootView, id);
      if (suggestImprovement == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbarImage;
      // The lookup's return type is inferred from this declaration. A view of another class under
      // this id fails with ClassCastException rather than taking the missing-view path.
      RoundedImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      return new ActivityArticleBinding((LinearLayout) rootView, adContainer, main,
          suggestImprovement, textView, toolbarImage);
    }
    // id still holds the value set just before the failed lookup, so the name matches the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
