/*
 * Binds the chat_divider_message layout, which exposes no child views, so the binding only holds
 * its FrameLayout root for callers that need getRoot.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zennetro.tarotdivinations.R;

public final class ChatDividerMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ChatDividerMessageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDividerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDividerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because the root is added to it explicitly
    // after inflation.
    View root = inflater.inflate(R.layout.chat_divider_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDividerMessageBinding bind(@NonNull View rootView) {
    // Checked explicitly because there are no child lookups; a null root would otherwise pass the
    // cast and be wrapped unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChatDividerMessageBinding((FrameLayout) rootView);
  }
}
