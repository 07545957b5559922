package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.ReferenceItem

/**
 * What a home layout's inner list hands its taps to: the items it shows (whose link ids the taps
 * resolve), the holder's callbacks, and what the see-more cell passes on. The callbacks are read at
 * tap time, so the holder's lateinit callbacks only need to be set before the first tap.
 */
open class HomeLayoutBindListener(
    val items: List<ReferenceItem>,
    val handlers: Handlers,
    val seeMoreArg: Any?
) {
    class Handlers(
        val onItemClick: (element: Any?, layout: Any?, position: Any) -> Unit,
        val onSeeMore: (headerObject: Any?) -> Unit
    )
}

/** Layout D: large vertical cards. */
class LayoutDvhBindListener(items: List<ReferenceItem>, holder: LayoutDVH) : HomeLayoutBindListener(
    items, Handlers({ element, layout, position -> holder.categoryClickCallback(element, layout, position) }, {}), null
)

/** Layout F: large horizontal food cards ending in a see-more cell for the layout. */
class LayoutFvhBindListener(items: List<ReferenceItem>, holder: LayoutFVH, homeCategoryItems: HomeCategoryItems) :
    HomeLayoutBindListener(
        items,
        Handlers(
            { element, layout, position -> holder.categoryClickCallback(element, layout, position) },
            { header -> holder.seeMoreCallback(header) }
        ),
        homeCategoryItems
    )

/** Layout G: three by two grid. */
class LayoutGvhBindListener(items: List<ReferenceItem>, holder: LayoutGVH) : HomeLayoutBindListener(
    items, Handlers({ element, layout, position -> holder.categoryClickCallback(element, layout, position) }, {}), null
)

/** Layout H: small image vertical list. */
class LayoutHvhBindListener(items: List<ReferenceItem>, holder: LayoutHVH) : HomeLayoutBindListener(
    items, Handlers({ element, layout, position -> holder.categoryClickCallback(element, layout, position) }, {}), null
)

/** Layout I: two by two grid. */
class LayoutIvhBindListener(items: List<ReferenceItem>, holder: LayoutIVH) : HomeLayoutBindListener(
    items, Handlers({ element, layout, position -> holder.categoryClickCallback(element, layout, position) }, {}), null
)
