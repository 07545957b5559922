/*
 * Base ViewModel that serves as a coroutine scope on the main dispatcher and is cancelled when the
 * ViewModel is cleared. It gives chat user models, using one cached placeholder for negative
 * indexes. It also gathers app, OS, locale, network and memory details into a device payload for
 * the current user. A feature flag comes from a config override, or from the branding setting when
 * there is no override.
 */
package com.synevik.library.base

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModel
import com.synevik.library.R
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.local.Attributes
import com.synevik.library.repository.models.local.Device
import com.synevik.library.repository.models.local.DeviceData
import com.synevik.library.repository.models.remote.customer.NDeviceApplication
import com.synevik.library.repository.models.remote.customer.NDeviceApplicationData
import com.synevik.library.repository.models.remote.customer.NDeviceAttributes
import com.synevik.library.repository.models.remote.customer.NDeviceCustomer
import com.synevik.library.repository.models.remote.customer.NDeviceData
import com.synevik.library.repository.models.remote.customer.NDeviceOut
import com.synevik.library.repository.models.remote.customer.NDeviceRelationships
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.user_data.UserData
import com.synevik.library.utils.featureEnabledOverride
import com.synevik.library.utils.hcAppConfig
import com.synevik.library.utils.firebase.FirebaseServiceHelper
import com.synevik.library.utils.logger.SyneVikLogger
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel(
  val context: Context,
  val repository: Repository
) : ViewModel(), CoroutineScope {

  /**
   * Placeholder for the "no one in chat" case; it is built once on first request and reused
   * afterwards.
   */
  private var userModel: HcUserModel? = null

  /**
   * SupervisorJob lets one failed child coroutine fail alone without cancelling its siblings or
   * the scope.
   */
  override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

  /**
   * The index must not be null, because the !! throws a NullPointerException. A negative value
   * gives the placeholder, and 0 or more is looked up in the memory repository.
   */
  fun getUserModel(integer: Int?): HcUserModel? {
    return if (integer!! < 0) {
      if (userModel == null) {
        userModel =
          HcUserModel().apply {
            // The placeholder's display text is the string resource filled in with the name held
            // in the memory repository.
            displayName = context.getString(R.string.hc_language_noOneInChat, repository.memoryRepository.name)
            backgroundColor = Color.parseColor("#f3f3f3")
            avatarDrawable = AppCompatResources.getDrawable(context, R.drawable.hc_ic_no_one)
            isPlaceholder = true
          }
      }
      userModel
    } else {
      repository.memoryRepository.getUser(integer)
    }
  }

  /**
   * Suspends while the Firebase token is fetched, then builds Attributes from package, build,
   * locale, network and memory data. Those attributes are wrapped in DeviceData, Device and
   * NDeviceOut, with relationships to the user and to the registered application.
   */
  suspend fun getUserData(user: HCUser?): UserData {
    val firebaseServiceHelper = FirebaseServiceHelper()
    val firebaseToken = firebaseServiceHelper.getFirebaseToken(context)

    val device = Device()
    val deviceData = DeviceData()
    val attributes = Attributes()

    val packageInfo = context.packageManager.getPackageInfo(context.applicationContext.packageName, 0)

    val sdkVersionInt = Build.VERSION.SDK_INT
    val appVersionCode = packageInfo.longVersionCode.toString()
    val appVersionName = packageInfo.versionName
    val appPackage = context.applicationContext.packageName
    val androidVersion = sdkVersionInt.toString()
    val androidVersionName =
      "${Build.VERSION.RELEASE} (SDK: $androidVersion)"

    val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"

    val deviceAttributes = mutableMapOf<String, String?>()
    deviceAttributes["version_code"] = appVersionCode
    deviceAttributes["version_name"] = appVersionName
    deviceAttributes["package_name"] = appPackage
    deviceAttributes["version_android"] = androidVersionName
    deviceAttributes["phone"] = deviceName

    // With a blank token, attributes.id keeps the value it was created with and the problem is
    // only logged.
    if (firebaseToken.isNotBlank()) {
      attributes.id = firebaseToken
    } else {
      SyneVikLogger.log("HCDLog", "firebase token is blank")
    }
    // appVersion is the versionName stored in the map above, not the version code.
    attributes.appVersion = deviceAttributes["version_name"]
    attributes.setDefaultSdkVersion()
    attributes.deviceManufacturer = Build.MANUFACTURER
    // Adds one to whatever count a newly built Attributes carries.
    attributes.sessions = attributes.sessions + 1
    attributes.timezone = TimeZone.getDefault().id
    attributes.deviceModel = Build.MODEL
    // Only the first locale in the configuration's list is reported.
    attributes.locale = context.resources.configuration.locales.get(0).toString()
    attributes.osVersion = "Android ${Build.VERSION.RELEASE} (SDK: ${Build.VERSION.SDK_INT})"

    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)

    val activeNetworkInfo = (connectivityManager as ConnectivityManager).activeNetworkInfo

    // A null activeNetworkInfo fails both type checks and gives "NETWORK_TYPE_UNKNOWN". A mobile
    // subtype missing from the list, such as TelephonyManager.NETWORK_TYPE_LTE, falls to
    // "NETWORK_TYPE_MOBILE".
    val networkType = when {
      activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI ->
        "NETWORK_TYPE_WIFI"
      activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE -> {
        when (activeNetworkInfo.subtype) {
          TelephonyManager.NETWORK_TYPE_UNKNOWN -> "NETWORK_TYPE_UNKNOWN"
          TelephonyManager.NETWORK_TYPE_GPRS -> "NETWORK_TYPE_GPRS"
          TelephonyManager.NETWORK_TYPE_EDGE -> "NETWORK_TYPE_EDGE"
          TelephonyManager.NETWORK_TYPE_CDMA -> "NETWORK_TYPE_CDMA"
          TelephonyManager.NETWORK_TYPE_EVDO_0 -> "NETWORK_TYPE_EVDO_0"
          TelephonyManager.NETWORK_TYPE_EVDO_A -> "NETWORK_TYPE_EVDO_A"
          TelephonyManager.NETWORK_TYPE_1xRTT -> "NETWORK_TYPE_1xRTT"
          TelephonyManager.NETWORK_TYPE_UMTS -> "NETWORK_TYPE_UMTS"
          TelephonyManager.NETWORK_TYPE_HSDPA -> "NETWORK_TYPE_HSDPA"
          TelephonyManager.NETWORK_TYPE_HSUPA -> "NETWORK_TYPE_HSUPA"
          TelephonyManager.NETWORK_TYPE_HSPA -> "NETWORK_TYPE_HSPA"
          TelephonyManager.NETWORK_TYPE_IDEN -> "NETWORK_TYPE_IDEN"
          else -> "NETWORK_TYPE_MOBILE"
        }
      }
      else -> "NETWORK_TYPE_UNKNOWN"
    }

    attributes.network = networkType

    val memoryInfo = ActivityManager.MemoryInfo()
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    activityManager.getMemoryInfo(memoryInfo)
    // availMem is the system's available memory in bytes at this moment.
    attributes.deviceFreeMemory = memoryInfo.availMem

    deviceData.setAttributes(attributes)
    device.setData(deviceData)

    // The flag is the negation of the second element of the stored device info pair.
    val newDevice = !repository.customerRepository.deviceInfo.second
    val settings = repository.secureRepository.getRegistrationData()

    // Without registration data the application id falls back to 0.
    val newDeviceApplicationData = NDeviceApplicationData(applicationId = settings?.id ?: 0)
    return UserData(
      device = if (device.getData() == null) {
        NDeviceOut(newDeviceData = null)
      } else {
        NDeviceOut(
          newDeviceData = NDeviceData(
            newDeviceAttributes = NDeviceAttributes(
              device = device,
              newDevice = newDevice
            ),
            newDeviceRelationships = NDeviceRelationships(
              newDeviceCustomer = user?.let { NDeviceCustomer(it) },
              newDeviceApplication = NDeviceApplication(newDeviceApplicationData)
            )
          )
        )
      }
    )
  }

  val isFeatureEnabled: Boolean
    get() = hcAppConfig.featureEnabledOverride() ?: repository.settingsRepository.isBranding

  override fun onCleared() {
    // Cancels the scope's job, which stops every coroutine launched from this ViewModel.
    cancel()
  }
}
