/*
 * Screen that shows a restaurant's location. It reads the Restaurant passed under
 * intent_restaurant_data, copies it into a fresh arguments bundle under the same key and places a
 * RestaurantLocationFragment into mapFrame, which does all the map work.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.map

import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityRestaurantLocationBinding
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.util.extensions.applyInsets
import com.app.foodmandu.util.routes.Routes

class RestaurantLocationActivity : AppCompatActivity() {

    lateinit var binding: ActivityRestaurantLocationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestaurantLocationBinding.inflate(this.layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        binding.root.applyInsets()

        // A missing extra yields null, which is still put into the bundle; the fragment then finds
        // the key, reads null and never positions the map.
        val resData = intent?.extras?.getSerializable("intent_restaurant_data") as Restaurant?

        val bundle = Bundle()
        bundle.putSerializable("intent_restaurant_data", resData)

        val mapFragment = RestaurantLocationFragment()
        mapFragment.arguments = bundle
        Routes.replaceFragment(R.id.mapFrame, this, mapFragment, false)
    }
}
