/*
 * Bootstraps the SDK when the host app's process starts, without a call from app code. attachInfo
 * validates the provider entry before passing it to the platform. onCreate then resolves the root
 * package name, derives its copy and starts the SDK service. The query, insert, update, delete and
 * getType methods do nothing and return null or 0.
 */
package com.synevik.library.core

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.synevik.library.di.rootPackageName
import com.synevik.library.di.rootPackageNameCopy

/**
 * A [ContentProvider] subclass which is initialized automatically during package
 * initialization.
 */
@VisibleForTesting
class SyneVikInitProvider : ContentProvider() {


    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        if (info == null) {
            throw NullPointerException("SyneVikInitProvider ProviderInfo cannot be null.")
        }

        // Provider authorities should be set in the application level gradle
        if (AUTHORITY == info.authority) {
            // Reaching this point means the manifest left the authority at the library's own
            // constant instead of a value specific to the host app.
            throw IllegalStateException("Incorrect provider authority in manifest. Most likely due" +
                    " to a missing applicationId variable in application's build.gradle.")
        }
        // super.attachInfo is what leads the platform to call onCreate, so both checks run before
        // any SDK setup.
        super.attachInfo(context, info)
    }

    override fun onCreate(): Boolean {
        val context = context ?: return false

        val appInfo = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)

        // The name comes from non-blank HOST meta-data, then the same key in the hc.sdk.sp
        // preferences, then "com". For example, meta-data "acme" gives "acme", while no meta-data
        // and no saved value give "com".
        rootPackageName = appInfo.metaData?.getString("com.synevik.sdk.HOST")
            ?.takeUnless { it.isBlank() } ?: context.getSharedPreferences(
            "hc.sdk.sp",
            Context.MODE_PRIVATE
        ).getString("com.synevik.sdk.HOST", "com") ?: "com"

        // The copy becomes "help" when the root is "com" and otherwise equals the root.
        rootPackageNameCopy = with(rootPackageName) {
            if (equals("com")) {
                "help"
            } else {
                this
            }
        }

        SyneVik.initService(context.applicationContext)
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null

    companion object {
        /**
         * The authority of the provider.
         */
        const val AUTHORITY = "com.synevik.library.helpcrunchinitprovider"
    }
}
