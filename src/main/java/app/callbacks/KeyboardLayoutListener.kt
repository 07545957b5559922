/*
 * Forwards every global layout pass of the observed view tree to the height provider by calling
 * its a method.
 */
package app.callbacks

import android.view.ViewTreeObserver
import com.synevik.library.utils.views.under_keyboard.KeyboardHeightProvider

class KeyboardLayoutListener(
    val heightProvider: KeyboardHeightProvider
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        heightProvider.a()
    }
}
