/*
 * Wraps an inflated card of labelled amounts. Its included header row is bound as its own
 * LayoutListRowHeaderBinding, and its row container is a LinearLayout for callers to fill. bind
 * finds the container, then the header's root view, and hands that view to the header binding's
 * bind.
 */
package paystub.com.serveture.paystublibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import paystub.com.serveture.paystublibrary.R;

/**
 * A view binding for a card of labelled amounts: the included header row and the container of its
 * rows (layout_list_card_view.xml).
 */
public final class LayoutListCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LayoutListRowHeaderBinding header;

  private LayoutListCardViewBinding(@NonNull CardView rootView,
      @NonNull LinearLayout container,
      @NonNull LayoutListRowHeaderBinding header) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the card's own root, then added to the parent only on
    // request.
    View root = inflater.inflate(R.layout.layout_list_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListCardViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because it is the root of an included layout; the nested binding
      // below types its children.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding becomes the header field, giving callers the header's own views.
      LayoutListRowHeaderBinding binding_header = LayoutListRowHeaderBinding.bind(header);

      // The root must be the layout's CardView or the cast throws ClassCastException.
      return new LayoutListCardViewBinding((CardView) rootView, container, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
