/*
 * Shows the user's notification inbox as a paged list with pull-to-refresh and endless scrolling.
 * loadNotifications asks UserNotificationHttpService for the current page, and
 * UserNotificationCallback passes the results to populateList. populateList creates the adapter on
 * the first result, drops the loading placeholder, appends items, switches the empty view and
 * attaches the scroll listener. The fields page, isRefreshing and the notifications list are
 * shared among these steps, and the adapter reads the same list. onViewCreated creates the
 * callbacks before it makes its first load, because each request hands userNotificationCallback to
 * the service.
 */
package com.app.foodmandu.feature.migratedModule.Notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.foodmandu.R;
import com.app.foodmandu.feature.base.BaseMvpFragment;
import com.app.foodmandu.feature.http.UserNotificationHttpService;
import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.model.listener.EmptyListener;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.customView.EndlessRecyclerViewScrollListener;
import com.app.foodmandu.util.customView.HorizontalDividerItemDecoration;
import com.app.foodmandu.util.progresswheel.LoadProgressWheel;
import com.app.foodmandu.util.routes.Routes;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.txvTitleBar)
    TextView txvTitleBar;

    @BindView(R.id.img_home)
    ImageView imgHome;

    public View rootView;
    public TextView emptyView;

    public NotificationAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public LoadProgressWheel progressWheel;
    public boolean isRefreshing;
    /**
     * The adapter holds this same list, so every change here must be followed by a notify call; a
     * trailing null is the loading row added by onLoadMore.
     */
    public final ArrayList notifications = new ArrayList();

    /**
     * Page numbers start at 1. onLoadMore raises the page, onRefresh resets it, and onError sets
     * it to the page the service reports.
     */
    public int page = 1;
    public NotificationAdapter.NotificationClickListener clickListener;

    public EmptyCallback emptyCallback;
    public UserNotificationCallback userNotificationCallback;
    public EndlessRecyclerViewCallback endlessScrollCallback;

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    // refresh the list
    @Override
    public void onRefresh() {
        // Resetting to page 1 with isRefreshing set makes loadNotifications clear the list and
        // show the swipe wheel instead of the dialog.
        page = 1;
        isRefreshing = true;
        loadNotifications();
    }

    // load notification items from api and handle their callbacks
    public void loadNotifications() {
        // There are three cases. A refresh of page 1 shows the wheel, clears the list and notifies
        // the adapter, because the adapter already shows rows. A first load of page 1 shows a
        // dialog and clears the list, with no notify because the adapter may still be null. A
        // later page shows nothing extra, since onLoadMore has already added the placeholder row.
        if (page == 1 && isRefreshing) {
            progressWheel.show();
            notifications.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        } else if (page == 1) {
            Util.showProgressDialog(getContext(), "");
            notifications.clear();
        }

        UserNotificationHttpService.loadNotifications(page, getContext(), userNotificationCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_notification, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txvTitleBar.setText("Inbox");
        imgHome.setVisibility(View.GONE);

        SwipeRefreshLayout wrapperLayout = rootView.findViewById(R.id.refreshWrapper);
        progressWheel = new LoadProgressWheel(wrapperLayout, getContext());
        wrapperLayout.setOnRefreshListener(this);

        emptyView = rootView.findViewById(R.id.empty_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(getContext()));
        // On the first creation the adapter is still null here; populateList builds it and sets it
        // once data arrives.
        recyclerView.setAdapter(adapter);
        userNotificationCallback = new UserNotificationCallback();
        emptyCallback = new EmptyCallback();
        clickListener = new UserNotificationClickCallback();
        endlessScrollCallback = new EndlessRecyclerViewCallback(layoutManager);
        // If the fragment instance already holds notifications, no request is made and only
        // endless scrolling is attached.
        if (notifications.isEmpty()) {
            loadNotifications();
        } else {
            recyclerView.addOnScrollListener(endlessScrollCallback);
        }
    }

    public class EndlessRecyclerViewCallback extends EndlessRecyclerViewScrollListener {

        public EndlessRecyclerViewCallback(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore() {
            // With 20 rows, this appends null at index 20 and notifies an insertion there, so the
            // adapter shows a progress row while the next page loads.
            page++;
            notifications.add(null);
            adapter.notifyItemInserted(notifications.size() - 1);
            loadNotifications();
        }
    }

    public class EmptyCallback implements EmptyListener {

        @Override
        public void onEmpty() {
            // Called by populateList after each result, according to whether the shared list ended
            // up empty.
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public void onNotEmpty() {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public class UserNotificationClickCallback implements NotificationAdapter.NotificationClickListener {
        /** The inbox the tapped row belongs to. */
        public final NotificationFragment fragment = NotificationFragment.this;
    }


    public class UserNotificationCallback implements UserNotificationHttpService.UserNotificationListener {

        @Override
        public void onNotificationsLoaded(int page, List newsList) {
            // Clears the scroll listener's loading state so that a later scroll can ask for the
            // next page.
            endlessScrollCallback.setLoading(false);
            if (isRefreshing) {
                progressWheel.hide();
            }
            isRefreshing = false;
            // The page argument hides the field of the same name. Only a page-1 load opens the
            // dialog, so it is closed only then.
            if (page == 1) {
                Util.hideProgressDialog();
            }
            populateList(newsList);
        }

        @Override
        public void onError(int page, String errorMsg) {
            // Passing an empty list to populateList still removes the placeholder row and updates
            // the empty view.
            NotificationFragment.this.page = page;
            endlessScrollCallback.setLoading(false);
            if (isRefreshing) {
                progressWheel.hide();
            }
            isRefreshing = false;
            Util.hideProgressDialog();
            if (Util.isNetworkAvailable(getContext())) {
                Util.showToast(getContext(), errorMsg);
            } else {
                Util.showToast(getContext(), "Error fetching notifications. Please try again.");
            }
            populateList(new ArrayList<>());
        }

        @Override
        public void onServiceUnavailable(String maintenanceModeText) {
            // Opens the maintenance screen with the server's text; no list update, spinner or
            // loading state is reset on this path.
            Routes.openMaintenanceMode(getContext(), maintenanceModeText);
        }
    }

    /**
     * On the first call the adapter is created around the shared list. Later calls remove the last
     * entry when any null is present, because onLoadMore only ever appends it at the end. For
     * example, with 20 rows plus the placeholder, index 20 is removed and notifyItemRemoved(20) is
     * sent; adding 10 items then sends notifyItemRangeInserted(20, 10).
     */
    private void populateList(List list) {
        if (adapter == null) {
            notifications.addAll(list);
            adapter = new NotificationAdapter(getContext(), notifications, clickListener);
            recyclerView.setAdapter(adapter);
        } else {
            // drop the loading placeholder before appending the next page
            if (notifications.contains(null)) {
                notifications.remove(notifications.size() - 1);
                adapter.notifyItemRemoved(notifications.size());
            }
            notifications.addAll(list);
            // On page 1 the list was cleared before the request, so the whole data set is reported
            // as changed.
            if (page == 1)
                adapter.notifyDataSetChanged();
            else
                adapter.notifyItemRangeInserted(notifications.size() - list.size(), list.size());
        }

        if(notifications.size() == 0) {
            emptyCallback.onEmpty();
        } else {
            emptyCallback.onNotEmpty();
        }

        // The scroll listener is attached only after data arrives, so endless loading cannot start
        // before the first page.
        recyclerView.addOnScrollListener(endlessScrollCallback);
    }

}
