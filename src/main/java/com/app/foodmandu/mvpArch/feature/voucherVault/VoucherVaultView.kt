/*
 * Screen callbacks used by the voucher handlers: one for an add-voucher result and one for a
 * fetched page of vouchers.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse

interface VoucherVaultView : BaseView {

    fun showAddVoucherResult(response: GeneralSuccessResponse?)

    fun showVouchers(vouchers: List<VoucherListResponse>?)

}
