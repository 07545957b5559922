/*
 * A FrameLayout that shows a two-entry debug bottom menu and turns menu picks and chat answer
 * picks into Bundles for its Listener. showMenu makes the view visible, builds the menu items,
 * styles them from a default HCTheme and puts the created menu view in place of any earlier
 * children. A picked menu item passes its extras to the listener unchanged. A picked answer goes
 * through onAnswerSelected, which builds a result Bundle from the answer's value and then hides
 * the view. Results reach the caller only after setListener has been called.
 */
package com.synevik.library.utils.views.debug

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.chat_bot_views.AnswerSelectionView

internal class DebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    ThemeController.Listener,
    AnswerSelectionView.Listener {

    companion object

    /**
     * Stays null until setListener is called, and every result goes through a safe call, so
     * results sent while it is null are dropped without notice.
     */
    private var listener: Listener? = null

    init {
        // The view takes its parent's full width and only the height of the menu it holds.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun onAnswerSelected(item: MessageModel.AnswerVariant) {
        // Rating and online status answers pass their text on as the type
        when (item.value) {
            "rating show" -> listener?.onResult(
                bundleOf("type" to item.text)
            )
            "rating hide" -> listener?.onResult(
                bundleOf("type" to item.text)
            )
            "online" -> listener?.onResult(
                bundleOf("type" to item.text)
            )
            "offline" -> listener?.onResult(
                bundleOf("type" to item.text)
            )
            else -> {
                // Takes the first FieldType, in declaration order, whose name appears anywhere in
                // the value, ignoring case. For example, a value of "boolean field" gives BOOLEAN,
                // and a value that matches no name gives NONE.
                val fieldType = MessageModel.BotParameters.FieldType.values()
                    .firstOrNull { item.value.contains(it.name, ignoreCase = true) }
                    ?: MessageModel.BotParameters.FieldType.NONE
                // Only BOOLEAN and COLLECTION get sample answers; every other type gets an empty
                // list.
                val data = when (fieldType) {
                    MessageModel.BotParameters.FieldType.BOOLEAN -> arrayListOf(
                        MessageModel.AnswerVariant("", "Yes"),
                        MessageModel.AnswerVariant("", "No")
                    )
                    MessageModel.BotParameters.FieldType.COLLECTION -> arrayListOf(
                        MessageModel.AnswerVariant("", "Lorem ipsum"),
                        MessageModel.AnswerVariant("", "Lorem ipsum dolor "),
                        MessageModel.AnswerVariant("", "Lorem ipsum dolor sit amet"),
                        MessageModel.AnswerVariant("", "Lorem ipsum dolor sit amet, consectetur")
                    )
                    else -> ArrayList<MessageModel.AnswerVariant>()
                }
                // Unlike the branches above, this Bundle has no "type" key: it carries the enum
                // under "value" and the sample list under "data".
                listener?.onResult(
                    bundleOf(
                        "value" to fieldType,
                        "data" to data
                    )
                )
            }
        }
        // This runs after every branch, so the view hides after any answer, even when no listener
        // is set.
        visibility = View.GONE
    }

    fun showMenu() {
        visibility = View.VISIBLE

        val items = mutableListOf<BottomMenuDataItem>()
        // The "type" in each item's extras is what the listener receives when that item is picked.
        val showUserData = BottomMenuDataItem.create(
            1,
            R.drawable.hc_ic_tour_person,
            "Show customer data",
            8
        ).apply { extras = bundleOf("type" to "MENU_SHOW_USER_DATA_VALUE") }
        val showSdkData = BottomMenuDataItem.create(
            2,
            R.drawable.hc_quickstart_circle_on,
            "Show SDK data",
            8
        ).apply { extras = bundleOf("type" to "MENU_SHOW_SDK_DATA") }
        items.addAll(listOf(showUserData, showSdkData))

        val menuData = BottomMenuController.Menu.Builder().apply {
            title = context?.getString(R.string.hc_data)
            setMenuList(items)
        }.build()

        // A new default theme is built on each call, so colors set anywhere else have no effect on
        // this menu.
        val theme = HCTheme.Builder(HCTheme.Type.DEFAULT).build()
        // The icon takes the main color only when the theme reports a custom one; otherwise it
        // takes the menu icon color.
        val arrowColor = if (theme.usesCustomMainColor()) {
            theme.mainColor
        } else {
            theme.messageArea.messageMenuIconColor
        }
        val font = ResourcesCompat.getFont(context, R.font.lato_regular)
        val titleFont = ResourcesCompat.getFont(context, R.font.lato_regular)
        val subtitleFont = ResourcesCompat.getFont(context, R.font.lato_bold)

        val bottomMenuController =
            BottomMenuController(
                BottomMenuController.Builder(context).apply {
                    this.menu = menuData
                    this.titleColor = theme.messageArea.messageMenuSummaryTextColor
                    this.textColor = theme.messageArea.messageMenuTextColor
                    this.iconColor = arrowColor
                    this.backgroundColor = theme.messageArea.messageMenuBackgroundColor
                    this.defaultTypeface = font
                    this.titleTypeface = titleFont
                    this.subtitleTypeface = subtitleFont
                    // Inside this apply block, a bare listener would mean the builder's field, so
                    // the outer view's listener has to be named with this@DebugView.
                    this.listener = object : BottomMenuController.Listener() {
                        override fun onItemSelected(item: BottomMenuDataItem) {
                            this@DebugView.listener?.onResult(item.extras)
                        }
                    }
                }
            )
        // When the menu is null, the error is only logged, and the view stays visible with the
        // children it already had.
        val data = bottomMenuController.menu
        if (data == null) {
            SyneVikLogger.log("BottomMenu", "Can't show bottom menu, 'cause menu data is null")
        } else {
            // The callback given here hides this view.
            val contentView = bottomMenuController.createView(context, data) {
                visibility = View.GONE
            }
            // Clearing the children first means repeated showMenu calls replace the menu instead
            // of stacking copies of it.
            removeAllViews()
            addView(contentView)
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onResult(data: Bundle)
    }
}
