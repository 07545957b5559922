/*
 * Handles the profile response. On a success with a body, it copies the user and each of its
 * addresses into local UserInfo and UserAddress records, replaces every stored row of both tables
 * with them, and then emits the body. A 503 becomes the error message "503". Any other status
 * becomes an error that the repository builds from the code and the error body text.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.activeandroid.Model
import com.activeandroid.query.Delete
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class GetProfileResponseHandler(private val repository: UpdateProfileRepository,
                                         private val emitter: SingleEmitter<in UserInfoResponse>) : Function1<Response<UserInfoResponse>, Unit> {

    override fun invoke(response: Response<UserInfoResponse>) {
            // The record is created for every response but is only filled and saved on the success
            // branch.
            val info = UserInfo()
            when {
                response.isSuccessful && response.body() != null -> {
                    val body = response.body()
                    // The body is non-null here because the branch condition checked it; the !! is
                    // needed because body() is called a second time.
                    info.userId=body!!.userId
                    info.userName=body.userName
                    info.firstName=body.firstName
                    info.lastName=body.lastName
                    info.fullName=body.fullName
                    info.email=body.email
                    info.phoneNumber=body.phoneNumber
                    info.orderHistoryCount=body.orderHistoryCount
                    info.totalLoyaltyPoints=body.totalLoyaltyPoints
                    info.redeemableLoyaltyPoints=body.redeemableLoyaltyPoints
                    // Each response address becomes a new UserAddress appended in response order.
                    // An empty list saves the user with no addresses.
                    for (addresse in body.userAddresses) {
                        val address = UserAddress()

                        address.userId = addresse.userId
                        address.addressId=addresse.addressId
                        address.firstName=addresse.firstName
                        address.lastName=addresse.lastName
                        address.fullName=addresse.fullName
                        address.email=addresse.email
                        address.phone1=addresse.phone1
                        address.phone2=addresse.phone2
                        // Coordinates are stored as text through toString().
                        address.locationLat=addresse.locationLat.toString()
                        address.locationLng=addresse.locationLng.toString()
                        address.addressTitle=addresse.addressTitle
                        address.isDefault=addresse.isDefault
                        address.organization=addresse.organization
                        address.address1=addresse.address1
                        address.address2=addresse.address2
                        info.userAddresses.add(address)
                    }
                    // Replace the stored user and addresses with the fresh profile
                    Delete().from(UserInfo::class.java).execute<Model>()
                    // Both tables are emptied before any save, so afterwards only this profile and
                    // its addresses remain. Deleting after the saves would remove the new rows
                    // too.
                    Delete().from(UserAddress::class.java).execute<Model>()
                    info.save()
                    for (address in info.userAddresses) {
                        address.save()
                    }
                    // Emitting after the writes means subscribers only see the body once the local
                    // tables hold the new profile.
                    InlineHelpers.emitResponseBody(response, emitter)
                }
                response.code() == 503 -> InlineHelpers.emitErrorMessage("503", emitter)
                else -> emitter.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
            }
    }
}
