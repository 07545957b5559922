/*
 * Adds, shows and clears screens on a FragmentManager, committing a separate transaction for each
 * change. The add and show helpers record a back stack entry under the given tag. Showing reuses a
 * fragment already registered under that tag rather than adding a second one to
 * hc_fragments_container.
 */
package com.synevik.library.utils.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.synevik.library.R
import com.synevik.library.base.BaseFragment

internal fun FragmentManager.addFragmentWithAnimation(
    containerViewId: Int,
    fragment: BaseFragment,
    tag: String,
    inAnimId: Int,
    outAnimId: Int
) {
    val transaction = beginTransaction()

    // One pair serves both enter/exit and the pop animations played when this entry is popped.
    transaction.setCustomAnimations(
        inAnimId,
        outAnimId,
        inAnimId,
        outAnimId
    )

    transaction.addToBackStack(tag)
    transaction.add(containerViewId, fragment, tag)
    transaction.commit()
}

internal fun FragmentManager.showFragment(
    fragment: BaseFragment,
    tag: String
): Fragment {
    val transaction: FragmentTransaction = this.beginTransaction()

    transaction.setCustomAnimations(
        R.anim.hc_default_fragment_in,
        R.anim.hc_default_fragment_in,
        R.anim.hc_default_fragment_in,
        R.anim.hc_default_fragment_in
    )
    transaction.addToBackStack(tag)

    val findFragment: Fragment? =
        findFragmentByTag(tag)

    // A found fragment is shown after hiding every attached one; otherwise the argument is added.
    findFragment?.let {
        this.fragments.forEach { transaction.hide(it) }
        transaction.show(it)
    } ?: transaction.add(R.id.hc_fragments_container, fragment, tag)

    transaction.commit()
    // Returns the fragment now on screen, which is not the argument when one was found.
    return findFragment ?: fragment
}

/**
 * Empty string when there are no fragments or the last one has no tag.
 */
internal fun FragmentManager.getTopFragmentTag(): String {
    return fragments.lastOrNull()?.tag ?: ""
}

internal fun FragmentManager.clearBackStack() {
    fragments.forEach { fragment: Fragment ->
        val transaction = this.beginTransaction()
        transaction.remove(fragment)
        transaction.commit()
    }

    if (backStackEntryCount > 0) {
        val first = getBackStackEntryAt(0)
        // Popping inclusively from the first entry's id empties the whole back stack.
        popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
