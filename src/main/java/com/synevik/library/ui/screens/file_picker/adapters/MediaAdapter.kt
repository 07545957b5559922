/*
 * Shows media files as square thumbnails and hands a tapped file to onPicked. updateFiles replaces
 * the whole list and redraws every item. A video with a thumbnail bitmap shows that bitmap
 * directly, and every other file loads its image from its uri.
 */
package com.synevik.library.ui.screens.file_picker.adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.ui.screens.file_picker.models.MediaFile
import com.synevik.library.ui.screens.file_picker.models.VideoFile
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.loadUri
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * The row of recent pictures and videos in the media picker; a tap picks the file.
 */
internal class MediaAdapter(
    private val themeController: ThemeController,
    private val onPicked: (MediaFile) -> Unit,
) : RecyclerView.Adapter<MediaAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    val files = ArrayList<MediaFile>()

    fun updateFiles(list: List<MediaFile>) {
        files.clear()
        files.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Each cell is 96 dp square converted to pixels, so at a density of 2 a cell is 192 px on
        // each side. CENTER_CROP fills the cell and cuts off the overflow.
        val size = parent.context.dpToPx(96)
        val image = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundColor(themeController.colorDelegate.getColor("messageArea.backgroundColor"))
        }
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = files[position]
        // A video without a thumbnail falls back to loading its uri like an image.
        if (file is VideoFile && file.thumbnail != null) {
            holder.image.setImageBitmap(file.thumbnail)
        } else {
            holder.image.loadUri(file.suri)
        }
        // Set on each bind with this position's file, so a recycled cell picks the file it
        // currently shows.
        holder.image.setOnClickListener { onPicked(file) }
    }
}
