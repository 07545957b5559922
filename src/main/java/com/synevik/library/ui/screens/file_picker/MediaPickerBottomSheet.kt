/*
 * Shows a full-height bottom sheet with a horizontal strip of media files and, when the fragment
 * arguments carry a menu, a list of actions that open the system image picker or document picker.
 * The media list comes from the view model: a LoadingState observed on mediaState drives the
 * placeholder and the adapter's files. Tapping a file, or a result from one of the activity-result
 * launchers, reaches the same Listener through onMediaPicked as an SUri. The listener is taken
 * from the parent fragment in onCreate and cleared in onDestroyView. Dismissal is reported through
 * onPickerDismissed.
 */
package com.synevik.library.ui.screens.file_picker

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.synevik.library.R
import kotlinx.coroutines.launch
import com.synevik.library.core.options.HCOptions
import com.synevik.library.databinding.FragmentHcBottomMediaPickerBinding
import com.synevik.library.repository.models.LoadingState
import com.synevik.library.ui.screens.file_picker.adapters.MediaAdapter
import com.synevik.library.ui.screens.file_picker.models.MediaFile
import com.synevik.library.utils.bottom_menu.BottomMenuAdapter
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.extensions.contrastTextColor
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.koinInstance
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.divider.MarginItemDecoration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import top.defaults.drawabletoolbox.DrawableBuilder

/**
 * Koin lookups, the view model and the ThemeController all resolve through the container returned
 * by getKoin below.
 */
internal class MediaPickerBottomSheet : BottomSheetDialogFragment(), KoinComponent {

    private val mediaPickerViewModel by viewModel<MediaPickerBottomSheetViewModel>()
    val themeController: ThemeController by inject()

    private var binding: FragmentHcBottomMediaPickerBinding? = null

    /**
     * Read only by the TakePicture result branch, which requires it to be non-null when the result
     * is true.
     */
    private var cameraUri: Uri? = null

    /**
     * Set from the parent fragment when that fragment implements Listener; every callback uses a
     * safe call, so when it is null, picks and dismissals are dropped.
     */
    var listener: Listener? = null

    /**
     * Lazy so the adapter is built on first use in onViewCreated; tapping a file forwards its SUri
     * to the listener without dismissing the sheet.
     */
    private val mediaAdapter by lazy { MediaAdapter(themeController, MediaSelectionCallback(this)) }

    /**
     * The launchers are registered as field initializers because registerForActivityResult must be
     * called before the fragment reaches the STARTED state; all three share one callback type that
     * branches on the result's runtime type.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(), PickerResultCallback(this))

    private val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickerResultCallback(this))

    private val openDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument(), PickerResultCallback(this))

    /**
     * Koin lookups made through this KoinComponent resolve against koinInstance().
     */
    override fun getKoin(): Koin = koinInstance()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // skipCollapsed with STATE_EXPANDED opens the sheet at full height, and dragging it down
        // hides it instead of stopping at a peek height.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener())
            setOnDismissListener(BottomSheetDismissListener())
            behavior.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        BottomSheetDismissListener().onDismiss(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created in onCreateDialog, so it belongs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.HCLib_MediaPicker)
        (parentFragment as? Listener)?.also { listener = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHcBottomMediaPickerBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops view references once the view is gone; any later onLoadingStateChanged call would
        // throw on binding!!, which is why the observer is tied to viewLifecycleOwner.
        binding = null

        // Results that arrive after this point invoke no callback, but PickerResultCallback can
        // still dismiss the fragment.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {

            // 12dp converted to pixels; used for both top corners so only the upper edge of the
            // sheet is rounded.
            val radius = requireContext().dpToPx(12)

            placeholder.applyTheme(themeController)

            // Rounded top corners for the sheet background
            root.background = DrawableBuilder()
                .rectangle()
                .solidColor(
                    themeController.colorDelegate.getColor("messageArea.messageMenuBackgroundColor")
                )
                .topLeftRadius(radius)
                .topRightRadius(radius)
                .build()

            // The title color contrasts with the same background color that is painted on the
            // root.
            title.setTextColor(
                contrastTextColor(
                    themeController.colorDelegate.getColor("messageArea.messageMenuBackgroundColor")
                )
            )

            mediaRecycler.apply {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
                adapter = mediaAdapter
                addItemDecoration(
                    MarginItemDecoration(object : MarginItemDecoration.Listener {

                        override fun getLeftMargin(position: Int) =
                            context.dpToPx(12)

                        override fun getTopMargin(position: Int) = 0

                        // Every item gets a 12dp leading margin, but only the last also gets a
                        // trailing one, so with three files positions 0 and 1 get left margins
                        // only and position 2 gets 12dp on both sides.
                        override fun getRightMargin(position: Int) =
                            if (position == mediaAdapter.files.size - 1) context.dpToPx(12)
                            else 0

                        override fun getBottomMargin(position: Int) = 0

                    }, false, false)
                )
            }

            // With a custom main color, icons use the theme color derived from the menu
            // background; otherwise they use the dedicated menu icon color.
            val iconTint =
                if (themeController.theme.usesCustomMainColor())
                    themeController.themeColor(
                        themeController.colorDelegate.getColor("messageArea.messageMenuBackgroundColor")
                    )
                else themeController.colorDelegate.getColor("messageArea.messageMenuIconColor")

            // Null when there are no arguments or no menu under KEY_MENU, in which case the
            // actions list is hidden.
            val items = this@MediaPickerBottomSheet
                .arguments?.getParcelable<BottomMenuController.Menu>(KEY_MENU)
                ?.items

            actionsRecycler.apply {
                visibility = if (items != null) View.VISIBLE else View.GONE

                // This branch runs only when items is non-null, which makes the later items!!
                // hold.
                if (visibility == View.VISIBLE) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = BottomMenuAdapter(
                        iconTint,
                        themeController.colorDelegate.getColor("messageArea.messageMenuTextColor"),
                        ResourcesCompat.getFont(
                            this@MediaPickerBottomSheet.requireContext(),
                            R.font.hc_poppins_regular
                        ),
                        object : BottomMenuAdapter.Listener {
                            override fun onItemClick(item: BottomMenuDataItem) {
                                when (item.action) {
                                    BottomMenuDataItem.Action.OPEN_IMAGE_PICKER -> {
                                        val intent = Intent(
                                            Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                        )
                                        // Limits the ACTION_PICK chooser to images; the result
                                        // comes back through the ActivityResult branch of
                                        // PickerResultCallback.
                                        intent.type = "image/*"
                                        startActivityLauncher.launch(intent)
                                    }
                                    BottomMenuDataItem.Action.OPEN_FILE_PICKER -> {
                                        try {
                                            // Falls back to the default options when the settings
                                            // repository has none yet.
                                            val options =
                                                mediaPickerViewModel.repository.settingsRepository.options
                                                    ?: HCOptions.getDefault()
                                            val mimeTypes = options.fileMimeTypes
                                            // A null mime-type list becomes the wildcard, so any
                                            // file type can be chosen; when no app handles the
                                            // document request, launch throws
                                            // ActivityNotFoundException and the catch shows a
                                            // toast.
                                            openDocumentLauncher.launch(mimeTypes ?: arrayOf("*/*"))
                                        } catch (e: ActivityNotFoundException) {
                                            Toast.makeText(
                                                this@MediaPickerBottomSheet.context,
                                                "Please install a File Manager.",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }
                    ).apply {
                        // Replaces the adapter's list with the menu items and redraws every row.
                        items.let {
                            this.items.clear()
                            this.items.addAll(it!!)
                            notifyDataSetChanged()
                        }
                    }
                }
            }

            with(mediaPickerViewModel) {
                // Observation is bound to the view lifecycle, so updates stop after onDestroyView
                // and restart with a new view.
                mediaState.observe(viewLifecycleOwner) { onLoadingStateChanged(it as LoadingState<*>) }
                // Media loading starts each time the view is created.
                launch { loadMedia() }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onLoadingStateChanged(state: LoadingState<*>) {
        // Loading shows the spinner; any other state hides the placeholder first. An Error empties
        // the strip, Loaded replaces its contents, and any other state changes only the
        // placeholder.
        val isLoading = state is LoadingState.Loading

        if (!isLoading) binding!!.placeholder.hide()
        if (isLoading) binding!!.placeholder.showLoading()
        else if (state is LoadingState.Error) mediaAdapter.updateFiles(listOf())
        else if (state is LoadingState.Loaded<*>) mediaAdapter.updateFiles(state.data as List<MediaFile>)
    }

    /**
     * When the sheet's view sits inside a NestedScrollView, nested scrolling is turned off when
     * the dialog shows.
     */
    private inner class BottomSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface?) {
            (view?.parent as? NestedScrollView)?.also {
                it.isNestedScrollingEnabled = false
            }
        }
    }

    /**
     * Used both as the dialog's dismiss listener and directly from onDismiss.
     */
    private inner class BottomSheetDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            listener?.onPickerDismissed()
        }
    }

    private class MediaSelectionCallback(
        private val fragment: MediaPickerBottomSheet,
    ) : Function1<MediaFile, Unit> {
        override fun invoke(mediaItem: MediaFile) {
            fragment.listener?.onMediaPicked(mediaItem.suri)
        }
    }

    /**
     * Shared by all three launchers: Boolean comes from TakePicture, ActivityResult from
     * StartActivityForResult, and Uri from OpenDocument.
     */
    private class PickerResultCallback<O>(
        private val fragment: MediaPickerBottomSheet,
    ) : ActivityResultCallback<O> {
        override fun onActivityResult(result: O) {
            when (result) {
                is Boolean -> {
                    if (result)
                        fragment.listener?.onMediaPicked(SUri(fragment.requireContext(), fragment.cameraUri!!))
                }
                is ActivityResult -> {
                    // A result code other than RESULT_OK returns before dismiss, so the sheet
                    // stays open; a cancelled document pick delivers null, matches no branch, and
                    // still reaches dismiss.
                    if (result.resultCode != Activity.RESULT_OK) return
                    else result.data?.data?.also {
                        fragment.listener?.onMediaPicked(SUri(fragment.requireContext(), it))
                    }
                }
                is Uri -> {
                    fragment.listener?.onMediaPicked(SUri(fragment.requireContext(), result))
                }
            }

            // Runs after the Boolean, Uri and null results and after an OK ActivityResult, whether
            // or not a file was delivered.
            fragment.dismiss()
        }
    }

    /**
     * Implemented by the parent fragment; onMediaPicked can fire several times from strip taps
     * before onPickerDismissed.
     */
    interface Listener {
        fun onPickerDismissed()
        fun onMediaPicked(uri: SUri)
    }

    companion object {
        /**
         * Argument key for the parcelable BottomMenuController.Menu whose items fill the actions
         * list.
         */
        private const val KEY_MENU = "menu"
    }
}
