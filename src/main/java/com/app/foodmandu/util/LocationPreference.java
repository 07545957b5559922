package com.app.foodmandu.util;

import android.location.Location;

import com.app.foodmandu.enums.SortByType;
import com.app.foodmandu.model.UserAddress;
import com.app.foodmandu.model.UserAddressDetail;

/**
 * The location state of the running app: the chosen delivery address, the device's current fix and
 * the sort choice of the vendor lists. Coordinates are kept as strings, "0" meaning unknown.
 */
public final class LocationPreference {
    /** The chosen delivery address; null until one is known. */
    public static UserAddress userAddress;
    public static UserAddress selectedAddress;
    public static UserAddress selectedLocation;
    public static int selectedAddressIndex = -1;
    public static boolean isAddressSaved;
    public static boolean isLocationSet;
    public static boolean locationSet;
    public static boolean isDeliveryAvailable;
    public static boolean isSortEnabled = true;
    public static SortByType sortByType;

    /** Coordinates of the chosen address. */
    public static String latitude = "0";
    public static String longitude = "0";
    public static String locationLat = "0";
    public static String locationLng = "0";
    public static String pref_lat = "0";
    public static String pref_lang = "0";
    public static String addressId = "0";
    public static String areaId = "0";

    /** The device's current fix. */
    public static Location currentLocation;
    public static String currentLat = "0";
    public static String currentLng = "0";
    public static String current_lat = "0";
    public static String current_lon = "0";

    private LocationPreference() {
    }

    public static UserAddress getUserAddress() {
        return userAddress;
    }

    public static int getSelectedAddressIndex() {
        return selectedAddressIndex;
    }

    public static void setSelectedAddressIndex(int index) {
        selectedAddressIndex = index;
    }

    /** Whether [address] lies where the delivery address in use is. */
    public static boolean isSameLocation(UserAddressDetail address) {
        if (userAddress == null || address == null || address.getUserLocationData() == null) return false;
        return String.valueOf(address.getUserLocationData().getLatitude()).equals(userAddress.getLocationLat())
                && String.valueOf(address.getUserLocationData().getLongitude()).equals(userAddress.getLocationLng());
    }

    public static boolean isLocationSet() {
        return isLocationSet || locationSet;
    }

    /** Makes [address] the chosen delivery address and its coordinates the location of requests. */
    public static void setAddress(UserAddress address) {
        userAddress = address;
        String lat = address == null || address.getLocationLat() == null ? "0" : address.getLocationLat();
        String lng = address == null || address.getLocationLng() == null ? "0" : address.getLocationLng();
        latitude = locationLat = pref_lat = lat;
        longitude = locationLng = pref_lang = lng;
    }

    /** Records the device's current fix. */
    public static void setCurrentLocation(Location location) {
        currentLocation = location;
        String lat = location == null ? "0" : String.valueOf(location.getLatitude());
        String lng = location == null ? "0" : String.valueOf(location.getLongitude());
        currentLat = current_lat = lat;
        currentLng = current_lon = lng;
    }
}
