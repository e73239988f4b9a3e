package paystub.com.serveture.paystublibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import paystub.com.serveture.paystublibrary.R;

/**
 * A view binding for a header list item with a message.
 *
 * <p>This class represents a view that contains a message. The class provides methods for
 * creating, binding and accessing the views in the layout.</p>
 *
 * <p>Usage:</p> <pre>
 * ListItemHeaderMessageBinding headerMessage = ListItemHeaderMessageBinding.inflate(LayoutInflater.from(context));
 * // Access the message view via headerMessage.tvMessage
 * </pre>
 */
public final class ListItemHeaderMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMessage;

  private ListItemHeaderMessageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHeaderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHeaderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done separately so bind sees the same
    // view either way.
    View root = inflater.inflate(R.layout.list_item_header_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHeaderMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Only tv_message is required; a missing one breaks out with its id still set.
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Casting assumes the layout root is a FrameLayout; changing the root type breaks this.
      return new ListItemHeaderMessageBinding((FrameLayout) rootView, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked exception, so callers get no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
