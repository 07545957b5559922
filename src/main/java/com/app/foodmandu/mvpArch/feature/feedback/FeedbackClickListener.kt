/*
 * Handles two feedback-screen clicks, chosen by kind: toggling the anonymous-name hint and going
 * back.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import android.view.View
import com.app.foodmandu.feature.base.BaseMvpActivity

class FeedbackClickListener(private val fragment: SendFeedbackFragment, private val kind: Int) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        when (kind)
        {
            SHOW_IDENTITY ->
            {
                // When checked, the hint shows only the first character of userName, so "Ram"
                // gives "( Your name will be shown as R**** )".
                if (fragment.binding?.cbAnonymous?.isChecked == true)
                {
                    fragment.binding?.tvAnonymousName?.visibility = View.VISIBLE
                    val userNameSlice = fragment.userName?.get(0)
                    fragment.binding?.tvAnonymousName?.text = String.format("( Your name will be shown as $userNameSlice**** )")
                } else if (fragment.binding?.cbAnonymous?.isChecked == false)
                {
                    // Only a known unchecked box hides the hint; a null binding or checkbox leaves
                    // it as it is.
                    fragment.binding?.tvAnonymousName?.visibility = View.GONE
                }
            }
            else ->
            {
                // Every kind other than SHOW_IDENTITY, BACK_CLICKED included, sets sessionExpired
                // and pops one level: the child stack if it has entries, otherwise the activity's.
                BaseMvpActivity.sessionExpired = true
                if (fragment.childFragmentManager.backStackEntryCount > 0)
                {
                    fragment.childFragmentManager.popBackStack()
                } else
                {
                    fragment.activity?.supportFragmentManager?.popBackStack()
                }
            }
        }
    }

    companion object
    {
        const val SHOW_IDENTITY = 0
        const val BACK_CLICKED = 1
    }
}
