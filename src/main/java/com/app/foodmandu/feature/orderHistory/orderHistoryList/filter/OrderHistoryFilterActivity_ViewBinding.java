/*
 * Connects OrderHistoryFilterActivity's six view fields and its two click handlers to the
 * activity's layout, and undoes that on unbind. The constructor requires each id to be present.
 * txt_done, txt_start_date and txt_end_date are each both a field and a click target, so each is
 * looked up once and then cast. Both date views route to the same onClick, which tells them apart
 * by view id.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryList.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.foodmandu.R;

public class OrderHistoryFilterActivity_ViewBinding implements Unbinder {
  public OrderHistoryFilterActivity target;

  public View doneView;

  public View startDateView;

  public View endDateView;

  @UiThread
  public OrderHistoryFilterActivity_ViewBinding(final OrderHistoryFilterActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    // Found as a plain View first so the same instance can be kept for removing its listener in
    // unbind, then cast to TextView for the field; the description string names both uses in any
    // lookup error.
    view = Utils.findRequiredView(source, R.id.txt_done, "field 'txtDone' and method 'onDoneClicked'");
    target.txtDone = Utils.castView(view, R.id.txt_done, "field 'txtDone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked(p0);
      }
    });
    // Same lookup-then-cast order as txt_done; the view is kept in startDateView for unbind.
    view = Utils.findRequiredView(source, R.id.txt_start_date, "field 'startDate' and method 'onClick'");
    target.startDate = Utils.castView(view, R.id.txt_start_date, "field 'startDate'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_date, "field 'endDate' and method 'onClick'");
    target.endDate = Utils.castView(view, R.id.txt_end_date, "field 'endDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderHistoryFilterActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToRefresh = null;
    target.txtEmpty = null;
    target.txtDone = null;
    target.startDate = null;
    target.endDate = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the activity.
    doneView.setOnClickListener(null);
    doneView = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
  }
}
