/*
 * Builds and shows a bottom sheet menu. A Builder collects the context, menu data, listener,
 * colors and typefaces, and the controller copies them once when it is constructed. show()
 * inflates the sheet layout, fills the header, the subtitle and a RecyclerView backed by
 * BottomMenuAdapter, and opens it in a BottomSheetDialogFixed. Tapping an item calls the
 * listener's two callbacks and then dismisses the sheet. Menu.Builder supplies the items: either a
 * caller list with duplicate actions removed, or default actions chosen from the type of a message
 * part.
 */
package com.synevik.library.utils.bottom_menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synevik.library.R

import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.bottom_dialog.BottomSheetDialogFixed
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem.Action
import com.synevik.library.utils.extensions.intToPx
import com.synevik.library.utils.extensions.resolveColor
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView

import kotlinx.parcelize.Parcelize

class BottomMenuController(builder: Builder) {

    companion object {

        /**
         * One flag shared by every controller: it is true from a sheet's show event until its
         * dismiss event, so the most recent event from any sheet sets its value.
         */
        var isEnabled = false
            private set
    }

    private val menu = builder.menu

    private val context = builder.context
    private val listener = builder.listener

    private val textColor = builder.textColor
    private val subtitleColor = builder.subtitleColor
    private val titleColor = builder.titleColor
    private val iconColor = builder.iconColor
    private val backgroundColor = builder.backgroundColor

    private val textSize = builder.textSize

    private val showCloseButton = builder.showCloseButton

    private val itemTypeface = builder.defaultTypeface
    /**
     * Typefaces fall back in a chain. Items use only defaultTypeface, the subtitle uses
     * subtitleTypeface or the default, and the title tries titleTypeface, then subtitleTypeface,
     * then the default.
     */
    private val subtitleTypeface = builder.subtitleTypeface ?: builder.defaultTypeface
    private val titleTypeface = builder.titleTypeface ?: builder.subtitleTypeface ?: builder.defaultTypeface

    fun show() {
        // A null menu is logged and nothing is shown; a null context below also shows nothing, but
        // without a log entry.
        if (menu == null) {
            SyneVikLogger.log("BottomMenu", "Can't show bottom menu, 'cause menu data is null")
            return
        }

        context?.let {
            BottomSheetDialogFixed(it, R.style.TrueRoundBottomDialogFixed).apply {
                // The dismiss lambda becomes onCloseClick, which both the close button and every
                // item tap run.
                setContentView(createView(it, menu) {
                    dismiss()
                })

                setOnShowListener { isEnabled = true }
                setOnDismissListener { isEnabled = false }

                showFixed()
            }
        }
    }

    private fun createView(
        context: Context,
        menu: Menu,
        onCloseClick: () -> Unit,
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_hc_bottom_menu, null)

        val rounded: HcOptRoundCardView = view.findViewById(R.id.rounded)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
        val header: Group = view.findViewById(R.id.header)
        val close: ImageButton = view.findViewById(R.id.close)
        val title: TextView = view.findViewById(R.id.title)
        val divider: View = view.findViewById(R.id.divider)

        val resolvedBackgroundColor = backgroundColor.resolveColor()
        // Alpha 51 out of 255 gives the divider the background color at 20% opacity.
        val dividerColor = ColorUtils.setAlphaComponent(resolvedBackgroundColor, 51)

        // The header is shown only when the title has non-whitespace text. The close button's
        // visibility depends only on showCloseButton.
        header.isVisible = !menu.title.isNullOrBlank()
        close.isVisible = showCloseButton

        // SRC_IN replaces the icon's pixel colors with the background color and keeps the icon's
        // alpha, so the icon keeps its shape.
        close.setColorFilter(
            PorterDuffColorFilter(resolvedBackgroundColor, PorterDuff.Mode.SRC_IN)
        )

        close.setOnClickListener { onCloseClick() }

        divider.setBackgroundColor(dividerColor)

        title.text = menu.title
        titleTypeface?.let(title::setTypeface)
        title.setTextColor(titleColor)

        // When the subtitle is null or blank it is hidden and none of the styling is applied.
        // Otherwise it gets the subtitle typeface and color and textSize in sp, which is 14 from
        // the Builder.
        menu.subtitle
            .takeIf { it.isNullOrBlank().not() }
            ?.let { subtitleText ->
                subtitle.typeface = subtitleTypeface
                subtitle.setTextColor(subtitleColor)
                subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
                subtitle.text = subtitleText
            } ?: run { subtitle.isVisible = false }

        rounded.setCardBackgroundColor(backgroundColor)
        rounded.radius = context.intToPx(7).toFloat()
        // Only the top corners are rounded
        rounded.setRoundedCorners(true, true, false, false)

        with(recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = BottomMenuAdapter(
                iconColor = iconColor,
                textColor = textColor,
                typeface = itemTypeface,
                listener = object : BottomMenuAdapter.Listener {
                    // The listener is told in a fixed order: onActionSelected with the item's
                    // index and action, then onItemSelected, then the sheet closes. Without a
                    // listener, a tap only closes the sheet.
                    override fun onItemClick(item: BottomMenuDataItem) {
                        this@BottomMenuController.listener?.onActionSelected(index = item.index, action = item.action)
                        this@BottomMenuController.listener?.onItemSelected(item = item)
                        onCloseClick()
                    }
                }
            ).apply {
                // The items are copied from the menu into a freshly created adapter, and
                // notifyDataSetChanged tells the RecyclerView the list has been filled.
                items.clear()
                items.addAll(menu.items)
                notifyDataSetChanged()
            }
        }

        return view
    }

    /**
     * The controller copies these values when it is constructed, so changing the builder
     * afterwards does not affect that controller. textSize and showCloseButton are read-only and
     * always 14 and true.
     */
    class Builder(val context: Context?) {

        var menu: Menu? = null

        var listener: Listener? = null

        var textColor = HcColorDelegate.defaultTextColor

        var subtitleColor = HcColorDelegate.defaultTextColor

        var titleColor = HcColorDelegate.defaultTextColor

        var iconColor = HcColorDelegate.defaultTextColor

        var backgroundColor = HcColorDelegate.defaultBackgroundColor

        val textSize = 14
        val showCloseButton = true

        var defaultTypeface: Typeface? = null
        var subtitleTypeface: Typeface? = null
        var titleTypeface: Typeface? = null
    }

    /**
     * The order of the constructor parameters (subtitle, title) differs from the builder's, so
     * build() passes them by name.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    class Menu(
        val subtitle: String?,
        val title: String?,
        val items: ArrayList<BottomMenuDataItem>,
    ) : Parcelable {

        class Builder {

            var message: MessagePart? = null
            var subtitle: String? = null
            var title: String? = null

            /**
             * build() hands this same list to the Menu. A later setMenuList on this builder
             * therefore changes the items of a Menu it already built.
             */
            private val items = arrayListOf<BottomMenuDataItem>()

            /**
             * The default actions are used only when no items are present, for example when
             * setMenuList was never called or was given an empty list. Once filled, the list is
             * not filled again on a later build().
             */
            fun build(): Menu {
                if (items.isEmpty()) {
                    fillDefaultItems(message = message)
                }

                return Menu(title = title, subtitle = subtitle, items = items)
            }

            fun setMenuList(menuList: List<BottomMenuDataItem>) = apply {
                items.clear()
                // distinctBy keeps the first item for each action: for [COPY_MESSAGE_TEXT a,
                // SHARE, COPY_MESSAGE_TEXT b] it keeps a and SHARE.
                items += menuList.distinctBy { it.action }
            }

            /**
             * COPY_MESSAGE_TEXT always comes first. An article, file or image adds its two link
             * actions only when its url is not blank; for example, an article with a url gives
             * three items. Story and Video add theirs without checking a url, and any other part
             * type gets only the copy item.
             */
            private fun fillDefaultItems(message: MessagePart?) {
                val menu = arrayListOf<BottomMenuDataItem>().apply {
                    add(BottomMenuDataItem.fromAction(Action.COPY_MESSAGE_TEXT))

                    when (message) {
                        is MessagePart.Article -> message.article.url?.takeIf { it.isNullOrBlank().not() }?.let {
                            add(BottomMenuDataItem.fromAction(Action.COPY_ARTICLE_LINK))
                            add(BottomMenuDataItem.fromAction(Action.SHARE))
                        }

                        is MessagePart.File -> message.file.url?.takeIf { it.isNullOrBlank().not() }?.let {
                            add(BottomMenuDataItem.fromAction(Action.COPY_FILE_LINK))
                            add(BottomMenuDataItem.fromAction(Action.DOWNLOAD_FILE))
                        }

                        is MessagePart.Image -> message.url?.takeIf { it.isNullOrBlank().not() }?.let {
                            add(BottomMenuDataItem.fromAction(Action.COPY_IMAGE_LINK))
                            add(BottomMenuDataItem.fromAction(Action.DOWNLOAD_IMAGE))
                        }

                        is MessagePart.Story,
                        is MessagePart.Video,
                        -> {
                            add(BottomMenuDataItem.fromAction(Action.COPY_VIDEO_LINK))
                            add(BottomMenuDataItem.fromAction(Action.OPEN_LINK))
                        }

                        else -> Unit
                    }
                }.distinctBy { it.action }
                items.addAll(menu)
            }
        }
    }

    /**
     * Both callbacks do nothing by default, so a caller overrides only the one it needs.
     */
    abstract class Listener {

        open fun onActionSelected(index: Int, action: Action) {}

        open fun onItemSelected(item: BottomMenuDataItem) {}
    }
}
