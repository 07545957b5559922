/*
 * Runs an augmented-reality coupon hunt. It reads the prepared result and the play radius from the
 * intent, gets camera permission, then starts the AR view. Once the view is up, it sets a scene
 * and shows the rules. When tracking begins, it places one tappable node per coupon. The first tap
 * records a win in shared preferences and closes the screen; with no coupons, a no-prize dialog
 * closes it instead. Lifecycle callbacks are forwarded to the AR view, which exists only after
 * initARView runs.
 */
package com.app.foodmandu.feature.augmentedReality

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.edit

import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.fenvoRa.ArActivityClickListener

import com.app.foodmandu.GodFatherActivity
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityArBinding
import com.app.foodmandu.model.ar.ARCoupons
import com.app.foodmandu.model.ar.ARPreResult
import com.app.foodmandu.util.PermissionUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applyInsets
import com.app.foodmandu.util.showInfoDialog
import com.app.foodmandu.util.showMessageDialog
import com.branetor.core.ARScene
import com.branetor.core.Node
import com.branetor.core.Vector
import com.branetor.core.ViroViewARCore
import kotlin.random.Random

class ArActivity : GodFatherActivity(), ARScene.Listener {


    companion object {
        const val INITIAL_STATE = 0

        /** Set once a coupon has been found. */
        const val FOUND_STATE = 1
    }
    /**
     * Replaced in initARView by a binding inflated into the AR view, so after that it refers to
     * the overlay.
     */
    var binding: ActivityArBinding? = null
    var arPreResult: ARPreResult?=null
    /**
     * Moves to FOUND_STATE on the first find and never goes back, which blocks a second win.
     */
    var currentState = INITIAL_STATE
    protected var viroView: ViroViewARCore? = null
    private var arScene: ARScene? = null
    var pendingText: String = ""
    /**
     * Stays 0 when the extra is missing; placement still uses a reach of at least 1.
     */
    private var radius: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        val layout = binding?.root
        setContentView(layout)
        layout?.applyInsets()

        // Without this extra, arPreResult stays null: no rules are shown and tracking leads
        // straight to the no-prize dialog.
        arPreResult = intent.getSerializableExtra("INTENT_AR_RESULT") as ARPreResult?
        radius = intent.getIntExtra("INTENT_RADIUS", 0)
        // The rules wait to be shown until the scene is up.
        pendingText = arPreResult?.rules ?: ""

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            )==PackageManager.PERMISSION_GRANTED
        ){
            initARView()
        }else{

            // Request code 10001 is what onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA,Manifest.permission.CAMERA),10001)
        }

    }

    private fun initARView(){
        // Both callbacks come from the AR view's startup, which runs after start is called below.
        val arView = object : ViroViewARCore.StartupListener {
            override fun onSuccess() {
                arScene = ARScene()
                // Registering the activity as listener is what routes onTrackingInitialized here.
                arScene!!.addListener(this@ArActivity)
                viroView!!.arScene = arScene!!

                arScene?.let {
                    if (pendingText.isNotEmpty()) {
                        Util.showInfoDialog(this@ArActivity, pendingText, "Game_Info", true, null)
                    }
                }

            }

            // A startup failure shows the AR library's message and ends the screen.
            override fun onFailure(error: ViroViewARCore.StartupError, errorMessage: String) {
                Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_LONG).show()
                finish()
            }
        }

        // Until this runs, viroView is null, so the lifecycle forwarding below does nothing.
        viroView = ViroViewARCore(this, null);
        viroView?.start(this, arView);
        // Replaces the layout set in onCreate with the AR view, then inflates that layout into it
        // as an overlay whose buttons get the listeners below.
        setContentView(viroView!!);
        binding = ActivityArBinding.inflate(layoutInflater, viroView, true)


        // Each image gets its own listener, built with a different second argument.
        binding?.firstImage?.setOnClickListener(ArActivityClickListener(this, ArActivityClickListener.INITIAL_ARG))
        binding?.secondImage?.setOnClickListener(ArActivityClickListener(this, 1))


    }


    /**
     * Places the coupons on offer at random spots within the play radius (at least 1 m); a tap on
     * one finds it. With no coupon on offer, the no-prize message closes the game.
     */
    override fun onTrackingInitialized() {
        // Places nothing if tracking starts before the scene has been set in onSuccess.
        val scene = arScene ?: return
        val coupons = arPreResult?.coupons
        if (coupons.isNullOrEmpty()) {
            Util.showMessageDialog(this, arPreResult?.noMessage, "Game_UnSuccess", true) { finish() }
            return
        }
        // Example: a radius of 0 gives a reach of 1, so x and z each fall in [0, 1); a radius of 5
        // gives [0, 5). y is always 0.
        val reach = maxOf(radius, 1).toFloat()
        for (coupon in coupons) {
            val node = Node()
            node.name = coupon.title
            node.position = Vector(Random.nextFloat() * reach, 0f, Random.nextFloat() * reach)
            // Each listener captures its own coupon, so a tap reports the coupon of that node.
            node.clickListener = Node.ClickListener { onCouponFound(coupon) }
            scene.rootNode.addChildNode(node)
        }
    }

    /**
     * Records the win for the restaurant screen, which claims the coupon when it comes back, then
     * tells the player and closes the game. Only the first find counts.
     */
    private fun onCouponFound(coupon: ARCoupons) {
        // Later taps, including ones already queued, return here once a coupon is found.
        if (currentState == FOUND_STATE) return
        currentState = FOUND_STATE
        getSharedPreferences("winArStatus", MODE_PRIVATE).edit { putBoolean("winAr", true) }
        // Removing the nodes leaves nothing else to tap.
        arScene?.rootNode?.removeAllChildNodes()
        // The dialog is shown with its flag set to false, unlike the rules and no-prize dialogs,
        // and closing it finishes the game.
        Util.showMessageDialog(this, coupon.title, "Game_Win", false) { finish() }
    }

    /**
     * Each lifecycle callback below forwards the same event to the AR view.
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
        // Granted: start AR. Denied with no rationale allowed: toast, hand off to PermissionUtil,
        // and close. Denied otherwise: check again and, if still missing, ask again. Empty results
        // (a cancelled request) do nothing, so the screen stays without an AR view.
        if (requestCode==10001){
            if (grantResults.size!=0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                initARView()
            }else if (grantResults.size!=0&&grantResults[0]==PackageManager.PERMISSION_DENIED){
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
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA,Manifest.permission.CAMERA),10001)
                    }
                }
            }
        }
    }

}
