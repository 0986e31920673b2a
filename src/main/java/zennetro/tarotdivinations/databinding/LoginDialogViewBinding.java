/*
 * Holds typed references to the login_dialog_view layout under a LinearLayout root: a SignInButton
 * widget from the com.google.android.gms library, and two TextViews, tryWithoutAccountButton and
 * twitterSignInButton. inflate builds the view tree, and bind looks the three children up by id,
 * returning a binding only if all are found. This class sets no listeners on any of them.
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

import com.google.android.gms.common.SignInButton;

import zennetro.tarotdivinations.R;

public final class LoginDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SignInButton googleSignInButton;

  @NonNull
  public final TextView tryWithoutAccountButton;

  @NonNull
  public final TextView twitterSignInButton;

  private LoginDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull SignInButton googleSignInButton, @NonNull TextView tryWithoutAccountButton,
      @NonNull TextView twitterSignInButton) {
    this.rootView = rootView;
    this.googleSignInButton = googleSignInButton;
    this.tryWithoutAccountButton = tryWithoutAccountButton;
    this.twitterSignInButton = twitterSignInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so layout_ attributes on the root element are not applied and the caller
    // decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.googleSignInButton;
      // The layout must declare SignInButton, or a subclass, under this id, or the typed
      // assignment throws ClassCastException.
      SignInButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.tryWithoutAccountButton;
      TextView tryWithoutAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (tryWithoutAccountButton == null) {
        break missingId;
      }

      // twitterSignInButton is typed as a plain TextView, so only TextView methods are reachable
      // through this field.
      id = R.id.twitterSignInButton;
      TextView twitterSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterSignInButton == null) {
        break missingId;
      }

      return new LoginDialogViewBinding((LinearLayout) rootView, googleSignInButton,
          tryWithoutAccountButton, twitterSignInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
