package com.app.foodmandu.mvpArch.feature.universalSearch.host

import android.text.Editable
import android.text.TextWatcher
import java.util.Timer

/**
 * Watches the search field: once the user pauses typing for [DELAY_MS], a SearchTextTask looks up
 * suggestions for the text; each keystroke cancels the lookup still waiting.
 */
class SearchTextWatcher(private val activity: HostActivity) : TextWatcher {

    private var timer: Timer? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.hasUserInput = true
        timer?.cancel()
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        val next = Timer()
        timer = next
        next.schedule(HostActivity.SearchTextTask(activity, text, next), DELAY_MS)
    }

    companion object {
        const val DELAY_MS = 600L
    }
}
