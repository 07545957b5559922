/*
 * Shows the account-deletion screen: it loads a list of deletion reasons into a spinner, sends the
 * chosen reason when the delete button is pressed, and after a success dialog hands off to a guest
 * login. The presenter fills the form through showDeleteForm and reports the result through
 * showDeleteSuccess. The guest login reports back through setGuestLoginStatus, which clears stored
 * user data on success.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentDeleteAccountBinding
import com.app.foodmandu.enums.SortByType
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest
import com.app.foodmandu.model.listener.GuestLoginHttpListener
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog

class DeleteAccountFragment : MasterFragmentNew<DeleteAccountView, DeleteAccountPresenter>(),
    DeleteAccountView, GuestLoginHttpListener {

    /**
     * Set in onCreateView; every use goes through safe calls, so view work is skipped while it is
     * null.
     */
    private var binding: FragmentDeleteAccountBinding? = null
    /**
     * Parallel to reasonTexts: index i of both lists comes from the same entry of the form's
     * reason list, and both are indexed by spinner position.
     */
    private val reasonCodes = ArrayList<String>()
    private val reasonTexts = ArrayList<String>()
    /**
     * Current selection sent with the delete request; set from the first reason when the form
     * loads and updated on each spinner selection.
     */
    private var reasonType: String? = null
    private var reason: String? = null
    /**
     * Rebuilt on every delete click.
     */
    private var request: DeleteAccountRequest? = null

    override fun createPresenter(): DeleteAccountPresenter {
        return DeleteAccountPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.icon?.visibility = View.VISIBLE
        binding?.toolbar?.icon?.setOnClickListener(PopBackStackClickListener(this))
        binding?.toolbar?.title?.text = getString(R.string.delete_account)

        binding?.reasonSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position indexes both lists, so picking the second row sends reasonCodes[1]
                // together with reasonTexts[1].
                reasonType = reasonCodes[position]
                reason = reasonTexts[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        subscribeClick(binding?.deleteButton, object : OnClickListener {
            override fun onClicked() {
                // A fresh request on each click, so a selection changed between clicks is sent as
                // it now stands.
                request = DeleteAccountRequest()
                request?.hasConfirmed = true
                request?.reasonType = reasonType
                request?.reason = reason
                presenter.deleteAccount(request)
            }
        })
        // Requested last, after the spinner and button listeners are in place.
        presenter.getDeleteForm()
    }

    override fun showDeleteForm(response: DeleteAccountFormResponse?) {
        // Cleared first so reloading the form does not append duplicate reasons.
        reasonCodes?.clear()
        reasonTexts?.clear()
        response?.reasonList?.forEach {
            // A null code or text becomes an empty string, so both lists keep the same length and
            // order.
            reasonCodes?.add(it.reasonCode ?: "")
        }
        response?.reasonList?.forEach {
            reasonTexts?.add(it.reason ?: "")
        }
        // The adapter shows reasonTexts, so each spinner position lines up with the same index in
        // reasonCodes.
        ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item, reasonTexts ?: ArrayList<String>()
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding?.reasonSpinner?.adapter = this
        }
        // Defaults to the first reason so a delete without touching the spinner still carries one;
        // with no reasons both stay null.
        reasonType = reasonCodes?.firstOrNull()
        reason = reasonTexts?.firstOrNull()
    }

    override fun showDeleteSuccess(response: GeneralSuccessResponse) {
        SweetAlertDialog(requireContext(), SweetAlertDialog.SUCCESS_TYPE).apply {
            setTitleText(requireContext().getString(R.string.success))
            setContentText(response.message)
            // Confirming runs DeleteAccountViewAction.onClick with this fragment as target, which
            // ends the session and starts a guest login.
            setConfirmClickListener(DeleteAccountViewAction(this@DeleteAccountFragment, 2))
            show()
        }
    }

    /**
     * Called back by the guest login started from the success dialog; status 200 clears stored
     * user info through the presenter.
     */
    override fun setGuestLoginStatus(statusCode: Int, message: String?) {
        if (statusCode == 200) {
            presenter.deleteAllUserInfo()
            // Resets a Favourites sort to null and leaves any other sort type unchanged.
            if (LocationPreference.sortByType == SortByType.Favourites)
                LocationPreference.sortByType = null
        } else {
            Util.showMessage(context, message)
        }
    }
}
