/*
 * Binds a RelativeLayout list row holding a share ImageButton and a title TextView, so adapter
 * code can reach both directly. inflate creates the myspreads_item layout, optionally adds it to a
 * parent, and then calls bind. bind looks up the button first and the title second, and it gives
 * up at the first miss.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class MyspreadsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton mySpreadsItemShare;

  @NonNull
  public final TextView mySpreadsItemTitle;

  private MyspreadsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton mySpreadsItemShare, @NonNull TextView mySpreadsItemTitle) {
    this.rootView = rootView;
    this.mySpreadsItemShare = mySpreadsItemShare;
    this.mySpreadsItemTitle = mySpreadsItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyspreadsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyspreadsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here is the layout's top view, not the parent, because attachment is
    // always deferred to the explicit addView. Calling with attachToParent true and a null parent
    // throws NullPointerException at that addView.
    View root = inflater.inflate(R.layout.myspreads_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyspreadsItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.mySpreadsItemShare;
      ImageButton mySpreadsItemShare = ViewBindings.findChildViewById(rootView, id);
      if (mySpreadsItemShare == null) {
        break missingId;
      }

      id = R.id.mySpreadsItemTitle;
      TextView mySpreadsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mySpreadsItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. Any other root type
      // fails here with ClassCastException, even though both children were found.
      return new MyspreadsItemBinding((RelativeLayout) rootView, mySpreadsItemShare,
          mySpreadsItemTitle);
    }
    // id is the last value assigned before the break, so a row missing both views reports only the
    // share button, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
