/*
 * Base fragment that gets a ThemeController from the Koin container and runs a fixed setup order
 * once its view exists: prepareView, then setUpViews, then setUpObservers, then back-press
 * registration. A back press pops the child fragment back stack while it holds more than one
 * entry. Otherwise the callback disables itself and passes the press to the main activity or to
 * the activity's dispatcher.
 */
package com.synevik.library.base

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.utils.koinInstance
import com.synevik.library.utils.theme_controller.ThemeController
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseFragment : Fragment(),
  KoinComponent {

  /**
   * Resolved on first read of themeController, under a lock, from the container that getKoin
   * returns.
   */
  private val themeControllerLazy = inject<ThemeController>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

  val themeController: ThemeController
    get() = themeControllerLazy.value

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    prepareView()
    setUpViews()
    setUpObservers()
    registerBackCallback(true)
  }

  protected fun registerBackCallback(enabled: Boolean) {
    // Binding to viewLifecycleOwner removes the callback when the view is destroyed, so it is
    // added again on each new view.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    backPressedCallback.isEnabled = true
  }

  override fun getKoin(): Koin = koinInstance()

  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      if (canPopChildFragment()) {
        this@BaseFragment.popChildFragment()
      } else {
        // Disabling first stops the forwarded onBackPressed from landing back in this callback and
        // looping.
        isEnabled = false
        (activity as? SyneVikMainActivity)?.popBackStackOrFinish()
          ?: activity?.onBackPressedDispatcher?.onBackPressed()
      }
    }
  }

  /**
   * More than one entry is required, so with a single child entry the press goes to the activity.
   */
  open fun canPopChildFragment() = childFragmentManager.backStackEntryCount > 1

  open protected fun onLastChildPopped() {}

  open protected fun popChildFragment() {
    with(childFragmentManager) {
      popBackStack()
      // After popBackStack(), the hook fires once the back stack count falls below one.
      if (backStackEntryCount < 1) {
        onLastChildPopped()
      }
    }
  }

  abstract protected fun setUpViews()

  abstract protected fun setUpObservers()

  open protected fun prepareView() {}

  interface Listener {
    fun onAction()
  }
}
