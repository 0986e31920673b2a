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

/**
 * Java view holder for the StartAiChatItem layout resource file.
 */
public final class StartAiChatItemBinding implements ViewBinding {
      @NonNull
      private final LinearLayout rootView;

      /**
       * Start AI chat image preview.
       */
      @NonNull
      public final RoundedImageView singleRuneStartItem;

      /**
       * Start AI chat title.
       */
      @NonNull
      public final TextView textViewListItem;

      /**
       * Start AI chat description.
       */
      @NonNull
      public final TextView textViewListItemDesc;

      /**
       * Private; only bind calls this, with all three child views already found.
       */
      private StartAiChatItemBinding(@NonNull LinearLayout rootView,
          @NonNull RoundedImageView singleRuneStartItem, @NonNull TextView textViewListItem,
          @NonNull TextView textViewListItemDesc) {
            this.rootView = rootView;
            this.singleRuneStartItem = singleRuneStartItem;
            this.textViewListItem = textViewListItem;
            this.textViewListItemDesc = textViewListItemDesc;
      }

      @Override
      @NonNull
      public LinearLayout getRoot() {
            return rootView;
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource. Calling this method is equivalent to calling
      * {@code inflate(inflater, null, false)}.
       */
      @NonNull
      public static StartAiChatItemBinding inflate(@NonNull LayoutInflater inflater) {
            // Without a parent the root's layout attributes are not applied; the caller sets
            // layout parameters when it adds the view.
            return inflate(inflater, null, false);
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource.
       */
      @NonNull
      public static StartAiChatItemBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
            // parent resolves the root's layout parameters, but attaching is left to the step
            // below so the item root itself is returned.
            View root = inflater.inflate(R.layout.start_ai_chat_item, parent, false);
            if (attachToParent) {
                  // attachToParent true requires a non-null parent.
                  parent.addView(root);
            }
            return bind(root);
      }

      /**
       * Binds the provided {@code rootView}. It will assume that any child views have been inflated and injected already.
      * This does not create any new view hierarchy, so it can be used after inflation has occurred by some external means.
       *
       * This method is useful if inflation is done in code but bindings still need to be created.
      * To inflate from an xml resource and create bindings for it in one call, see {@link
      * #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
       *
       * @param rootView The view you wish to bind.
       * @return bindings for the passed in rootView
       * @throws NullPointerException If {@code rootView} is null or required views are missing.
       */
      @NonNull
      public static StartAiChatItemBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by name.
        int id;
        // Lookups stop at the first null; id keeps that view's id for the message, so later views
        // are not reported.
        missingId: {
          id = R.id.singleRuneStartItem;
          // The view must be a RoundedImageView; the assignment casts, and a plain ImageView under
          // this id throws ClassCastException.
          RoundedImageView singleRuneStartItem = ViewBindings.findChildViewById(rootView, id);
          if (singleRuneStartItem == null) {
            break missingId;
          }

          // Field names differ from the ids here: textView_list_item maps to textViewListItem and
          // textView_list_item_desc to textViewListItemDesc.
          id = R.id.textView_list_item;
          TextView textViewListItem = ViewBindings.findChildViewById(rootView, id);
          if (textViewListItem == null) {
            break missingId;
          }

          id = R.id.textView_list_item_desc;
          TextView textViewListItemDesc = ViewBindings.findChildViewById(rootView, id);
          if (textViewListItemDesc == null) {
            break missingId;
          }

          // The root must be a LinearLayout or ClassCastException is thrown.
          return new StartAiChatItemBinding((LinearLayout) rootView, singleRuneStartItem,
              textViewListItem, textViewListItemDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
