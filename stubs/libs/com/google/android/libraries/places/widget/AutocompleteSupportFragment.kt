/*
 * Stand-in for the Places SDK's AutocompleteSupportFragment (see api/Places.kt): a search field
 * whose text, on the keyboard's search action, is looked up with the platform Geocoder; the first
 * match goes to the listener as a Place, no match as an error status.
 */
package com.google.android.libraries.places.widget

import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener

class AutocompleteSupportFragment : Fragment() {
    private var listener: PlaceSelectionListener? = null

    fun setOnPlaceSelectedListener(listener: PlaceSelectionListener) {
        this.listener = listener
    }

    /** Every match carries its name, address and coordinates, whichever fields are asked for. */
    fun setPlaceFields(fields: List<Place.Field>) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EditText(inflater.context).apply {
            hint = "Search"
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { view, _, _ -> search(view.text.toString()); true }
        }

    /** Looks [query] up and hands the first match (or an error) to the listener. */
    fun search(query: String) {
        @Suppress("DEPRECATION")
        val found = try {
            Geocoder(requireContext()).getFromLocationName(query, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        if (found == null) {
            listener?.onError(Status(CommonStatusCodes.ERROR))
        } else {
            listener?.onPlaceSelected(Place(query, found.getAddressLine(0), LatLng(found.latitude, found.longitude)))
        }
    }
}
