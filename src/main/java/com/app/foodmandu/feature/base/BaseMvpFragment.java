/*
 * Base for Mosby MVP fragments that routes the BaseView calls to Util helpers. Error, info,
 * warning and success messages all become toasts, loading shows or hides a progress dialog, and
 * connectivity is checked against the fragment's context. onCreate takes the activity's support
 * fragment manager, may post a DetailNavEvent on the default EventBus for the current user, and
 * creates the analytics helper that logAnalyticsEvent reuses.
 */
package com.app.foodmandu.feature.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.app.foodmandu.enums.AddressWhich;
import com.app.foodmandu.feature.analytics.FirebaseAnalyticsHelper;
import com.app.foodmandu.feature.shared.base.BaseView;
import com.app.foodmandu.model.UserDetail;
import com.app.foodmandu.model.event.DetailNavEvent;
import com.app.foodmandu.util.Util;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> implements BaseView {
    
    /**
     * Assigned in onCreate only when an activity is attached; otherwise it stays null.
     */
    public FragmentManager fragmentManager;
    /**
     * Created in onCreate, or lazily by logAnalyticsEvent when onCreate returned early without an
     * activity.
     */
    public FirebaseAnalyticsHelper analyticsHelper;

    public void showErrorMessage(String message) {
        showToast(message);
    }

    public void showInfoMessage(String message) {
        showToast(message);
    }

    public void showWarningMessage(String message) {
        showToast(message);
    }

    @Override
    public final void hideLoading() {
        // Skips the call while detached (no context). hideProgress below has no such check.
        if (getContext() != null) {
            Util.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        Util.showProgressDialog(getContext(), "");
    }

    @Override
    public Context getActivityContext() {
        return getContext();
    }

    @Override
    public final boolean isConnected() {
        return Util.isNetworkAvailable(getContext());
    }

    public void showSuccessMessage(String message) {
        showToast(message);
    }

    /** Shows the title in the hosting activity's bar. */
    public void setScreenTitle(String title) {
        if (getActivity() != null)
            getActivity().setTitle(title);
    }

    public void logAnalyticsEvent(String screenName) {
        // Lazy creation covers the case where onCreate returned before building the helper.
        if (analyticsHelper == null)
            analyticsHelper = new FirebaseAnalyticsHelper(getContext());
        analyticsHelper.logScreenView(screenName);
    }

    @Override
    public final void hideProgress() {
        Util.hideProgressDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a host activity there is no fragment manager to read. The rest of setup,
        // including the event post and the analytics helper, is then skipped.
        if (getActivity() == null)
            return;
        fragmentManager = getActivity().getSupportFragmentManager();
        // Evaluated as (address present && logged in) || guest. A guest therefore posts the event
        // even when the first address is null, and the event then carries null.
        if (UserDetail.getUserDetail(AddressWhich.ADDRESS1) != null && Util.isLoggedIn() || Util.isGuestUser()) {
            EventBus.getDefault().post(new DetailNavEvent(UserDetail.getUserDetail(AddressWhich.ADDRESS1)));
        }
        // Replaces any helper that logAnalyticsEvent created earlier.
        analyticsHelper = new FirebaseAnalyticsHelper(getContext());
    }

    @Override
    public final void showToast(String message) {
        Util.showToast(getContext(), message);
    }
}
