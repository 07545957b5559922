/*
 * Shows a feedback screen in one of three modes, chosen from its arguments. With no order id it
 * shows free-text app feedback. With a positive feedback id it shows the order's saved feedback
 * read-only. Otherwise it shows a blank order form, which the edit button also opens from the
 * read-only view. onCreateView builds the view binding by hand; onViewCreated then wires the
 * listeners and asks the presenter for data, which comes back through the SendFeedbackView
 * callbacks. Picked images are uploaded as soon as they are added, and each upload id is paired
 * with its image so that removing the image also drops the id.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentFeedbackBinding
import com.app.foodmandu.databinding.LayoutImageUploadBinding
import com.app.foodmandu.databinding.ToolbarOrderDetailNewBinding
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.LoginType
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.event.OrderDetailEvent
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.model.request.feedback.FoodmanduFeedback
import com.app.foodmandu.model.request.feedback.RestaurantFeedback
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.app.foodmandu.model.response.feedbackNew.image.FeedbackImageResponse
import com.app.foodmandu.mvpArch.feature.shared.adapter.feedback.FeedbackGetImagesAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.feedback.FeedbackSendImagesAdapter
import com.app.foodmandu.util.CustomFont.CustomFontTextView
import com.app.foodmandu.util.ImageCompressUtil
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.RealPathUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.gone
import com.app.foodmandu.util.extensions.setClickListener
import com.app.foodmandu.util.extensions.visible
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import com.app.foodmandu.util.prefs.Prefs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Acts as its own rating-bar listener, registered on all four bars in onViewCreated, and as the
 * view the presenter calls back.
 */
class SendFeedbackFragment : BaseMvpFragment<SendFeedbackView, SendFeedbackPresenter>(),
    RatingBar.OnRatingBarChangeListener, SendFeedbackView {
    /**
     * Set in onCreateView and read through safe calls everywhere else, so any use before that call
     * does nothing.
     */
    var binding: FragmentFeedbackBinding? = null
    var imageUri: Uri? = null
    var getImagesAdapter: FeedbackGetImagesAdapter? = null
    var sendImagesAdapter: FeedbackSendImagesAdapter? = null
    var userName: String? = null
    var userEmail: String? = null
    var orderId: String? = null
    var feedbackNote: String? = null
    var orderFeedbackPosition: Int? = null
    var feedbackTitle: String? = null
    var feedbackText: String? = null
    var uploadCount = 0
    var imageLimit = 0
    /**
     * Rebuilt by showRateFeedBack from the questions whose type is "boolean".
     */
    val qaFeedbacks = ArrayList<QaFeedback>()
    /**
     * URLs of images already attached to the loaded feedback. getImagesAdapter is built over this
     * same list, so the list is changed in place and the adapter is then notified.
     */
    val imageUrls = ArrayList<String>()
    /**
     * Server ids of finished uploads, in the order their responses arrived. It is passed as the
     * request's multimedia on submit and stays index-aligned with uploadedImages.
     */
    val imageIds = ArrayList<Int>()
    /** The picked image each entry of imageIds was uploaded from, at the same position. */
    private val uploadedImages = ArrayList<Bitmap>()
    /**
     * Images picked in this session, shared with sendImagesAdapter, which draws them. addImage
     * caps this list at 10 entries.
     */
    val bitmaps = ArrayList<Bitmap>()
    // Each launcher hands its result to FeedbackActionCallback, whose type picks the branch.
    val pickImageLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(0))
    /**
     * Launched when the gallery is chosen without storage permission.
     */
    val pickImagePermissionLauncher: ActivityResultLauncher<String>? =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), resultCallback(2))
    /**
     * Launched when the camera is chosen without camera permission.
     */
    val cameraPermissionLauncher: ActivityResultLauncher<String>? =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), resultCallback(3))
    /**
     * Launched when the camera is chosen with camera permission but without storage permission.
     */
    val readStoragePermissionLauncher: ActivityResultLauncher<String>? =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), resultCallback(4))

    /**
     * The unchecked cast lets one callback class serve launchers whose results differ in type:
     * ActivityResult for the picker and Boolean for permission requests. O is inferred from each
     * registerForActivityResult call.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <O> resultCallback(type: Int) = FeedbackActionCallback(this, type) as ActivityResultCallback<O>

    /**
     * Mosby calls this to create the presenter that the fragment then reaches as presenter.
     */
    override fun createPresenter(): SendFeedbackPresenter {
        return SendFeedbackPresenter()
    }

    /**
     * Ids are appended in the order upload responses arrive, each with its image; an image removed
     * before its upload answered adds none.
     */
    override fun onImageAdded(feedbackImageResponse: FeedbackImageResponse, image: Bitmap) {
        if (image !in bitmaps) return
        // imageIds and uploadedImages grow together here and shrink together in onRemoveListener,
        // so index i of one names the same upload as index i of the other.
        imageIds.add(feedbackImageResponse.id)
        uploadedImages.add(image)
    }

    override fun showRateFeedBack(rateFeedBack: RateFeedBack?) {
        // Cleared first so that a repeated response replaces the earlier questions instead of
        // adding to them.
        qaFeedbacks.clear()
        if (rateFeedBack != null && rateFeedBack.qaFeedbackList.isNotEmpty()) {
            for (feedBack in rateFeedBack.qaFeedbackList) {
                // Only questions typed "boolean" are kept; any other type, or a missing one, is
                // dropped.
                if (feedBack.type != null && feedBack.type == "boolean") {
                    qaFeedbacks.add(
                        QaFeedback(
                            feedBack.questionId,
                            feedBack.title,
                            feedBack.type,
                            feedBack.defaultValue
                        )
                    )
                }
            }

            if (qaFeedbacks.isNotEmpty()) {
                binding?.containerRestaurantQAFeedback?.visibility = View.GONE
            } else {
                binding?.containerRestaurantQAFeedback?.visibility = View.GONE
            }
        } else {
            binding?.containerRestaurantQAFeedback?.visibility = View.GONE
        }
    }

    override fun showOrderFeedback(feedbackResponseNew: FeedbackResponseNew?) {
        val restaurantFeedback = feedbackResponseNew?.restaurantFeedback
        // Scores go through toString so any numeric type becomes a Float, and a missing score
        // gives 0. These sets don't come from the user, so onRatingChanged leaves a 0 at 0 instead
        // of raising it to one star.
        binding?.rbFood?.rating = restaurantFeedback?.foodConditionScore?.toString()?.toFloat() ?: 0f
        binding?.rbPackaging?.rating = restaurantFeedback?.packagingScore?.toString()?.toFloat() ?: 0f
        // Only feedback sent anonymously switches the status to the edit wording and ticks the
        // box. The label shows the first letter of userName: "Ram" gives "( Your name will be
        // shown as R**** )", and a null or empty name leaves only the stars.
        if (restaurantFeedback != null && restaurantFeedback.sendAnonymously) {
            binding?.tvFeedbackStatus?.text = context?.getString(R.string.edit_feedback)
            binding?.cbAnonymous?.isChecked = true
            binding?.tvAnonymousName?.visibility = View.VISIBLE
            val firstLetter = userName?.take(1).orEmpty()
            binding?.tvAnonymousName?.text =
                String.format("( Your name will be shown as " + firstLetter + "**** )")
        } else {
            binding?.tvFeedbackStatus?.text = context?.getString(R.string.send_feedback)
        }
        // Only null or an empty string counts as no comment, so a comment of spaces still shows
        // its container. The text fills both the read-only label and the edit field, so the edit
        // form starts from it.
        if (restaurantFeedback?.comment != null && !restaurantFeedback.comment.equals("", ignoreCase = true)) {
            binding?.containerRestaurantFeedback?.visibility = View.VISIBLE
            binding?.tvRestaurantComment?.text = restaurantFeedback.comment
            binding?.edtRestaurantFeedback?.setText(restaurantFeedback.comment)
        } else {
            binding?.containerRestaurantFeedback?.visibility = View.GONE
        }
        val foodmanduFeedback = feedbackResponseNew?.foodmanduFeedback
        binding?.rbCustomerService?.rating = foodmanduFeedback?.customerServiceScore?.toString()?.toFloat() ?: 0f
        binding?.rbDeliveryRider?.rating = foodmanduFeedback?.deliveryRiderScore?.toString()?.toFloat() ?: 0f
        binding?.tvFMDComment?.text = foodmanduFeedback?.comment
        // Same rule as the restaurant comment: null or empty hides the container, and anything
        // else fills both the label and the edit field.
        if (foodmanduFeedback?.comment != null && !foodmanduFeedback.comment.equals(
                "",
                ignoreCase = true
            )
        ) {
            binding?.containerFMDFeedback?.visibility = View.VISIBLE
            binding?.tvFMDComment?.text = foodmanduFeedback.comment
            binding?.edtFMDFeedback?.setText(foodmanduFeedback.comment)
        } else {
            binding?.containerFMDFeedback?.visibility = View.GONE
        }
        // The URLs are appended to imageUrls without clearing it first, and then the adapter that
        // reads that list redraws.
        val images = feedbackResponseNew?.restaurantFeedback?.images
        if (images != null && images.isNotEmpty()) {
            imageUrls.addAll(images)
            getImagesAdapter?.notifyDataSetChanged()
        }
        // The edit button's container shows only when the response marks the feedback editable.
        if (feedbackResponseNew != null && feedbackResponseNew.editable) {
            binding?.containerEditFeedback?.visibility = View.VISIBLE
        } else {
            binding?.containerEditFeedback?.visibility = View.GONE
        }
    }

    override fun onOrderFeedbackSent() {
        // Posted on the default EventBus for whatever subscribes to OrderDetailEvent.
        EventBus.getDefault().post(OrderDetailEvent())
        // The activity is captured now so the confirm button can leave the screen later.
        val fragmentActivity = activity
        val message = getString(R.string.thanks_for_your_feedback)
        val onClose: () -> Unit = {}
        if (message.isNotEmpty()) {
            // Type 2 is the success dialog
            val dialog = SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
            dialog.setTitleText("Success!")
            dialog.setContentText(message)
            // Cancel only closes the dialog; confirm also goes back from the screen.
            dialog.cancelClickListener = SweetAlertDialog.OnSweetClickListener { sweetDialog ->
                sweetDialog.dismiss()
                onClose()
            }
            dialog.confirmClickListener = SweetAlertDialog.OnSweetClickListener { sweetDialog ->
                sweetDialog.dismiss()
                onClose()
                fragmentActivity?.onBackPressed()
            }
            dialog.show()
        }
        // Runs as soon as the dialog is shown, not when it is closed.
        resetForm()
    }

    override fun onCustomerFeedbackSent() {
        // Unlike the order path, this shows a message and stays on the screen.
        EventBus.getDefault().post(OrderDetailEvent())
        Util.showSuccessMessage(
            context,
            getString(R.string.thanks_for_your_feedback)
        )
        resetForm()
    }

    /**
     * Clears the four ratings and both order comments. edtFeedback, the checkboxes, the picked
     * images and their ids stay as they are. Setting ratings here isn't a user change, so they
     * stay at 0.
     */
    fun resetForm() {
        binding?.rbDeliveryRider?.rating = 0f
        binding?.rbCustomerService?.rating = 0f
        binding?.rbFood?.rating = 0f
        binding?.rbPackaging?.rating = 0f
        binding?.edtFMDFeedback?.setText("")
        binding?.edtRestaurantFeedback?.setText("")
    }

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // A rating can't go below one star
        if (fromUser && rating < 1.0f && ratingBar != null) {
            ratingBar.rating = 1.0f
        }
    }

    override fun onResume() {
        super.onResume()
        // feedbackTitle is chosen in onViewCreated, which runs before the first onResume.
        setScreenTitle(feedbackTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host context isn't an Activity.
        val keyboardUtils = KeyboardUtils(context as Activity)
        keyboardUtils.setupUI(binding?.llYourFeedback)
        orderId = arguments?.getString("inter_order_id")
        feedbackNote = arguments?.getString("inter_feedback_note")
        // Bundle.getInt gives 0 for a missing key, so this value and feedbackId below are null
        // only when there are no arguments at all.
        orderFeedbackPosition =
            arguments?.getInt("inter_order_feedback_position")
        binding?.toolbar?.subMenuTitle?.text = "SEND FEEDBACK"
        binding?.rbDeliveryRider?.onRatingBarChangeListener = this
        binding?.rbFood?.onRatingBarChangeListener = this
        binding?.rbCustomerService?.onRatingBarChangeListener = this
        binding?.rbPackaging?.onRatingBarChangeListener = this
        binding?.containerRestaurantQAFeedback?.visibility = View.GONE
        // For example, arguments holding an order id but no feedback id give 0 here, which takes
        // the new-feedback branch.
        val feedbackId = arguments?.getInt("inter_order_feedback_id")
        // No order id means plain app feedback, so only the free-text container is shown.
        if (orderId == null) {
            feedbackTitle = "Feedback"
            binding?.containerOrderFeedback?.visibility = View.GONE
            binding?.containerRestaurantQAFeedback?.visibility = View.GONE
            binding?.containerFeedback?.visibility = View.VISIBLE
        } else {
            binding?.containerFeedback?.visibility = View.GONE
            feedbackTitle = "Order Feedback"
            if (feedbackId != null) {
                // A positive id means feedback already exists. The inputs and the image picker are
                // hidden, the bars become indicators the user can't change, and the saved feedback
                // is loaded and delivered to showOrderFeedback.
                if (orderId != null && feedbackId > 0) {
                    binding?.btnSubmit?.visibility = View.GONE
                    binding?.tvFeedbackNote?.visibility = View.GONE
                    binding?.containerRestaurantInput?.visibility = View.GONE
                    binding?.containerFMDInput?.visibility = View.GONE
                    binding?.containerAddImage?.visibility = View.GONE
                    binding?.tvContentTitle?.text = getString(R.string.cutomer_orders_feedback_with_id)
                    binding?.toolbar?.subMenuTitle?.text = getString(R.string.your_feedback)
                    binding?.rbFood?.setIsIndicator(true)
                    binding?.rbDeliveryRider?.setIsIndicator(true)
                    binding?.rbCustomerService?.setIsIndicator(true)
                    binding?.rbPackaging?.setIsIndicator(true)
                    presenter.showOrderFeedback(orderId)
                } else {
                    // Otherwise the form is new. The read-only comment labels are hidden, the note
                    // shows when present, and the rating questions are fetched and delivered to
                    // showRateFeedBack.
                    binding?.tvContentTitle?.text = getString(R.string.cutomer_orders_feedback)
                    binding?.toolbar?.subMenuTitle?.text = getString(R.string.give_your_feedback)
                    binding?.tvRestaurantComment?.visibility = View.GONE
                    binding?.tvRestaurantComment?.visibility = View.GONE
                    binding?.tvFMDComment?.visibility = View.GONE
                    if (feedbackNote != null && feedbackNote!!.isNotEmpty()) {
                        binding?.tvFeedbackNote.visible()
                        binding?.tvFeedbackNote?.text = feedbackNote
                    } else binding?.tvFeedbackNote.gone()
                    presenter.getRateFeedBack(orderId)
                }
            }
            binding?.tvContentTitle?.visibility = View.VISIBLE
        }
        // Horizontal list of the saved feedback's images; tapping one opens it full screen.
        binding?.rvGetImages?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Receives the tapped position in imageUrls and shows that URL in a full-screen dialog,
        // closed by its cancel button or by back.
        val imagesAdapter: (Int) -> Unit = {
            val imageUrl = imageUrls.get(it)
            val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_image)
            val cancel_btn = dialog.findViewById<Button>(R.id.cancel_btn)
            val image = dialog.findViewById<ImageView>(R.id.image)

            Glide.with(requireContext()).load(imageUrl).into(image)
            cancel_btn.setOnClickListener(View.OnClickListener { dialog.dismiss() })
            dialog.show()
        }


        getImagesAdapter = FeedbackGetImagesAdapter(imageUrls, imagesAdapter)
        binding?.rvGetImages?.adapter = getImagesAdapter
        // Horizontal list of the images picked in this session.
        binding?.rvSendImages?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val requireContext: Context = requireContext()
        // Removes the position from bitmaps, and the image's id, if its upload has answered, from
        // imageIds. The rebind range then runs from that position with the new list size, e.g.
        // removing index 2 of 5 rebinds from 2 with a count of 4.
        val onRemoveListener: (Int) -> Unit = { cancel ->
            val image = bitmaps[cancel]
            bitmaps.removeAt(cancel)
            val uploaded = uploadedImages.indexOf(image)
            if (uploaded >= 0) {
                // The index is the same in both lists, since onImageAdded appends to them
                // together.
                imageIds.removeAt(uploaded)
                uploadedImages.removeAt(uploaded)
            }
            sendImagesAdapter?.notifyItemRemoved(cancel)
            sendImagesAdapter?.notifyItemRangeChanged(
                cancel,
                bitmaps.size
            )
        }
        // Opens the tapped picked image full screen, with the bitmap loaded through Glide in the
        // same way as a URL.
        val sendImageClick: (Int) -> Unit = {
            val image = bitmaps[it]
            val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_image)
            val cancel_btn = dialog.findViewById<Button>(R.id.cancel_btn)
            val imageView = dialog.findViewById<ImageView>(R.id.image)

            Glide.with(requireContext())
                .load(image)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView)
            cancel_btn.setOnClickListener(View.OnClickListener { dialog.dismiss() })
            dialog.show()
        }

        // The adapter is given bitmaps itself, so each add to or removal from that list has to be
        // followed by a notify call.
        sendImagesAdapter = FeedbackSendImagesAdapter(requireContext, bitmaps, onRemoveListener, sendImageClick)
        binding?.rvSendImages?.adapter = sendImagesAdapter
        binding?.btnSubmit?.setClickListener(object : OnClickListener {
            override fun onClicked() {
                // Without a network nothing is built or sent; the no-internet message is shown
                // instead.
                if (Util.isNetworkAvailable(context)) {
                    binding?.edtRestaurantFeedback?.text.toString()
                    binding?.edtFMDFeedback?.text.toString()
                    feedbackText = binding?.edtFeedback?.text.toString()
                    // Built on every submit but sent only on the general feedback path.
                    val customerFeedBack = CustomerFeedBack()
                    customerFeedBack.email = userEmail
                    customerFeedBack.platform = "Android"
                    customerFeedBack.feedback = feedbackText
                    customerFeedBack.name = userName
                    if (orderId != null) {
                        val sendOrderFeedbackRequest = SendOrderFeedbackRequest()
                        val foodmanduFeedback = FoodmanduFeedback()
                        val restaurantFeedback = RestaurantFeedback()
                        sendOrderFeedbackRequest.setOrderId(orderId)
                        // Holds the ids of uploads that have answered. An image still uploading,
                        // or one removed, has no id here.
                        sendOrderFeedbackRequest.setMultimedia(imageIds)
                        foodmanduFeedback.setComment(binding?.edtFMDFeedback?.text.toString())
                        foodmanduFeedback.setCustomerServiceScore(binding?.rbCustomerService?.rating)
                        foodmanduFeedback.setDeliveryRiderScore(binding?.rbDeliveryRider?.rating)
                        // Overall is the mean of the customer service and rider ratings, so 4 and
                        // 3 give 3.5. It is null if the customer service bar isn't bound.
                        foodmanduFeedback.setOverall(binding?.rbCustomerService?.rating?.let {
                            (it + (binding?.rbDeliveryRider?.rating ?: 0f)) / 2
                        })
                        sendOrderFeedbackRequest.setFoodmanduFeedback(foodmanduFeedback)
                        restaurantFeedback.setComment(binding?.edtRestaurantFeedback?.text.toString())
                        restaurantFeedback.setFoodConditionScore(binding?.rbFood?.rating)
                        restaurantFeedback.setPackagingScore(binding?.rbPackaging?.rating)
                        restaurantFeedback.setSendAnonymously(binding?.cbAnonymous?.isChecked)
                        restaurantFeedback.setShowImagePublicly(binding?.cbShowImage?.isChecked)
                        sendOrderFeedbackRequest.setRestaurantFeedback(restaurantFeedback)
                        // Checked after the request is built. Any bar below one star, in practice
                        // a bar left at 0, stops the send with a warning.
                        if ((binding?.rbFood?.rating ?: 0f) < 1 ||
                            (binding?.rbPackaging?.rating ?: 0f) < 1 ||
                            (binding?.rbCustomerService?.rating ?: 0f) < 1 ||
                            (binding?.rbDeliveryRider?.rating ?: 0f) < 1
                        ) {
                            val message = getString(R.string.give_ratings)
                            Util.showWarningMessage(context, message)
                        } else {
                            presenter.sendOrderFeedback(sendOrderFeedbackRequest)
                        }
                    } else {
                        // General feedback needs only non-empty text; ratings play no part on this
                        // path.
                        if (!TextUtils.isEmpty(feedbackText)) {
                            presenter.sendFeedback(customerFeedBack)
                        } else {
                            val message = getString(R.string.give_ratings)
                            Util.showWarningMessage(context, message)
                        }
                    }
                } else {
                    Util.showNoInternet(context)
                }
            }
        })
        // Opens a bottom sheet offering camera or gallery. Each choice dismisses the sheet,
        // whether it starts a picker or a permission request.
        binding?.layoutImageUpload?.frameImage.setClickListener(object : OnClickListener {
            override fun onClicked() {
                val mContext: Context? = context
                if (mContext != null) {
                    val bottomSheetDialog = BottomSheetDialog(mContext)
                    bottomSheetDialog.setContentView(R.layout.dialog_choose_image)
                    val galleryLayout =
                        bottomSheetDialog.findViewById<LinearLayout>(R.id.galleryLayout)
                    val cameraLayout =
                        bottomSheetDialog.findViewById<LinearLayout>(R.id.cameraLayout)
                    cameraLayout?.setClickListener(object : OnClickListener {
                        override fun onClicked() {
                            // The camera needs both camera and storage permission. Whichever is
                            // missing is requested, camera first, and the user has to tap the
                            // camera option again afterwards.
                            val hasCameraPermission =
                                ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            if (hasCameraPermission) {
                                val hasStoragePermission =
                                    ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                if (hasStoragePermission) {
                                    // Started with request code 112 through
                                    // startActivityForResult, so its result arrives in
                                    // onActivityResult and not through a launcher.
                                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                    startActivityForResult(cameraIntent, 112)
                                    bottomSheetDialog.dismiss()
                                } else {
                                    readStoragePermissionLauncher?.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    bottomSheetDialog.dismiss()
                                }
                            } else {
                                cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
                                bottomSheetDialog.dismiss()
                            }
                        }
                    })

                    galleryLayout?.setClickListener(object : OnClickListener {
                        override fun onClicked() {
                            val hasStoragePermission =
                                ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            if (hasStoragePermission) {
                                val i = Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                )

                                // Set the type to image
                                i.type = "image/*"

                                // Set the action to get content
                                i.action = Intent.ACTION_GET_CONTENT
                                // setType clears the data URI given to the constructor, and the
                                // action is then replaced, so this launches a GET_CONTENT request
                                // for any image type. Its result goes to the type-0
                                // FeedbackActionCallback.
                                pickImageLauncher?.launch(i)
                                bottomSheetDialog.dismiss()
                            } else {
                                pickImagePermissionLauncher?.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                                bottomSheetDialog.dismiss()
                            }
                        }
                    })

                    bottomSheetDialog.show()
                }
            }
        })
        // Only shows or hides the name label; its text is set by showOrderFeedback.
        binding?.cbAnonymous?.setOnClickListener {
            if (binding?.cbAnonymous?.isChecked == true) {
                binding?.tvAnonymousName.visible()
            } else {
                binding?.tvAnonymousName.gone()
            }
        }
        // Turns the read-only view into the edit form. The inputs and submit appear, the saved
        // comment labels hide, the bars accept user changes again, and the edit container is
        // hidden.
        binding?.btnEdit.setClickListener(object : OnClickListener {
            override fun onClicked() {
                if (context != null) {
                    if (feedbackNote != null && feedbackNote!!.isNotEmpty()) {
                        binding?.tvFeedbackNote.visible()
                        binding?.tvFeedbackNote?.text = feedbackNote
                    } else binding?.tvFeedbackNote.gone()
                    binding?.tvContentTitle?.text = getString(R.string.feedback_screen_order_ask)
                    binding?.toolbar?.subMenuTitle?.text = getString(R.string.give_your_feedback)
                    binding?.containerRestaurantInput?.visibility = View.VISIBLE
                    binding?.containerFMDInput?.visibility = View.VISIBLE
                    binding?.btnSubmit?.visibility = View.VISIBLE
                    if (!feedbackNote.isNullOrEmpty()) binding?.tvFeedbackNote?.visibility = View.VISIBLE
                    binding?.containerRestaurantFeedback?.visibility = View.GONE
                    binding?.containerFMDFeedback?.visibility = View.GONE
                    binding?.rbFood?.setIsIndicator(false)
                    binding?.rbDeliveryRider?.setIsIndicator(false)
                    binding?.rbCustomerService?.setIsIndicator(false)
                    binding?.rbPackaging?.setIsIndicator(false)
                    binding?.containerEditFeedback.gone()
                }
            }
        })
        binding?.toolbar?.imgGallery?.visibility = View.VISIBLE
        // The toolbar's icon view acts as the back button here.
        binding?.toolbar?.imgGallery?.setOnClickListener { activity?.onBackPressed() }
        // Name and email come from the preferences of the current login type. Each branch adds
        // exactly two entries, so a non-empty list always has index 1. Any other login type leaves
        // userName and userEmail null.
        val details: MutableList<String> = ArrayList()
        if (LoginType.getLoginType() == LoginType.Type.FACEBOOK) {
            details.add(Prefs.getString("prefs_facebook_profile_name", ""))
            details.add(Prefs.getString("prefs_facebook_profile_email", ""))
        } else if (LoginType.getLoginType() == LoginType.Type.GOOGLE) {
            details.add(Prefs.getString("prefs_google_profile_name", ""))
            details.add(Prefs.getString("prefs_google_profile_email", ""))
        } else if (LoginType.getLoginType() == LoginType.Type.FOODMANDU) {
            details.add(Prefs.getString("prefs_fmd_profile_name", ""))
            details.add(Prefs.getString("prefs_fmd_profile_email", ""))
        }
        if (details.size > 0) {
            userName = details[0]
            userEmail = details[1]
        }
    }

    /**
     * Rejects a null bitmap with a message and otherwise accepts up to 10 images: with 9 held a
     * tenth is added, and with 10 held the limit message shows.
     */
    fun addImage(selectedImage: Bitmap?, file: File) {
        if (selectedImage == null) {
            val error_msg = getString(R.string.this_image_is_not_supported)
            Toast.makeText(context, error_msg, Toast.LENGTH_SHORT).show()
            return
        }
        if (bitmaps.size < 10) {
            // The image is sent to the server as soon as it is picked
            presenter.uploadImage(file, context, selectedImage)
            // Added right after the upload starts. onImageAdded keeps an id only for an image
            // found in bitmaps, so the image has to be here before the response is delivered.
            bitmaps.add(selectedImage)
            if (bitmaps.isNotEmpty()) {
                // Scrolls so the new image, now last, is in view.
                binding?.rvSendImages?.smoothScrollToPosition(bitmaps.lastIndex)
            }
            sendImagesAdapter?.notifyDataSetChanged()
        } else {
            Util.showMessage(context, "Image limit is 10")
        }
    }

    /**
     * Ignores cancelled results. Request 111 records the picked URI in imageUri, and request 112
     * turns a camera capture into a compressed file that is passed to addImage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        // When an Image is picked
        if (resultCode != Activity.RESULT_CANCELED) {
            when (requestCode) {
                111 ->                    // Get the Image from data
                    if (imageReturnedIntent != null) {
                        val pickedUri = imageReturnedIntent.data
                        if (null != pickedUri) {
                            imageUri = pickedUri
                            BitmapFactory.decodeFile(RealPathUtil.getPath(context, pickedUri))
                        }
                    }

                112 -> if (resultCode == Activity.RESULT_OK) {
                    if (imageReturnedIntent != null) {
                        val bundle: Bundle? = imageReturnedIntent.extras
                        // With no output file given, the capture intent returns a small bitmap in
                        // the "data" extra.
                        val bmp = bundle?.get("data") as Bitmap?
                        val bytes = ByteArrayOutputStream()
                        // The bitmap is saved to the shared media store, and the URI string it
                        // returns becomes the compressor's input.
                        val path =
                            MediaStore.Images.Media.insertImage(
                                context?.contentResolver,
                                bmp,
                                "Title",
                                null
                            )
                        val bpUri = Uri.parse(path)
                        val nFile = ImageCompressUtil.compressImage(context, bpUri)
                        // A compressed file that can't be decoded gives a null bitmap, which
                        // addImage reports as unsupported; a null file adds nothing.
                        val compressedImage = BitmapFactory.decodeFile(nFile?.path)
                        if (nFile != null) addImage(compressedImage, nFile)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Builds the binding by hand: each required view is looked up by id, and a missing one
        // throws through missingView.
        val viewRoot = layoutInflater.inflate(R.layout.activity_customer_feedback, null, false)
        val btnEdit = ViewBindings.findChildViewById<Button>(viewRoot, R.id.btn_edit)
            ?: missingView(viewRoot, R.id.btn_edit)
        val btnSubmit = ViewBindings.findChildViewById<Button>(viewRoot, R.id.btn_submit)
            ?: missingView(viewRoot, R.id.btn_submit)
        val cbShowImage = ViewBindings.findChildViewById<CheckBox>(viewRoot, R.id.cb_show_image)
            ?: missingView(viewRoot, R.id.cb_show_image)
        val cbAnonymous = ViewBindings.findChildViewById<CheckBox>(viewRoot, R.id.cb_anonymous)
            ?: missingView(viewRoot, R.id.cb_anonymous)
        val edtFMDFeedback = ViewBindings.findChildViewById<EditText>(viewRoot, R.id.edt_fmd_feedback)
            ?: missingView(viewRoot, R.id.edt_fmd_feedback)
        val edtFeedback = ViewBindings.findChildViewById<EditText>(viewRoot, R.id.edt_feedback)
            ?: missingView(viewRoot, R.id.edt_feedback)
        val edtRestaurantFeedback = ViewBindings.findChildViewById<EditText>(viewRoot, R.id.edt_restaurant_feedback)
            ?: missingView(viewRoot, R.id.edt_restaurant_feedback)

        val imageUploadView = ViewBindings.findChildViewById<View>(viewRoot, R.id.layout_image_upload)
            ?: missingView(viewRoot, R.id.layout_image_upload)
        // The image upload layout is itself the FrameLayout, so it serves as both the root and
        // frameImage of its binding.
        val frameImage = imageUploadView as FrameLayout
        val layoutImageUpload = LayoutImageUploadBinding(frameImage, frameImage)
        val toolbarView = ViewBindings.findChildViewById<View>(viewRoot, R.id.feedback_toolbar)
            ?: missingView(viewRoot, R.id.feedback_toolbar)
        // Toolbar views are looked up inside the toolbar view, not the root.
        val imgBack = ViewBindings.findChildViewById<ImageView>(toolbarView, R.id.iv_back)
            ?: missingView(toolbarView, R.id.iv_back)
        val imgEdit = ViewBindings.findChildViewById<ImageView>(toolbarView, R.id.iv_edit)
            ?: missingView(toolbarView, R.id.iv_edit)
        val imgGallery = ViewBindings.findChildViewById<ImageView>(toolbarView, R.id.icon)
            ?: missingView(toolbarView, R.id.icon)
        val subMenuTitle = ViewBindings.findChildViewById<TextView>(toolbarView, R.id.title)
            ?: missingView(toolbarView, R.id.title)
        val toolbar = ToolbarOrderDetailNewBinding(imgBack, imgEdit, imgGallery, subMenuTitle)
        val tvContentTitle = ViewBindings.findChildViewById<CustomFontTextView>(viewRoot, R.id.tv_content_title)
            ?: missingView(viewRoot, R.id.tv_content_title)
        val containerEditFeedback = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.container_edit_feedback)
            ?: missingView(viewRoot, R.id.container_edit_feedback)
        val containerFMDFeedback = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.container_fmd_feedback)
            ?: missingView(viewRoot, R.id.container_fmd_feedback)
        val containerFMDInput = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.container_fmd_input)
            ?: missingView(viewRoot, R.id.container_fmd_input)
        val containerAddImage = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.container_add_image)
            ?: missingView(viewRoot, R.id.container_add_image)
        // Looked up only to require that the view exists; the result isn't kept.
        ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.add_image_row)
            ?: missingView(viewRoot, R.id.add_image_row)
        val containerFeedback = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.container_feedback)
            ?: missingView(viewRoot, R.id.container_feedback)
        val containerRestaurantFeedback = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.container_restaurant_feedback)
            ?: missingView(viewRoot, R.id.container_restaurant_feedback)
        val containerRestaurantInput = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.container_restaurant_input)
            ?: missingView(viewRoot, R.id.container_restaurant_input)
        val containerRestaurantQAFeedback = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.container_restaurant_qa_feedback)
            ?: missingView(viewRoot, R.id.container_restaurant_qa_feedback)
        val containerOrderFeedback = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.container_order_feedback)
            ?: missingView(viewRoot, R.id.container_order_feedback)
        val rvSendImages = ViewBindings.findChildViewById<RecyclerView>(viewRoot, R.id.rv_send_images)
            ?: missingView(viewRoot, R.id.rv_send_images)
        val rvGetImages = ViewBindings.findChildViewById<RecyclerView>(viewRoot, R.id.rv_get_images)
            ?: missingView(viewRoot, R.id.rv_get_images)
        val rbCustomerService = ViewBindings.findChildViewById<RatingBar>(viewRoot, R.id.rb_customer_service)
            ?: missingView(viewRoot, R.id.rb_customer_service)
        val rbDeliveryRider = ViewBindings.findChildViewById<RatingBar>(viewRoot, R.id.rb_delivery_rider)
            ?: missingView(viewRoot, R.id.rb_delivery_rider)
        val rbFood = ViewBindings.findChildViewById<RatingBar>(viewRoot, R.id.rb_food)
            ?: missingView(viewRoot, R.id.rb_food)
        val rbPackaging = ViewBindings.findChildViewById<RatingBar>(viewRoot, R.id.rb_packaging)
            ?: missingView(viewRoot, R.id.rb_packaging)
        // Like the lookups below that keep no result, this only requires that the view exists.
        ViewBindings.findChildViewById<ScrollView>(viewRoot, R.id.feedback_scroll)
            ?: missingView(viewRoot, R.id.feedback_scroll)
        ViewBindings.findChildViewById<TextView>(viewRoot, R.id.order_feedback_label)
            ?: missingView(viewRoot, R.id.order_feedback_label)
        ViewBindings.findChildViewById<TextView>(viewRoot, R.id.restaurant_qa_label)
            ?: missingView(viewRoot, R.id.restaurant_qa_label)
        val tvFeedbackNote = ViewBindings.findChildViewById<TextView>(viewRoot, R.id.tv_feedback_note)
            ?: missingView(viewRoot, R.id.tv_feedback_note)
        ViewBindings.findChildViewById<TextView>(viewRoot, R.id.restaurant_feedback_label)
            ?: missingView(viewRoot, R.id.restaurant_feedback_label)
        val tvFMDComment = ViewBindings.findChildViewById<TextView>(viewRoot, R.id.tv_fmd_comment)
            ?: missingView(viewRoot, R.id.tv_fmd_comment)
        ViewBindings.findChildViewById<TextView>(viewRoot, R.id.fmd_feedback_label)
            ?: missingView(viewRoot, R.id.fmd_feedback_label)
        ViewBindings.findChildViewById<TextView>(viewRoot, R.id.your_feedback_label)
            ?: missingView(viewRoot, R.id.your_feedback_label)
        val tvAnonymousName = ViewBindings.findChildViewById<TextView>(viewRoot, R.id.tv_anonymous_name)
            ?: missingView(viewRoot, R.id.tv_anonymous_name)
        val tvRestaurantComment = ViewBindings.findChildViewById<TextView>(viewRoot, R.id.tv_restaurant_comment)
            ?: missingView(viewRoot, R.id.tv_restaurant_comment)
        val tvFeedbackStatus = ViewBindings.findChildViewById<TextView>(viewRoot, R.id.tv_feedback_status)
            ?: missingView(viewRoot, R.id.tv_feedback_status)
        ViewBindings.findChildViewById<TextView>(viewRoot, R.id.feedback_footer)
            ?: missingView(viewRoot, R.id.feedback_footer)
        val llYourFeedback = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.ll_your_feedback)
            ?: missingView(viewRoot, R.id.ll_your_feedback)
        // The root cast throws ClassCastException unless the layout's root is a RelativeLayout.
        binding = FragmentFeedbackBinding(
            viewRoot as RelativeLayout,
            btnEdit,
            btnSubmit,
            cbShowImage,
            cbAnonymous,
            edtFMDFeedback,
            edtFeedback,
            edtRestaurantFeedback,
            layoutImageUpload,
            toolbar,
            tvContentTitle,
            containerEditFeedback,
            containerFMDFeedback,
            containerFMDInput,
            containerAddImage,
            containerFeedback,
            containerRestaurantFeedback,
            containerRestaurantInput,
            containerRestaurantQAFeedback,
            containerOrderFeedback,
            rvSendImages,
            rvGetImages,
            rbCustomerService,
            rbDeliveryRider,
            rbFood,
            rbPackaging,
            tvFeedbackNote,
            tvFMDComment,
            tvAnonymousName,
            tvRestaurantComment,
            tvFeedbackStatus,
            llYourFeedback
        )
        return viewRoot
    }

    /**
     * Returns Nothing, so each elvis above yields a non-null view. The message names the id in
     * package:type/name form, for example ending in id/btn_edit.
     */
    private fun missingView(parent: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
    }

}
