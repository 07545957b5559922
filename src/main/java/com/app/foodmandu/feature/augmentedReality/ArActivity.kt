package com.app.foodmandu.feature.augmentedReality

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.fenvoRa.ArActivityClickListener

import com.app.foodmandu.GodFatherActivity
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityArBinding
import com.app.foodmandu.model.ar.ARPreResult
import com.app.foodmandu.util.PermissionUtil
import com.app.foodmandu.util.extensions.applyInsets
import com.branetor.core.ARScene
import com.branetor.core.ViroViewARCore

class ArActivity : GodFatherActivity(), ARScene.Listener {


    companion object {
        const val INITIAL_STATE = 0
    }
    var binding: ActivityArBinding? = null
    var arPreResult: ARPreResult?=null
    var currentState = INITIAL_STATE
    protected var viroView: ViroViewARCore? = null
    private var arScene: ARScene? = null
    private var pendingText: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        val layout = binding?.root
        setContentView(layout)
        layout?.applyInsets()

        // The AR view starts only when camera permission is already held; otherwise the result
        // callback for code 10001 decides.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            )==PackageManager.PERMISSION_GRANTED
        ){
            initARView()
        }else{

            // This code must match the one checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA,Manifest.permission.CAMERA),10001)
        }

    }

    private fun initARView(){
        // Startup callbacks for the AR view; the scene is built and attached only after startup
        // succeeds.
        val arView = object : ViroViewARCore.StartupListener {
            override fun onSuccess() {
                arScene = ARScene()
                arScene!!.addListener(this@ArActivity)
                viroView!!.arScene = arScene!!

                arScene?.let {
                    if (pendingText.isNotEmpty()) {
                        pendingText = ""
                    }
                }

            }

            override fun onFailure(error: ViroViewARCore.StartupError, errorMessage: String) {
            }
        }

        viroView = ViroViewARCore(this, null);
        viroView?.a(this, arView);
        // Replaces the layout set in onCreate with the AR view, then inflates that layout into it
        // as an overlay.
        setContentView(viroView!!);
        View.inflate(this, R.layout.activity_ar,viroView )


        binding?.firstImage?.setOnClickListener(ArActivityClickListener(this, 0))
        binding?.secondImage?.setOnClickListener(ArActivityClickListener(this, 1))


    }


    /**
     * Every lifecycle callback forwards to the AR view; before initARView runs, viroView is null
     * and these do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        viroView?.onActivityDestroyed(this);
    }

    override fun onPause() {
        super.onPause()
        viroView?.onActivityPaused(this);
    }

    override fun onResume() {
        super.onResume()
        viroView?.onActivityResumed(this);
    }

    override fun onStart() {
        super.onStart()
        viroView?.onActivityStarted(this);
    }

    override fun onStop() {
        super.onStop()
        viroView?.onActivityStopped(this);
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode==10001){
            // An empty result, as when the request is interrupted, matches neither branch and
            // leaves the screen without the AR view.
            if (grantResults.size!=0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                initARView()
            }else if (grantResults.size!=0&&grantResults[0]==PackageManager.PERMISSION_DENIED){
                // No rationale after a denial means the user asked not to be prompted again, so
                // the activity reports it and closes.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA)){
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.txt_camera_permission_denied),
                        Toast.LENGTH_LONG
                    ).show()
                    PermissionUtil.handlePermissionDenied(this)
                    finish()
                }else{
                    if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED){
                        initARView()
                    }else{
                        // Still denied while a rationale may be shown, so the request is repeated
                        // under the same code.
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA,Manifest.permission.CAMERA),10001)
                    }
                }
            }
        }
    }

}
