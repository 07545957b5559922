/*
 * Connects url parsing to a Listener: parseUrl subscribes to the injected view model's state
 * events for the given lifecycle owner, starts the parse, and turns each state into listener
 * calls. Data, and Error when not overridden, go through dispatchParsedUrl, which picks onOpenUrl
 * or onArticleOpened by type and then calls onComplete.
 */
package com.synevik.library.ui.screens.url

import androidx.lifecycle.LifecycleOwner
import com.synevik.library.ui.models.url.ParsedUrl
import com.synevik.library.utils.koinInstance
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HcUrlWrapper : KoinComponent {

    /**
     * inject() resolves lazily, so the view model is looked up on the first parseUrl call, through
     * the Koin from getKoin.
     */
    private val viewModel: HcParseUrlViewModel by inject()

    var listener: Listener? = null

    fun parseUrl(
        viewLifecycleOwner: LifecycleOwner,
        url: String
    ) {
        // The observer is registered before parseUrl starts, so the Loading event reaches it.
        viewModel.stateEvents.observe(viewLifecycleOwner) {
            when (it) {
                is HcParseUrlViewState.Loading -> {
                    listener?.onLoading()
                }
                is HcParseUrlViewState.Data -> {
                    dispatchParsedUrl(it.data)
                }
                is HcParseUrlViewState.Error -> {
                    // If the listener handles the original url itself, only onComplete fires and
                    // the UNKNOWN fallback is not dispatched.
                    if (listener?.shouldOverrideUrl(it.parsedUrl.originalUrl) == true) {
                        listener?.onComplete()
                    } else {
                        dispatchParsedUrl(it.parsedUrl)
                    }
                }
            }
        }

        viewModel.parseUrl(url)
    }

    private fun dispatchParsedUrl(url: ParsedUrl) {
        val type = url.type
        val originalUrl = url.originalUrl
        when (type) {
            ParsedUrl.Type.UNKNOWN -> {
                listener?.onOpenUrl(originalUrl)
            }
            ParsedUrl.Type.ARTICLE -> {
                val articleId = url.articleId
                if (articleId != null) {
                    // A null subdomain becomes an empty string: articleId 42 with no subdomain
                    // gives onArticleOpened(42, "", originalUrl).
                    listener?.onArticleOpened(articleId, url.subdomain ?: "", originalUrl)
                } else {
                    // An ARTICLE without an id falls back to opening the raw url.
                    listener?.onOpenUrl(originalUrl)
                }
            }
        }
        listener?.onComplete()
    }

    /**
     * The inject() delegate above resolves viewModel from the Koin returned here.
     */
    override fun getKoin(): Koin = koinInstance()

    interface Listener {
        fun onLoading()
        fun shouldOverrideUrl(url: String): Boolean
        fun onOpenUrl(url: String)
        fun onArticleOpened(articleId: Int, subdomain: String, originalUrl: String)
        fun onComplete()
    }
}
