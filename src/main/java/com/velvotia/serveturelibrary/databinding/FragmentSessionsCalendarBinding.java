/*
 * Binds the fragment_sessions_calendar layout. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind looks up a
 * SessionsCalendarView, a RecyclerView and a TextView by id and keeps them in final fields.
 * Callers then read those fields and show getRoot, and a binding is only produced when all three
 * children are found.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.provider.view.calendar.SessionsCalendarView;

public final class FragmentSessionsCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SessionsCalendarView calendarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoSession;

  private FragmentSessionsCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull SessionsCalendarView calendarView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNoSession) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.recyclerView = recyclerView;
    this.tvNoSession = tvNoSession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionsCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // done by hand below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sessions_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so when a lookup returns null and breaks out, the message
    // below names that view; e.g. a layout lacking recyclerView reports R.id.recyclerView, not
    // calendar_view.
    missingId: {
      id = R.id.calendar_view;
      SessionsCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_session;
      TextView tvNoSession = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSession == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new FragmentSessionsCalendarBinding((LinearLayout) rootView, calendarView,
          recyclerView, tvNoSession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
