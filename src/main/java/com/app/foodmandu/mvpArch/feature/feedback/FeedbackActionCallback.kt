/*
 * Bridges the send-feedback screen's Activity Result launchers and a presenter view action,
 * choosing behaviour by the integer passed to the constructor. As a view action, run subscribes to
 * a single built from SubscribeActions(18) on the main thread and sends its success or error to
 * the feedback-list handlers. As a result callback, types 0 and 1 turn a picked or captured image
 * into a compressed file for the fragment. Types 2, 3 and the rest handle a permission answer by
 * launching the next step, or by counting denials and eventually showing a dialog. The fragment
 * constructor serves onActivityResult and the presenter constructor serves run, because each path
 * casts obj to that class.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BuildCompat

import com.app.foodmandu.util.ImageCompressUtil
import com.app.foodmandu.util.RealPathUtil
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.internal.operators.single.SingleCreate

import me.zhanghai.android.materialprogressbar.R

import sources.SubscribeActions

class FeedbackActionCallback: MvpBasePresenter.ViewAction<SendFeedbackView>, ActivityResultCallback<Any?> {

    /**
     * Branch selector for onActivityResult: 0 is an image-pick result and 1 a capture result. 2 is
     * a permission answer that opens the picker, 3 one that then requests READ_EXTERNAL_STORAGE,
     * and any other value one that starts ACTION_IMAGE_CAPTURE.
     */
    val type: Int
    /**
     * Holds either a SendFeedbackFragment or a SendFeedbackPresenter, so the path that runs must
     * match the constructor used or its cast throws ClassCastException.
     */
    val obj: Any?

    constructor(obj: SendFeedbackFragment?, type: Int) {
        this.type = type
        this.obj = obj
    }

    /**
     * The string argument is not read; type is fixed at 5.
     */
    constructor(obj: SendFeedbackPresenter?, type: String?) {
        this.type = 5
        this.obj = obj
    }

    override fun run(view: SendFeedbackView) {
        val obj = obj as SendFeedbackPresenter
        // The result goes to GetFeedbackListSuccess on success and to GetFeedbackListError on
        // error.
        SingleCreate<Any>(SubscribeActions(18)).let {
            // observeOnMain returns a nullable single; when it is null, nothing is subscribed.
            it.observeOnMain()?.let {
                // The disposable is added to the presenter's disposables; if that set is null, the
                // subscription is not tracked.
                it.subscribe(
                    Function1Bridge(GetFeedbackListSuccess(view), 1),
                    Function1Bridge(GetFeedbackListError(view), 2)
                ).apply { obj.disposables?.add(this) }
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when(type){
            0 -> {
                val resultObj = result as ActivityResult
                val fragment = this.obj as SendFeedbackFragment

                // A cancelled pick falls through, leaving the fragment untouched.
                if (resultObj.resultCode == Activity.RESULT_OK) {
                    if (resultObj.data != null && resultObj.data!!.data != null) {
                        val pickedUri = resultObj.data!!.data!!
                        // imageUri is set before compression, so it stays updated even when
                        // compressFile turns out null and no image is added.
                        fragment.imageUri = pickedUri
                        RealPathUtil.getPath(fragment.context, pickedUri)
                        val compressFile = ImageCompressUtil.compressImage(fragment.context, pickedUri)
                        // With a null compressed file the path is null, and decodeFile then
                        // returns null rather than throwing.
                        val myBitmap = BitmapFactory.decodeFile(compressFile?.path)
                        if (compressFile != null) {
                            try {
                                fragment.addImage(selectedImage = myBitmap, file = compressFile)
                            } catch (e: Exception) {
                                e.message
                            }
                        }
                    }
                }
            }
            1 -> {
                val resultObj = result as ActivityResult
                val fragment = this.obj as SendFeedbackFragment

                if (resultObj.resultCode == Activity.RESULT_OK) {

                    // No camera file path is passed here, so decoding yields no bitmap
                    val takenImage = BitmapFactory.decodeFile(null)

                    // Both a decoded bitmap and a live context are needed before compression is
                    // tried.
                    if (takenImage != null && fragment.context != null) {
                        val file = ImageCompressUtil.compressImage(fragment.context, Uri.fromFile(null))

                        if (file != null) {
                            fragment.addImage(
                                selectedImage = BitmapFactory.decodeFile(file.path),
                                    file = file
                            )
                        }
                    }
                }
            }
            2 -> {
                // Types 2, 3 and the default receive a permission result as a Boolean, unlike
                // types 0 and 1.
                val isGranted = result as Boolean
                val fragment = this.obj as SendFeedbackFragment

                if (isGranted) {

                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    intent.type = "image/*"
                    intent.action = Intent.ACTION_GET_CONTENT
                    // If the launcher was never registered, the null-safe call does nothing and no
                    // picker opens.
                    fragment.pickImageLauncher?.launch(intent)
                } else {
                    // User don't allow permission so we will check how many times user denied permission and will show dialog asking user to grant permission

                   fragment.uploadCount++


                    if (BuildCompat.isAtLeastR() && fragment.uploadCount > 2) {

                        // Shown only on Android 11 and up once uploadCount exceeds 2, e.g. denials
                        // one and two give just the toast, and the third adds this dialog.
                        AlertDialog.Builder(fragment.requireContext(), R.style.ThemeOverlay_AppCompat_Dialog_Alert)
                            .apply {
                                setTitle("Storage Permission Required")
                                setMessage("This app needs the Storage and Camera permission to upload images")
                                // The OK button is handled by PermissionDialogClickListener with
                                // dialog id 2.
                                setPositiveButton("OK", PermissionDialogClickListener(fragment, 2))
                            }.create().apply {
                                // Not cancelable, so only the OK button dismisses it.
                                setCancelable(false)
                            }.show()
                    }

                    Toast.makeText(fragment.requireContext(), "Permission Denied", Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                val isGranted = result as Boolean
                val fragment = this.obj as SendFeedbackFragment
                if (isGranted) {

                    // A grant here chains straight into a storage-permission request through the
                    // fragment's launcher.
                    fragment.readStoragePermissionLauncher?.launch(Manifest.permission.READ_EXTERNAL_STORAGE)

                } else {
                    // User don't allow permission so we will check how many times user denied permission and will show dialog asking user to grant permission

                    fragment.imageLimit++


                    if (BuildCompat.isAtLeastR() && fragment.imageLimit > 2) {

                        AlertDialog.Builder(fragment.requireContext(), R.style.ThemeOverlay_AppCompat_Dialog_Alert)
                            .apply {
                                setTitle("Camera Permission Required")
                                setMessage("This app needs the Storage and Camera permission to upload images")
                                // Denials of this permission are counted in imageLimit, separate
                                // from uploadCount, so this dialog has its own third-denial
                                // threshold.
                                setPositiveButton("OK", PermissionDialogClickListener(fragment, PermissionDialogClickListener.DIALOG_CAMERA_PER))
                            }.create().apply {
                                setCancelable(false)
                            }.show()
                    }

                    Toast.makeText(fragment.requireContext(), "Permission Denied", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val isGranted = result as Boolean
                val fragment = this.obj as SendFeedbackFragment

                if (isGranted) {

                    // Request code 112 delivers the capture result to the fragment's own
                    // onActivityResult, not to this callback.
                    fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 112)

                } else {
                    // User don't allow permission so we will check how many times user denied permission and will show dialog asking user to grant permission

                    fragment.uploadCount++


                    if (BuildCompat.isAtLeastR() && fragment.uploadCount > 2) {
                        // This branch shares uploadCount with type 2, so denials on both paths add
                        // up, e.g. one here plus two there reach 3 and show the dialog.
                        AlertDialog.Builder(fragment.requireContext(), R.style.ThemeOverlay_AppCompat_Dialog_Alert)
                            .apply {
                                setTitle("Storage Permission Required")
                                setMessage("This app needs the Storage and Camera permission to upload images")
                                setPositiveButton("OK", PermissionDialogClickListener(fragment, PermissionDialogClickListener.DIALOG_STORAGE_PER))
                            }.create().apply {
                                setCancelable(false)
                            }.show()
                    }

                    Toast.makeText(fragment.requireContext(), "Permission Denied", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
