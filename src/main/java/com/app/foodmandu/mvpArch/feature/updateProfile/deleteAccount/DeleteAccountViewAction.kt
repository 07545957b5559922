/*
 * Bundles two roles in one class: as a Mosby view action it runs presenter work for an attached
 * view, and as a dialog click listener it ends the session after a successful delete. What target
 * must be depends on the role: run casts it to DeleteAccountPresenter and onClick casts it to
 * DeleteAccountFragment, so passing the wrong one throws a ClassCastException.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.home.HomeFragment
import com.app.foodmandu.feature.http.GuestLoginHttpService
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.util.GlobalUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import com.app.foodmandu.util.routes.Routes
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import org.greenrobot.eventbus.EventBus

class DeleteAccountViewAction(val target: Any, val actionKind: Int) : MvpBasePresenter.ViewAction<DeleteAccountView>, SweetAlertDialog.OnSweetClickListener {

    // actionKind 0 clears the stored user info, any other kind loads the deletion form
    override fun run(view: DeleteAccountView) {
        when (actionKind) {
            0 -> {
                val presenter = target as DeleteAccountPresenter
                // Completion goes to a handler that does nothing, and errors are only printed.
                presenter.accountInteractor.userInfoClearTask().observeOnMain()?.subscribe(
                    UserInfoClearCompleteHandler::invoke,
                    UserInfoClearErrorHandler::invoke
                )
            }
            else -> {
                val presenter = target as DeleteAccountPresenter
                view.hideLoading()
                // Same pattern as deleteAccount: the emitted token feeds DeleteFormRequestMapper,
                // and the form reaches the view through DeleteFormSuccessHandler.
                presenter.createSingle()
                    .flatMap(DeleteFormRequestMapper(presenter)::invoke)
                    .observeOnMain()
                    ?.subscribe(
                        DeleteFormSuccessHandler(view)::invoke,
                        DeleteFormErrorHandler(view)::invoke
                    )?.apply {
                        presenter.disposables?.add(this)
                    }
            }
        }
    }

    override fun onClick(sweetAlertDialog: SweetAlertDialog) {
        // Requires the fragment as target, as passed by showDeleteSuccess.
        val fragment = target as DeleteAccountFragment
        GlobalUtils.isInitialized = false
        Util.clearSession()
        EventBus.getDefault().post(LoginEvent().apply { })
        // The fragment is set as listener, so its setGuestLoginStatus handles the outcome.
        GuestLoginHttpService().apply {
            showProgress = !showProgress
            context = fragment.context
            start()
            setListener(fragment)
        }
        // Leaves the deletion screen for a new HomeFragment before dismissing the dialog.
        Routes.replaceFragment(R.id.fragmentContainer, fragment.requireContext(), HomeFragment(), true)
        sweetAlertDialog.dismissWithAnimation()
    }
}
