/*
 * Shows the user's profile form, fills it with data passed to the view and sends edits to the
 * presenter. onViewCreated sets up several things: the back button, a phone-length limiter, and
 * the avatar. The avatar comes from the Facebook graph using a stored id, or from a stored Google
 * image URL. onViewCreated also sets up a throttled update button and a link to the delete-account
 * note screen. The override methods below display user data, field errors, progress and the save
 * result. All view access goes through the nullable binding set in onCreateView.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentProfileBinding
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.model.LoginType
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.changePassword.FormValidationAction
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteFragment
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding.view.RxView

import java.util.concurrent.TimeUnit

class UpdateProfileFragment : MasterFragmentNew<UpdateProfileView, UpdateProfilePresenter>(),
    UpdateProfileView {
    /**
     * Set in onCreateView; most later uses go through safe calls, so those do nothing when the
     * view is gone.
     */
    private var binding: FragmentProfileBinding? = null
    override fun createPresenter(): UpdateProfilePresenter {
        return UpdateProfilePresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layoutInflater without attaching to container; the binding root
        // becomes the fragment view.
        binding = FragmentProfileBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.backButton?.visibility = View.VISIBLE
        binding?.toolbar?.backButton?.setOnClickListener(BackClickListener(this))
        binding?.phoneNumberInput?.addTextChangedListener(object : TextWatcher {
            // Once the input exceeds 10 characters, keep only its first 10 digits
            override fun afterTextChanged(s: Editable?) {

                if (s == null) return

                if (s.length > 10) {
                    // Detaching first stops setText below from re-entering this watcher; it is
                    // re-added whether or not the text was rewritten.
                    binding?.phoneNumberInput?.removeTextChangedListener(this)
                    // Non-digits are stripped only once the input exceeds 10 characters. For
                    // example, "98-765-43210" (12 chars) becomes "9876543210", while "98-765-432"
                    // (10 chars) stays as typed.
                    val numericStr = s.toString().replace(Regex("[^0-9]"), "")
                    val limited = numericStr.take(10)
                    // Skipping setText when nothing changed leaves the cursor alone; "98765432101"
                    // yields "9876543210", which differs, so it is written and the cursor moves to
                    // its end.
                    if (limited != s.toString()) {
                        binding?.phoneNumberInput?.setText(limited)
                        binding?.phoneNumberInput?.setSelection(limited.length)
                    }
                    binding?.phoneNumberInput?.addTextChangedListener(this)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding?.toolbar?.titleText?.text = getString(R.string.update_profile)
        // Only Facebook and Google logins set an image here; any other login type keeps the
        // layout's default image.
        if (LoginType.getLoginType() == LoginType.Type.FACEBOOK) {
            var fbId = Prefs.getString("prefs_profile_fb_id", "")
            // The stored fbId is placed in the graph picture URL; the default icon shows until
            // loading ends, and the result is sized to 100x100 and scaled to fit.
            Glide
                    .with(binding!!.profileImage!!.context)
                    .load("https://graph.facebook.com/" + fbId!! + "/picture?type=large")
                    .placeholder(R.drawable.ic_default_user)
                    .override(100, 100)
                    .centerInside()
                    .into(binding!!.profileImage!!)
        } else if (LoginType.getLoginType() == LoginType.Type.GOOGLE) {
            var profileImgUrl = Prefs.getString("prefs_g_profile_img", "")
            // An empty stored Google URL skips Glide and sets the default icon directly.
            if (TextUtils.isEmpty(profileImgUrl))
                binding?.profileImage?.setImageResource(R.drawable.ic_default_user)
            else
                Glide
                        .with(binding!!.profileImage!!.context)
                        .load(profileImgUrl)
                        .placeholder(R.drawable.ic_default_user)
                        .override(100, 100)
                        .centerInside()
                        .into(binding!!.profileImage!!)
        }
        if (Util.isLoggedIn()) {
            // The action built with presenter and code 7 is handed to ifViewAttached only when
            // Util.isLoggedIn is true.
            presenter.ifViewAttached(RxFunctionAdapter(presenter, 7))
        }
        // Taps within 1000 ms of an accepted tap are dropped, so a quick double tap submits once.
        binding?.let { profileBinding ->
            RxView.clicks(profileBinding.updateButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(RxFunctionAdapter({ _: Void? ->
                    val firstname = binding?.firstNameInput?.text.toString().trim()
                    // Each field is read at tap time and trimmed, so " Ram " is sent as "Ram".
                    val lastname = binding?.lastNameInput?.text.toString().trim()
                    val pNumber = binding?.phoneNumberInput?.text.toString().trim()
                    // All three trimmed values go to FormValidationAction together with the
                    // presenter and code 1.
                    presenter.ifViewAttached(
                        FormValidationAction(
                            firstname,
                            lastname,
                            pNumber,
                            presenter,
                            1
                        )
                    )
                }, 0))
        }
        binding?.let { profileBinding ->
            subscribeClick(profileBinding.deleteAccountText, object : OnClickListener {
                override fun onClicked() {
                    // Tapping the text only opens the note screen in fragmentContainer; this
                    // fragment deletes nothing itself.
                    Routes.replaceFragment(
                        R.id.fragmentContainer,
                        this@UpdateProfileFragment.requireContext(),
                        DeleteAccountImportantNoteFragment(),
                        true
                    )
                }
            })
        }

    }

    override fun showUserInfo(data: UserInfo) {
        binding?.firstNameInput?.setText(data.firstName)
        binding?.lastNameInput?.setText(data.lastName)
        // This setText also passes through the watcher, so a stored number longer than 10
        // characters is cut to its first 10 digits.
        binding?.phoneNumberInput?.setText(data.phoneNumber)
        val spf =
            requireContext()
                .getSharedPreferences("application", Context.MODE_PRIVATE)
        val editor = spf.edit()
        // Saves the default address id, or the first address's id when none is default. For
        // example, [id 4, id 9 default] saves 9, and a null id saves 0.
        if (!data.userAddresses.isNullOrEmpty()) {
            editor.putInt(
                "ADDRESS_ID",
                (data.userAddresses?.find { it.isDefault }
                    ?: data.userAddresses?.get(0))?.addressId ?: 0
            )
            editor.apply()
        } else {
            // clear removes every key in the "application" preferences file, not only ADDRESS_ID.
            editor.clear()
            editor.apply()
        }
    }

    override fun showProgress() {
        Util.showProgress(context, "")
    }

    override fun showFirstNameError() {
        binding?.firstNameInput?.error =
            requireContext().resources.getString(R.string.error_netwrok)
    }

    override fun showLastNameError() {
        binding?.lastNameInput?.error =
            requireContext().resources.getString(R.string.error_user_empty)
    }

    override fun showPhoneError() {
        binding?.phoneNumberInput?.error =
            requireContext().resources.getString(R.string.something_went_wrong)
    }

    override fun showSaveSuccess(data: GeneralSuccessResponse?) {

        // The message is null when data or its msgText is null; the callback is built around this
        // fragment.
        Util.showMessageDialog(context, data?.msgText, BackHandlerCallback(this))

    }


    override fun showInvalidPhoneError() {
        binding?.phoneNumberInput?.error =
            requireContext().resources.getString(R.string.profile_updated)
    }
}
