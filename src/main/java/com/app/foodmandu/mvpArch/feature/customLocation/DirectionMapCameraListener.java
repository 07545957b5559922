/*
 * Recenters the map at zoom 16.5 the first time its camera moves, then detaches. The listener
 * unregisters itself before moving, so the camera change caused by moveCamera or animateCamera
 * does not re-enter it. It also resets the fragment's shared static camera counter to zero.
 */
package com.app.foodmandu.mvpArch.feature.customLocation;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

public final class DirectionMapCameraListener
implements GoogleMap.OnCameraChangeListener {
    public final DirectionMapFragment fragment;
    public final boolean isAnimate;

    public DirectionMapCameraListener(DirectionMapFragment fragment, boolean isAnimate) {
        this.fragment = fragment;
        this.isAnimate = isAnimate;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        this.fragment.getGoogleMap().setOnCameraChangeListener(null);
        DirectionMapFragment.mCameraCount = 0;
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(16.5f);
        CameraUpdate latLngUpdate = CameraUpdateFactory.newLatLngZoom(cameraPosition.target, 16.5f);
        // Animating keeps the current center and changes only the zoom; the latLngUpdate built
        // above is used only by the instant move below.
        if (this.isAnimate) {
            this.fragment.getGoogleMap().animateCamera(cameraUpdate);
            return;
        }
        this.fragment.getGoogleMap().moveCamera(latLngUpdate);
    }
}
