/*
 * Binds the chat_fragment layout: a LinearLayout root, exposed also as cMainContainer, together
 * with a RecyclerView, an EditText, two ImageViews, a TextView and two more LinearLayouts found
 * beneath it. Both inflate overloads end in bind, which casts the root, then resolves the six
 * children by id in a fixed order and builds the binding only if all are present; otherwise it
 * throws a NullPointerException naming the first missing id. getRoot and cMainContainer return the
 * same object, so either can be used to reach the top-level layout.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ChatFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the root for both parameters.
   */
  @NonNull
  public final LinearLayout cMainContainer;

  @NonNull
  public final RecyclerView cMainRecycler;

  @NonNull
  public final EditText cMessageInput;

  @NonNull
  public final ImageView cMessageSend;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextView selectedModel;

  @NonNull
  public final LinearLayout selectedModelContainer;

  @NonNull
  public final ImageView selectedModelImage;

  private ChatFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cMainContainer, @NonNull RecyclerView cMainRecycler,
      @NonNull EditText cMessageInput, @NonNull ImageView cMessageSend,
      @NonNull LinearLayout inputContainer, @NonNull TextView selectedModel,
      @NonNull LinearLayout selectedModelContainer, @NonNull ImageView selectedModelImage) {
    this.rootView = rootView;
    this.cMainContainer = cMainContainer;
    this.cMainRecycler = cMainRecycler;
    this.cMessageInput = cMessageInput;
    this.cMessageSend = cMessageSend;
    this.inputContainer = inputContainer;
    this.selectedModel = selectedModel;
    this.selectedModelContainer = selectedModelContainer;
    this.selectedModelImage = selectedModelImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when the caller asks to attach, so the parent only
    // supplies layout parameters; the root is then added manually, which throws if parent is null.
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Taken from the root instead of looked up, because findChildViewById searches only
      // descendants and would never return the root; a root of another type fails here with
      // ClassCastException before any lookup.
      LinearLayout cMainContainer = (LinearLayout) rootView;

      // Six lookups follow, and the first null one sets id to the value reported below, e.g. if
      // both cMessageSend and selectedModel are missing the message names cMessageSend.
      id = R.id.cMainRecycler;
      RecyclerView cMainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cMainRecycler == null) {
        break missingId;
      }

      id = R.id.cMessageInput;
      EditText cMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (cMessageInput == null) {
        break missingId;
      }

      id = R.id.cMessageSend;
      ImageView cMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (cMessageSend == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.selectedModel;
      TextView selectedModel = ViewBindings.findChildViewById(rootView, id);
      if (selectedModel == null) {
        break missingId;
      }

      id = R.id.selectedModelContainer;
      LinearLayout selectedModelContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedModelContainer == null) {
        break missingId;
      }

      id = R.id.selectedModelImage;
      ImageView selectedModelImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedModelImage == null) {
        break missingId;
      }

      return new ChatFragmentBinding((LinearLayout) rootView, cMainContainer, cMainRecycler,
          cMessageInput, cMessageSend, inputContainer, selectedModel, selectedModelContainer,
          selectedModelImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
