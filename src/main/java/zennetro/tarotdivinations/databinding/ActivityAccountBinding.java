/*
 * Wraps the account screen's inflated layout so callers reach its image buttons, text views,
 * spinner and two switches through typed final fields instead of repeated lookups. Callers can
 * inflate the layout with either inflate overload, or pass an already inflated tree to bind. Both
 * paths end in bind, which finds every child by id and only then calls the private constructor, so
 * an instance never exists with a missing view. The root LinearLayout is stored twice: as
 * rootView, which getRoot returns, and as the public main field.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

/**
 * Holds one reference per required child view plus the root. Every field is final and set once by
 * the constructor, so the references stay tied to the view tree that bind received.
 */
public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView deleteAccountButton;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final ImageView editNameButton;

  @NonNull
  public final TextView emailAddress;

  @NonNull
  public final Spinner intStylesSpinner;

  @NonNull
  public final ImageView logoutButton;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SwitchCompat sDisableAITranslation;

  @NonNull
  public final SwitchCompat sDisableCache;

  @NonNull
  public final TextView syncAIMeanings;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ActivityAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView deleteAccountButton, @NonNull TextView displayName,
      @NonNull ImageView editNameButton, @NonNull TextView emailAddress,
      @NonNull Spinner intStylesSpinner, @NonNull ImageView logoutButton,
      @NonNull LinearLayout main, @NonNull SwitchCompat sDisableAITranslation,
      @NonNull SwitchCompat sDisableCache, @NonNull TextView syncAIMeanings) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.deleteAccountButton = deleteAccountButton;
    this.displayName = displayName;
    this.editNameButton = editNameButton;
    this.emailAddress = emailAddress;
    this.intStylesSpinner = intStylesSpinner;
    this.logoutButton = logoutButton;
    this.main = main;
    this.sDisableAITranslation = sDisableAITranslation;
    this.sDisableCache = sDisableCache;
    this.syncAIMeanings = syncAIMeanings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no LayoutParams from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root.
    // Attachment stays off here so the returned view is the layout root rather than the parent. If
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup sets id before searching, so when a break leaves the block, id holds exactly
      // the view that was not found. Lookups run in this fixed order, so with several views
      // missing only the first is reported; for example, deleteAccountButton is named before
      // syncAIMeanings.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      TextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.editNameButton;
      ImageView editNameButton = ViewBindings.findChildViewById(rootView, id);
      if (editNameButton == null) {
        break missingId;
      }

      id = R.id.emailAddress;
      TextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.intStylesSpinner;
      Spinner intStylesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (intStylesSpinner == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      ImageView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // main is not searched for, because it is the root itself. The root must therefore be a
      // LinearLayout, or this cast throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.sDisableAITranslation;
      SwitchCompat sDisableAITranslation = ViewBindings.findChildViewById(rootView, id);
      if (sDisableAITranslation == null) {
        break missingId;
      }

      id = R.id.sDisableCache;
      SwitchCompat sDisableCache = ViewBindings.findChildViewById(rootView, id);
      if (sDisableCache == null) {
        break missingId;
      }

      id = R.id.syncAIMeanings;
      TextView syncAIMeanings = ViewBindings.findChildViewById(rootView, id);
      if (syncAIMeanings == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. main and the first argument are the same
      // object.
      return new ActivityAccountBinding((LinearLayout) rootView, closeButton, deleteAccountButton,
          displayName, editNameButton, emailAddress, intStylesSpinner, logoutButton, main,
          sDisableAITranslation, sDisableCache, syncAIMeanings);
    }
    // Turns the numeric id into its resource name so the message names the view in readable form
    // instead of as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces here, when bind runs, instead of as a later null dereference in
    // caller code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
