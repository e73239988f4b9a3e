/*
 * Inflates the tax statement layout and looks up its four required child views by id once, keeping
 * them as final fields. Both inflate methods inflate without attaching, add the root to the parent
 * by hand if asked, and then call bind. bind either returns a complete binding or throws, naming
 * the first missing id.
 */
package paystub.com.serveture.paystublibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import paystub.com.serveture.paystublibrary.R;

/**
 * A view binding for the tax statements screen: its toolbar, the list, the info text and the
 * progress bar (activity_bold_taxstatement.xml).
 */
public final class ActivityBoldTaxstatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBoldTaxstatementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView info,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.info = info;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoldTaxstatementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout params aren't resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoldTaxstatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. If attachToParent is true with a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bold_taxstatement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoldTaxstatementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id that failed. The order of
      // checks is info, progress bar, list and toolbar.
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root isn't a LinearLayout, which
      // getRoot's declared type depends on.
      return new ActivityBoldTaxstatementBinding((LinearLayout) rootView, info, progressBar, recyclerView, toolbar);
    }
    // getResourceName gives the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
