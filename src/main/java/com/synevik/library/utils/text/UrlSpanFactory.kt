/*
 * Creates a plain URLSpan for each markdown link from the link destination in the render
 * properties.
 */
package com.synevik.library.utils.text

import android.text.style.URLSpan
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps

class UrlSpanFactory : SpanFactory {
    override fun getSpans(config: MarkwonConfiguration, props: RenderProps): Any? {
        // The cast requires a non-null destination.
        val url = CoreProps.LINK_DESTINATION.get(props) as String

        return URLSpan(url)
    }
}
