/*
 * Shows the screen that comes before account deletion: a toolbar with back navigation, a list of
 * info items, and a confirm button that a check box enables. When the view is created it asks the
 * presenter for the delete form with fromBtnConfirm false, which only fills the list. Pressing the
 * button fetches the form again with true. A response with hasError false then opens the
 * delete-account screen, and any other response shows its alert message.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import com.app.foodmandu.feature.shared.base.ifViewAttached
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentDeleteAccountImportantNoteBinding
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.app.foodmandu.model.response.deleteAccount.InfoList
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.DeleteAccountNoteAdapter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountFragment
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.routes.Routes

class DeleteAccountImportantNoteFragment : MasterFragmentNew<DeleteAccountImportantNoteView,
		DeleteAccountImportantNotePresenter>(), DeleteAccountImportantNoteView {


	/**
	 * Set in onCreateView; later accesses use safe calls, so a null binding skips the UI update.
	 */
	var binding: FragmentDeleteAccountImportantNoteBinding? = null
	private var adapter: DeleteAccountNoteAdapter? = null
	/**
	 * Shared with the adapter by reference; showDeleteForm refills it in place so the adapter sees
	 * the new items.
	 */
	private val infoItems: ArrayList<InfoList?> = arrayListOf()

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentDeleteAccountImportantNoteBinding.inflate(inflater, container, false)

		return binding?.root!!
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding?.toolbar?.icon?.visibility = View.VISIBLE
		binding?.toolbar?.icon?.setOnClickListener({ getActivity()!!.onBackPressed() })
		binding?.toolbar?.title?.text = getString(R.string.account_delete_title)
		// The confirm button is only usable once the user has ticked the check box
		binding?.checkBox?.setOnCheckedChangeListener(
			{ compoundButton, isChecked ->
				if (isChecked.not()) {
					binding?.button?.background =
						ContextCompat.getDrawable(requireContext(), R.drawable.shape_button_disable)
					binding?.button?.isEnabled = false
				} else {
					binding?.button?.background =
						ContextCompat.getDrawable(requireContext(), R.drawable.shape_button_enable)
					binding?.button?.isEnabled = true
				}
			}
		)


		binding?.button.subscribeClick(object : OnClickListener {
			override fun onClicked() {
				presenter.ifViewAttached(DeleteFormViewAction(presenter, true))
			}
		})

		adapter = DeleteAccountNoteAdapter(infoItems).also {
			binding?.recyclerView?.adapter = it
		}

		// The first load fills the note list and does not navigate.
		presenter.ifViewAttached(DeleteFormViewAction(presenter, false))
	}



	override fun showDeleteForm(
		response: DeleteAccountFormResponse?,
		fromBtnConfirm: Boolean,
	) {
		infoItems.clear()
		// A null response or a null infoList leaves the list empty.
		(response?.infoList as? MutableList<InfoList>)?.let { infoItems.addAll(it) }
		adapter?.notifyDataSetChanged()
		if (fromBtnConfirm) {
			// This checks hasError == false rather than !hasError, so a null response or a null
			// hasError goes to the alert branch.
			if (response?.hasError == false) {
				Routes.replaceFragment(
					R.id.fragmentContainer,
					requireContext(),
					DeleteAccountFragment(),
					true
				)
			} else {
				Util.showAlert(context, response?.alertMessage)
			}
		}
	}

	/**
	 * The interactor is assigned here, before any view action reads
	 * presenter.interactor.repository.
	 */
	override fun createPresenter() = DeleteAccountImportantNotePresenter().also {
		it.interactor = DeleteAccountImportantNoteInteractor()
	}
}
