package app.clicks

import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import com.app.foodmandu.feature.cart.CartSubTotalAdapter
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.feature.signup.SignupFragment
import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipVH
import com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet.RiderTipBottomSheetFragment
import com.app.foodmandu.mvpArch.feature.cart.unavailableItems.UnavailableItemsDialogFragment
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.preferredLocation.`PreferredLocationActivity$callApiAndNavigateToHome$1`
import com.app.foodmandu.mvpArch.feature.restaurantDetail.layout.specialMenu.RestaurantLayoutAViewHolder
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartCheckoutDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch.ParentAdapterUniversalSearchViewHolder
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteFragment
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import com.app.foodmandu.util.PermissionUtil
import com.app.foodmandu.util.prefs.Prefs
import com.gapps.library.api.models.video.VideoPreviewModel
import com.gapps.library.ui.bottom_dialog.BottomSheetDialogFixed
import com.google.android.material.datepicker.MaterialDatePicker
import com.synevik.library.ui.models.PickerManager
import com.synevik.library.ui.screens.chat.adapters.holders.base.BaseHolder
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.ui.screens.file_picker.`MediaPickerBottomSheet$createMediaAdapter$1`
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.views.HCBrandingView
import com.synevik.library.utils.views.input.HcInputView
import com.synevik.library.utils.views.messages.HcArticlePartView
import com.synevik.library.utils.views.messages.HcStoryPartView
import java.io.File

/**
 * Click listener shared by several screens: [kind] picks the handler and
 * [target] is the object that handler acts on.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind picks the branch, and target must be the type that branch casts to, or
        // ClassCastException is thrown.
        when (kind) {
            0 -> {
                val fragment = target as RiderTipBottomSheetFragment
                RiderTipBottomSheetFragment.selectTipView(fragment.binding?.rbTip150);

                RiderTipBottomSheetFragment.deselectTipView(fragment.binding?.rbTipFirst);
                RiderTipBottomSheetFragment.deselectTipView(fragment.binding?.rbTipFourth);
                RiderTipBottomSheetFragment.deselectTipView(fragment.binding?.rbTipFifth);
                RiderTipBottomSheetFragment.deselectTipView(fragment.binding?.rbTipSecond);

                // The text field and selectedTip get the same string so the shown amount and the
                // stored tip agree.
                fragment.binding?.etTipAmount?.setText("150")
                fragment.selectedTip = "150"
            }
            1 -> {
                (target as UnavailableItemsDialogFragment).b4(false, false)
            }
            2 -> {
                target as RestaurantLayoutAViewHolder
            }
            3 -> {
                (target as CartCheckoutDeliverToAdapter).fragment.refreshCartOrFinish(null, 1)
            }
            4 -> {
                (target as CartDeliverToAdapter).fragment.refreshCartOrFinish(null, 1)
            }
            5 -> {
                val holder = target as ParentAdapterUniversalSearchViewHolder
                // The position is read at click time. It is -1 (NO_POSITION) if the holder has
                // already been removed from the adapter.
                holder.foodItemListener.onParentItemClicked(holder.absoluteAdapterPosition)
            }
            6 -> {
                (target as CartSubTotalAdapter).tipListener.onCancelTipClicked()
            }
            7 -> {
                target as com.app.foodmandu.feature.cart.addressList.CartDeliverToAdapter
                throw NullPointerException()
            }
            8 -> {
                (target as OrderHistoryDetailNewFragment).openFeedback()
            }
            9 -> {
                (target as SignupFragment).activity!!.onBackPressed();
            }
            10 -> {
                val holder = target as CancelTipVH
                // The position is read when clicked, so it reflects any moves since binding.
                holder.listener.onClick(holder.absoluteAdapterPosition)
            }
            11 -> {
                (target as CategoryDetailFragmentNew).openSearch("" , false )
            }
            12 -> {
                val fragment = target as ChangePasswordFragment
                // requireActivity throws when the fragment is detached, so the null check comes
                // first.
                if (fragment.activity != null) {
                    fragment.requireActivity().onBackPressed()
                }
            }
            13 -> {
                val fragment = target as FavoritesFragment
                // With ?. a click after the fragment is detached does nothing.
                fragment.activity?.onBackPressed()
            }
            14 -> {
                val fragment = target as OrderHistoryFragmentNew
                fragment.activity?.onBackPressed()
            }
            15 -> {
                val activity = target as PreferredLocationActivity
                // The user goes on to home only when coming from Splash with the permission
                // granted. Any other source, or a missing permission, just goes back.
                if (activity.source == "Splash") {
                    if (PermissionUtil.hasLocationPermission(activity)) {
                        activity.hideLoading()
                        // The flag is written before the fetch starts, so it is already set when
                        // the callback runs.
                        Prefs.putBoolean("INTENT_SHOW_NOTIFICATION", true)
                        HomeCategoriesHttpService.fetchCategories(activity, `PreferredLocationActivity$callApiAndNavigateToHome$1`(activity))
                    } else {
                        activity.onBackPressed()
                    }
                } else {
                    activity.onBackPressed()
                }
            }
            16 -> {
                val sheet = target as StoreAddToCartBottomSheet
                // The value is toggled first, so the icon and the callback both get the new value.
                // productId is null when foodItem is null.
                sheet.isFavourite = !sheet.isFavourite
                sheet.setFavouriteIcon(sheet.isFavourite)
                sheet.onCartCallback.invoke(sheet.foodItem?.productId , sheet.isFavourite )
            }
            17 -> {
                val sheet = target as StoreEditCartBottomSheet
                // The value is toggled before the icon and onDismissed use it, so both see the
                // same state.
                sheet.isFavourite = !sheet.isFavourite
                sheet.updateFavouriteIcon(sheet.isFavourite)
                sheet.onDismissed(sheet.product?.productId, sheet.isFavourite)
            }
            18 -> {
                (target as DeleteAccountImportantNoteFragment).fragmentManager?.U();
            }
            19 -> {
                (target as VoucherVaultActivity).onBackPressed()
            }
            20 -> {
                val picker = target as MaterialDatePicker<*>
                picker.k1.setEnabled(picker.i4().D0())
                picker.a1.toggle()
                // D flips between 0 and 1. Any value other than 1 becomes 1.
                picker.D = if (picker.D != 1) 1 else 0
                picker.m4(picker.a1)
                picker.l4()
            }
            21 -> {
                val listener = (target as HcChatsListFragment).e
                // Nothing is sent when no listener is attached.
                if (listener != null) {
                    HcChatsListFragment.Listener.DefaultImpls.a(
                        listener, null, null, false, false, false, true, false,
                        null, null, false, 0, 2015
                    )
                }
            }
            22 -> {
                val brandingView = target as HCBrandingView
                // The link opens only when the view is fully opaque. Any alpha below 1 ignores the
                // click.
                if (view.alpha == 1f) {
                    ContextExt.j(
                        brandingView.context,
                        "https://synevik.com/?utm_chatState=synevik-state-chat&utm_source=HC_chat&utm_medium=HC_Android_SDK&utm_term=app_link&utm_campaign=powered_by_link_in_chat"
                    )
                }
            }
            23 -> {
                val activity = target as SyneVikMainActivity
                // The same alpha check as the branding view applies, so a dimmed view does
                // nothing.
                if (view.alpha == 1f) {
                    ContextExt.j(
                        activity,
                        "https://synevik.com/?utm_chatState=synevik-state-chat&utm_source=HC_chat&utm_medium=HC_Android_SDK&utm_term=app_link&utm_campaign=powered_by_link_in_chat"
                    )
                }
            }
            24 -> {
                (target as HcInputView).p.requestFocus()
            }
            25 -> {
                val articleView = target as HcArticlePartView
                articleView.r?.E(articleView.u)
            }
            26 -> {
                val storyView = target as HcStoryPartView
                val listener = storyView.r
                // Each field reads u on its own, so missing data falls back to an empty string or
                // 0 per field.
                if (listener != null) {
                    // The builder's model is filled in directly and handed over as is
                    val model = VideoPreviewModel.Builder().a
                    model.a = storyView.u?.b() ?: ""
                    model.g = storyView.u?.c() ?: 0
                    model.h = storyView.u?.a() ?: 0
                    model.f = storyView.u?.b() ?: ""
                    listener.c(model)
                }

            }
            27 -> {
                (target as BottomSheetDialogFixed).dismiss()
            }
            28 -> {
                (target as BaseHolder).c.c()
            }
            else -> {
                // Every kind above 28 ends up here, so target must be the media adapter. Any other
                // type fails the cast with ClassCastException.
                val sheet = (target as `MediaPickerBottomSheet$createMediaAdapter$1`).a
                val authority = PickerManager.a
                // The context is read only when an authority is set. If there is no authority, or
                // the sheet has no context, no file is made and the URI stays null.
                val context = if (authority != null) sheet.context else null
                val imageUri: Uri?
                if (authority != null && context != null) {
                    // The file goes under the app's own external DCIM folder. mkdirs leaves an
                    // existing folder as it is, so repeated captures reuse it.
                    val directory = File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
                    directory.mkdirs()
                    // The name is IMG_ followed by the current milliseconds and .jpg. A second
                    // click in the same millisecond finds that file, deletes it and recreates it
                    // empty.
                    val imageFile = File(directory, "IMG_" + System.currentTimeMillis() + ".jpg")
                    if (imageFile.exists()) {
                        imageFile.delete()
                    }
                    imageFile.createNewFile()
                    // The authority must match a FileProvider the app declares, or getUriForFile
                    // throws IllegalArgumentException.
                    imageUri = FileProvider.getUriForFile(
                        context,
                        authority,
                        imageFile
                    )
                } else {
                    imageUri = null
                }
                // The URI is stored on the sheet and then read back. A null here takes the branch
                // that passes no URI on.
                sheet.v = imageUri
                SyneVikLogger.b("HCLog", "Can't create a temp file for image capturing")
                val capturedUri = sheet.v
                if (capturedUri == null) {
                    ContextExt.f(sheet.requireContext(), null, 2132017456, null, 29)
                } else {
                    sheet.w.b(capturedUri)
                }

            }
        }
    }
}
