/*
 * Shows one slider image: onCreate reads the image_res_id string from the fragment arguments, and
 * onViewCreated loads it into the binding's image view with loadImageWithFallback. The binding is
 * inflated in onCreateView, so the isInitialized check only skips loading when that step did not
 * run.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.storeImadeSliderAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.foodmandu.databinding.FragmentImageBinding
import com.app.foodmandu.util.extensions.loadImageWithFallback

class ImageFragment : Fragment() {

    private lateinit var binding: FragmentImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageResId = arguments?.getString("image_res_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentImageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if(::binding.isInitialized) {
            binding.image.loadImageWithFallback(imageResId)
        }
    }
    private var imageResId : String? = null
}
