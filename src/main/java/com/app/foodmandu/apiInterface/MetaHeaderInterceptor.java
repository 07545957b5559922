/*
 * Builds the metadata headers added to each request that passes through this OkHttp interceptor.
 * intercept copies the incoming request and sets fixed platform and app-version headers. It then
 * picks a location pair from saved or live coordinates and adds device details read from static
 * fields of Constants, falling back to PrefUtils for the id and model. Finally it passes the
 * rebuilt request on with proceed. No state is kept between calls apart from the mode chosen at
 * construction, and location and device values are read again for every request.
 */
package com.app.foodmandu.apiInterface;

import com.app.foodmandu.util.LocationPreference;
import com.app.foodmandu.util.constants.Constants;
import com.app.foodmandu.util.prefs.PrefUtils;
import com.app.foodmandu.util.prefs.Prefs;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class MetaHeaderInterceptor implements Interceptor {
  /**
   * Selects which switch branch intercept runs: 0 takes the saved-address branch and any other
   * value takes the default branch. The field is final, so one instance keeps one behaviour for
   * its lifetime.
   */
  public final int mode;

  public MetaHeaderInterceptor(int mode) {
    this.mode = mode;
  }

  // Adds platform, location and device headers to the request. Mode 0 takes the location
  // from the last saved user address, every other mode from LocationPreference.
  @Override
  public final Response intercept(Chain realInterceptorChain) throws java.io.IOException {
    // Both branches set the same platform, version, current-location and device headers. They
    // differ only in where Meta-LocationLat and Meta-LocationLng come from.
    switch (mode) {
      case 0:
        // newBuilder copies the request's URL, method, body and existing headers. header() then
        // replaces any value with the same name instead of appending, so a header of that name set
        // earlier in the chain is overwritten here.
        Request.Builder builder = realInterceptorChain.request().newBuilder();
        builder.header("Meta-Platform", "Android");
        builder.header("Meta-AppVersion", "4.8.3");

        // The string "0" counts as no coordinate. Example: a saved-address latitude of "0" with
        // currentLat "27.71" sends Meta-LocationLat 27.71. If both are "0", or currentLat is null,
        // the literal "0" is sent, so this header is always present.
        if (Prefs.getAddress("prefs_user_last_address") != null && !Prefs.getAddress("prefs_user_last_address").getLocationLat().equals("0")) {
          builder.header("Meta-LocationLat", Prefs.getAddress("prefs_user_last_address").getLocationLat());

        } else if (LocationPreference.currentLat != null && !LocationPreference.currentLat.equals("0")) {
          builder.header("Meta-LocationLat", LocationPreference.currentLat);
        } else {
          builder.header("Meta-LocationLat", "0");
        }
        // Longitude is chosen separately from latitude. A request can therefore carry a
        // saved-address latitude with a live longitude when only the saved longitude is "0".
        if (Prefs.getAddress("prefs_user_last_address") != null && !Prefs.getAddress("prefs_user_last_address").getLocationLng().equals("0")) {
          builder.header("Meta-LocationLng", Prefs.getAddress("prefs_user_last_address").getLocationLng());
        } else if (LocationPreference.currentLng != null && !LocationPreference.currentLng.equals("0")) {
          builder.header("Meta-LocationLng", LocationPreference.currentLng);
        } else {
          builder.header("Meta-LocationLng", "0");
        }

        // Unlike the Location pair, the Current pair is left out entirely, not set to "0", when no
        // live coordinate is known.
        if (LocationPreference.currentLat != null && !LocationPreference.currentLat.equals("0")) {
          builder.header("Meta-CurrentLat", LocationPreference.currentLat);
        }
        if (LocationPreference.currentLng != null && !LocationPreference.currentLng.equals("0")) {
          builder.header("Meta-CurrentLng", LocationPreference.currentLng);
        }


        // Uses the value already held in Constants and reads PrefUtils only when that value is
        // empty. If both are empty, no Meta-DeviceId header is sent.
        if (!Constants.deviceId.isEmpty()) {
          builder.header("Meta-DeviceId", Constants.deviceId);
        } else {
          String deviceId = PrefUtils.getDeviceId();
          if (!deviceId.isEmpty()) {
            builder.header("Meta-DeviceId", deviceId);
          }

        }

        // Same fallback as the device id: Constants first, then PrefUtils, otherwise no header.
        if (!Constants.deviceModel.isEmpty()) {
          builder.header("Meta-DeviceModel", Constants.deviceModel);
        } else {
          String deviceModel = PrefUtils.getDeviceModel();
          if (!deviceModel.isEmpty()) {
            builder.header("Meta-DeviceModel", deviceModel);
          }

        }

        // Each remaining device field is sent only when it is non-null and non-empty; an absent
        // field simply drops its header.
        if (Constants.osVersion != null && !Constants.osVersion.isEmpty()) {
          builder.header("Meta-OSVersion", Constants.osVersion);
        }
        if (Constants.deviceBuildId != null && !Constants.deviceBuildId.isEmpty()) {
          builder.header("Meta-DeviceBuildId", Constants.deviceBuildId);
        }
        if (Constants.deviceManufacturer != null && !Constants.deviceManufacturer.isEmpty()) {
          builder.header("Meta-DeviceManufacture", Constants.deviceManufacturer);
        }
        if (Constants.deviceBrand != null && !Constants.deviceBrand.isEmpty()) {
          builder.header("Meta-DeviceBrand", Constants.deviceBrand);
        }
        if (Constants.deviceHost != null && !Constants.deviceHost.isEmpty()) {
          builder.header("Meta-DeviceHost", Constants.deviceHost);
        }
        if (Constants.deviceIncremental != null && !Constants.deviceIncremental.isEmpty()) {
          builder.header("Meta-DeviceIncremental", Constants.deviceIncremental);
        }
        if (Constants.deviceFingerprint != null && !Constants.deviceFingerprint.isEmpty()) {
          builder.header("Meta-DeviceFingerprint", Constants.deviceFingerprint);
        }
        if (Constants.deviceRam != null && !Constants.deviceRam.isEmpty()) {
          builder.header("Meta-DeviceRam", Constants.deviceRam);
        }
        if (Constants.deviceStorage != null && !Constants.deviceStorage.isEmpty()) {
          builder.header("Meta-DeviceStorage", Constants.deviceStorage);
        }
        // proceed hands the rebuilt request to the next interceptor or the network and returns its
        // response; this method does not alter the response.
        return realInterceptorChain.proceed(builder.build());
      default:
        Request.Builder defaultBuilder = realInterceptorChain.request().newBuilder();
        defaultBuilder.header("Meta-Platform", "Android");
        defaultBuilder.header("Meta-AppVersion", "4.8.3");
        // The location pair comes from LocationPreference.locationLat and locationLng, falling
        // back to currentLat and currentLng and then to "0". The same "0"-means-unset rule applies
        // here.
        if (LocationPreference.locationLat != null && !LocationPreference.locationLat.equals("0")) {
          defaultBuilder.header("Meta-LocationLat", LocationPreference.locationLat);
        } else if (LocationPreference.currentLat != null && !LocationPreference.currentLat.equals("0")) {
          defaultBuilder.header("Meta-LocationLat", LocationPreference.currentLat);
        } else {
          defaultBuilder.header("Meta-LocationLat", "0");

        }
        if (LocationPreference.locationLng != null && !LocationPreference.locationLng.equals("0")) {
          defaultBuilder.header("Meta-LocationLng", LocationPreference.locationLng);
        } else if (LocationPreference.currentLng != null && !LocationPreference.currentLng.equals("0")) {
          defaultBuilder.header("Meta-LocationLng", LocationPreference.currentLng);
        } else {
          defaultBuilder.header("Meta-LocationLng", "0");
        }
        if (LocationPreference.currentLat != null && !LocationPreference.currentLat.equals("0")) {
          defaultBuilder.header("Meta-CurrentLat", LocationPreference.currentLat);
        }
        if (LocationPreference.currentLng != null && !LocationPreference.currentLng.equals("0")) {
          defaultBuilder.header("Meta-CurrentLng", LocationPreference.currentLng);
        }

        if (!Constants.deviceId.isEmpty()) {
          defaultBuilder.header("Meta-DeviceId", Constants.deviceId);
        } else {
          String deviceId = PrefUtils.getDeviceId();
          if (!deviceId.isEmpty()) {
            defaultBuilder.header("Meta-DeviceId", deviceId);
          }

        }

        if (!Constants.deviceModel.isEmpty()) {
          defaultBuilder.header("Meta-DeviceModel", Constants.deviceModel);
        } else {
          String deviceModel = PrefUtils.getDeviceModel();
          if (!deviceModel.isEmpty()) {
            defaultBuilder.header("Meta-DeviceModel", deviceModel);
          }

        }
        if (Constants.osVersion != null && !Constants.osVersion.isEmpty()) {
          defaultBuilder.header("Meta-OSVersion", Constants.osVersion);
        }
        if (Constants.deviceBuildId != null && !Constants.deviceBuildId.isEmpty()) {
          defaultBuilder.header("Meta-DeviceBuildId", Constants.deviceBuildId);
        }
        if (Constants.deviceManufacturer != null && !Constants.deviceManufacturer.isEmpty()) {
          defaultBuilder.header("Meta-DeviceManufacture", Constants.deviceManufacturer);
        }
        if (Constants.deviceBrand != null && !Constants.deviceBrand.isEmpty()) {
          defaultBuilder.header("Meta-DeviceBrand", Constants.deviceBrand);
        }
        if (Constants.deviceHost != null && !Constants.deviceHost.isEmpty()) {
          defaultBuilder.header("Meta-DeviceHost", Constants.deviceHost);
        }
        if (Constants.deviceIncremental != null && !Constants.deviceIncremental.isEmpty()) {
          defaultBuilder.header("Meta-DeviceIncremental", Constants.deviceIncremental);
        }
        if (Constants.deviceFingerprint != null && !Constants.deviceFingerprint.isEmpty()) {
          defaultBuilder.header("Meta-DeviceFingerprint", Constants.deviceFingerprint);
        }
        if (Constants.deviceRam != null && !Constants.deviceRam.isEmpty()) {
          defaultBuilder.header("Meta-DeviceRam", Constants.deviceRam);
        }
        if (Constants.deviceStorage != null && !Constants.deviceStorage.isEmpty()) {
          defaultBuilder.header("Meta-DeviceStorage", Constants.deviceStorage);
        }
        return realInterceptorChain.proceed(defaultBuilder.build());
    }
  }
}
