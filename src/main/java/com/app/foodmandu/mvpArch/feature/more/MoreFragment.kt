/*
 * Builds the "More" screen: onCreateView inflates a view binding, and onViewCreated then sets up
 * the toolbar, asks the presenter for chat credentials and app info, and attaches throttled click
 * handlers to each menu row and social icon. Results arrive through the MoreView callbacks.
 * showSyneVikCredentials initializes the chat library, showAppInfo stores the AppInfo that the
 * social icon handlers read, and onAppInfoSaved asks a hosting MainActivity to refresh its
 * notification badge. Handlers read appInfo when clicked, not when attached, so a tap before
 * showAppInfo runs sees a null appInfo.
 */
package com.app.foodmandu.mvpArch.feature.more

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentMoreBinding
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.home.SynevikInitializerUtil
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.util.DialogUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes
import com.synevik.library.core.SyneVik
import com.jakewharton.rxbinding.view.RxView

import java.util.concurrent.TimeUnit

class MoreFragment : MasterFragmentNew<MoreView, MorePresenter>(), MoreView {

    /**
     * Set in onCreateView. Every handler setup below goes through binding?.let, so if this is null
     * nothing is attached.
     */
    var binding: FragmentMoreBinding? = null
    /**
     * Null until showAppInfo runs. The social icon handlers and openYoutube read it on each click.
     */
    var appInfo: AppInfo? = null


    /**
     * Forwards the credentials, which may be null, with the fragment's context. requireContext
     * throws if the fragment is no longer attached when this callback arrives.
     */
    override fun showSyneVikCredentials(credentials: HelpCrunchCredentials?) {
        SynevikInitializerUtil.initializeSyneVik(requireContext(), credentials, null)
    }

    /**
     * The safe cast means nothing happens if the host activity is not a MainActivity.
     */
    override fun onAppInfoSaved() {
        (activity as? MainActivity)?.updateNotificationBadge()
    }

    /**
     * Overwrites any earlier value, including with null.
     */
    override fun showAppInfo(appInfo: AppInfo?) {
        this.appInfo = appInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent container, so the root is
        // not attached here. The returned root is the view that onViewCreated receives.
        binding = FragmentMoreBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.icon?.visibility = View.GONE
        binding?.toolbar?.title?.text = getString(R.string.more)
        binding?.toolbar?.title?.textAlignment = View.TEXT_ALIGNMENT_CENTER

        // The result comes back asynchronously through showSyneVikCredentials.
        presenter.loadSyneVikCredentials()

        binding?.let {
            // throttleFirst passes the first click in each 1000 ms window and drops the rest. For
            // example, taps at 0, 400 and 1100 ms run the handler at 0 and 1100 only. Every row
            // below uses the same pattern.
            RxView.clicks(it.websiteText)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    val uri = Uri.parse("http://developer.example")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
        }

        binding?.let {
            RxView.clicks(it.phoneButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // context is null once the fragment is detached, and then the click does
                    // nothing.
                    context?.let {
                        val alertDialogBuilder = AlertDialog.Builder(it)
                        alertDialogBuilder.setMessage(it.getString(R.string.call_us))
                        val contactList = AppContacts.getAll()
                        if (contactList.size > 0) {
                            // Copies each contact's phone into phoneList in order, so a position
                            // picked in the dialog indexes the same entry. With three contacts,
                            // picking position 1 opens the dialer with "tel:" plus the second
                            // phone. ACTION_DIAL only prefills the dialer and does not place the
                            // call.
                            val phoneList = ArrayList<String?>()
                            var i = 0
                            while (i < AppContacts.getAll().size) {
                                phoneList.add(contactList[i].phone)
                                i++
                            }
                            // Dial the number picked from the list
                            DialogUtil.showPhoneListDialog(it, phoneList) { position: Int ->
                                it.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneList[position])))
                            }
                        } else {
                            // An empty contact list shows this toast instead of the picker dialog.
                            Toast.makeText(it, it.getString(R.string.no_contacts_to_call_at_the_moment), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
        }

        binding?.let {
            RxView.clicks(it.chatButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Stores false under this preference key before the chat screen is shown.
                    Prefs.putBoolean("PREF_HELP_CRUNCH_NOTIFICATION", false)
                    SyneVik.showChatScreen()
                }
        }

        binding?.let {
            RxView.clicks(it.aboutLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Each web view row passes a MenuType together with the title text to
                    // Routes.openWebView.
                    Routes.openWebView(context, MenuType.ABOUTUS, "ABOUT US")
                }
        }

        binding?.let {
            RxView.clicks(it.deliveryChargeLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    Routes.openWebView(context, MenuType.DELIVERYCHARGE, "DELIVERY CHARGE")
                }
        }

        binding?.let {
            RxView.clicks(it.feedbackLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Without a network the click does nothing and shows no message. With a
                    // network, a logged-in user gets SendFeedbackFragment swapped into
                    // fragmentContainer. A logged-out user gets the attach_logo_msg toast.
                    if (Util.isNetworkAvailable(context)) {
                        if (Util.isLoggedIn()) {
                            Routes.replaceFragment(R.id.fragmentContainer, context, SendFeedbackFragment(), true)
                            (context as Activity).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                        } else if (!Util.isLoggedIn()) {
                            Toast.makeText(context, context?.getString(R.string.attach_logo_msg), Toast.LENGTH_SHORT).show()
                            (context as Activity).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                        }
                    }
                }
        }

        binding?.let {
            RxView.clicks(it.termsLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    Routes.openWebView(context, MenuType.TERMSANDCONDITION, "TERMS & CONDITIONS")
                }
        }

        binding?.let {
            RxView.clicks(it.faqLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    Routes.openWebView(context, MenuType.FAQS, "FAQs")
                }
        }

        binding?.let {
            RxView.clicks(it.orderHistoryLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    openOrderHistory()
                }
        }

        binding?.let {
            RxView.clicks(it.privacyPolicyLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    Routes.openWebView(context, MenuType.PRIVACYPOLICY, "PRIVACY POLICY")
                }
        }

        binding?.let {
            RxView.clicks(it.youtubeIcon)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    openYoutube()
                }
        }

        binding?.let {
            RxView.clicks(it.facebookIcon)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Open the page in the Facebook app if it is installed, else the web page
                    try {
                        // The returned package info is unused. Only its exception matters: when
                        // the package is absent the call throws, and control jumps to the catch,
                        // which opens facebook_url.
                        context?.packageManager?.getPackageInfo("com.facebook.katana", 0)
                        val facebookAppIntent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/FACEBOOK_PAGE_ID"))
                        startActivity(facebookAppIntent)
                    } catch (e: Exception) {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(appInfo?.facebook_url))
                        startActivity(intent)
                    }
                }
        }

        binding?.let {
            RxView.clicks(it.twitterIcon)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // If launching twitter_url throws, the catch opens a fixed address instead.
                    try {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(appInfo?.twitter_url))
                        startActivity(intent)
                    } catch (e: Exception) {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://twitter.com/#!/exampleeats")
                        )
                        startActivity(intent)
                    }
                }
        }

        binding?.let {
            RxView.clicks(it.instagramIcon)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Declared var because a trailing slash may be trimmed in place below. A null
                    // URL makes the click do nothing.
                    var instragramUrl = appInfo?.instragram_url
                    if (instragramUrl != null) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        try {
                            // Check if Instagram app is installed
                            val packageInfo = context?.packageManager?.getPackageInfo("com.instagram.android", 0)
                            if (packageInfo != null) {
                                // Trims one trailing slash and takes the last path segment as the
                                // username, so a URL ending in "/someuser/" yields "someuser". The
                                // Instagram package is then set on the intent.
                                if (instragramUrl.endsWith("/")) {
                                    instragramUrl = instragramUrl.substring(0, instragramUrl.length - 1)
                                }
                                val username =
                                    instragramUrl.substring(instragramUrl.lastIndexOf("/") + 1)
                                intent.data = Uri.parse("http://instagram.com/_u/$username")
                                intent.setPackage("com.instagram.android")
                                startActivity(intent)
                            }
                        } catch (e: Exception) {
                            // If getPackageInfo threw, the URL is opened untrimmed. If
                            // startActivity threw after trimming, the trimmed URL is opened
                            // without a package restriction.
                            e.printStackTrace()
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(instragramUrl)))
                        }
                    }
                }
        }

        binding?.let {
            RxView.clicks(it.youtubeIcon)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    openYoutube()
                }
        }

        binding?.let {
            RxView.clicks(it.linkedinIcon)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    try {
                        val linkedinAppIntent = Intent(Intent.ACTION_VIEW)
                        linkedinAppIntent.setPackage("https://www.linkedin.com/company/exampleeats/")
                        // Launches only when linkedin_url is non-null. If starting the
                        // package-restricted intent throws, the catch retries the same
                        // linkedin_url with no package set.
                        if (appInfo?.linkedin_url != null) {
                            linkedinAppIntent.data = Uri.parse(appInfo?.linkedin_url)
                            startActivity(linkedinAppIntent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val intent =
                            Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(appInfo?.linkedin_url)
                        startActivity(intent)
                    }
                }
        }

        binding?.let {
            RxView.clicks(it.tiktokIcon)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    try {
                        val tiktokAppIntent = Intent(Intent.ACTION_VIEW)
                        tiktokAppIntent.setPackage("https://www.tiktok.com/@exampleeats?lang=en")
                        // Same pattern as the LinkedIn handler: it launches only when tiktok_url
                        // is non-null and falls back to a plain ACTION_VIEW on the same URL if the
                        // first launch throws.
                        if (appInfo?.tiktok_url != null) {
                            tiktokAppIntent.data = Uri.parse(appInfo?.tiktok_url)
                            startActivity(tiktokAppIntent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val intent =
                            Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(appInfo?.tiktok_url)
                        startActivity(intent)
                    }
                }
        }

        // The version text is a fixed string. The !! throws if the binding is null at this point.
        val version = "Version 4.8.3 \u00a9 Example Eats Pvt.Ltd"
        binding?.versionText!!.text = version
        // Called after all handlers are attached. The result arrives later through showAppInfo,
        // and the saved signal through onAppInfoSaved.
        presenter.loadAppInfo()
    }

    /**
     * Supplies a new MorePresenter each time it is called.
     */
    override fun createPresenter(): MorePresenter = MorePresenter()

    /**
     * Called from the youtubeIcon click handler. It first tries the YouTube app package with
     * youtube_url and does nothing if that URL is null. If startActivity throws, for example
     * ActivityNotFoundException when no activity matches the package, the catch opens the same URL
     * with no package restriction.
     */
    private fun openYoutube() {
        try {
            val youtubeAppIntent = Intent(Intent.ACTION_VIEW)
            youtubeAppIntent.setPackage("com.google.android.youtube")

            appInfo?.youtube_url?.let {
                youtubeAppIntent.data = Uri.parse(it)
                startActivity(youtubeAppIntent)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(appInfo?.youtube_url)
            startActivity(intent)
        }
    }
}
