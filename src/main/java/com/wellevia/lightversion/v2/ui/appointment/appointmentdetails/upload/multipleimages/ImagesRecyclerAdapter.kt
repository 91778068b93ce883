/*
 * Shows a grid of image thumbnails followed by one extra trailing tile for picking a new image;
 * the row at index images.size gets a null image and is drawn as that tile. Each ViewHolder keeps
 * the last bound Image and whether its load succeeded, so rebinding the same image skips a reload.
 * isUploading is read both when binding and when a tap happens; setting it rebinds every row, so
 * while it is true taps are ignored and the upload tile shows its progress bar.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.multipleimages

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseButton
import com.wellevia.lightversion.databinding.ListItemImagesUploadBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.PicassoWithAuth
import com.wellevia.lightversion.v2.extensions.loadRemoteOrLocal
import com.bridelor.technicians.data.model.entities.Image
import com.squareup.picasso.Callback
import java.lang.ref.WeakReference

class ImagesRecyclerAdapter(
    var images: List<Image>,
    val listener: Listener?
) : RecyclerView.Adapter<ImagesRecyclerAdapter.ViewHolder>() {

    /**
     * Setting this rebinds all rows so the upload tile switches between its camera icon and
     * progress bar; click handlers read it at tap time, so they follow the current value even
     * before a rebind.
     */
    var isUploading: Boolean = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Only gives the two row kinds distinct view type numbers; both kinds are inflated from the
     * same layout.
     */
    enum class ItemType(val value: Int) {
        IMAGE(100),
        UPLOAD(200)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemImagesUploadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.imageView.clipToOutline = true
        return ViewHolder(binding.root)
    }

    /**
     * Only the last position, which getItemCount adds past the end of images, binds null and
     * becomes the upload tile.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            if (position < images.size) {
                images[position]
            } else {
                null
            }
        )
    }

    override fun getItemCount(): Int {
        // The extra row is the upload tile, so an empty list still shows one item.
        return images.size + 1
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Stops a pending load so a late result cannot land in a holder that is being reused for
        // another row.
        PicassoWithAuth(holder.view.context).cancelRequest(holder.binding.imageView)
    }

    override fun getItemViewType(position: Int): Int {
        return (if (position < images.size) {
            ItemType.IMAGE
        } else {
            ItemType.UPLOAD
        }).value
    }

    inner class ViewHolder(val view: ViewGroup) : RecyclerView.ViewHolder(view) {
        var image: Image? = null
        val binding: ListItemImagesUploadBinding = ListItemImagesUploadBinding.bind(view)
        /**
         * Set true only by a successful load callback; with image it decides whether bind must
         * start a new load.
         */
        var imageLoaded: Boolean = false

        fun bind(newImage: Image?) {
            val equal = newImage == this.image
            this.image = newImage
            if (newImage != null) {
                // Example: rebinding the same image after onSuccess skips the load; after onError,
                // or with a different image, it loads again.
                if (!equal || !imageLoaded) {
                    imageLoaded = false
                    PicassoWithAuth(view.context).cancelRequest(binding.imageView)
                    PicassoWithAuth(binding.imageView.context).loadRemoteOrLocal(image!!.url).noFade()
                        .into(binding.imageView, object : Callback {
                            override fun onSuccess() {
                                // Set here because the same view may have been the upload tile
                                // before, which uses CENTER_INSIDE.
                                binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                                imageLoaded = true
                            }

                            override fun onError() {
                                imageLoaded = false
                            }
                        })
                }
                // The handlers read image at tap time, so they act on whatever this holder
                // currently shows.
                view.setOnClickListener {
                    if (isUploading) return@setOnClickListener
                    listener?.onImageTapped(image!!)
                }
                binding.btnDelete.setOnClickListener {
                    if (isUploading) return@setOnClickListener
                    listener?.onDeleteTapped(image!!, WeakReference(binding.btnDelete))
                }
                // Resets every part the upload tile may have changed, since holders are reused
                // across both row kinds.
                binding.imageView.setVisibility(View.VISIBLE)
                binding.progressBar.setVisibility(View.GONE)
                binding.uploadDescription.hide()
                binding.btnDelete.show()
            } else {
                binding.imageView.setImageResource(R.drawable.ic_upload_camera)
                binding.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // binding.root is the holder's view, so this replaces any image tap handler left
                // from an earlier bind.
                binding.root.setOnClickListener {
                    if (isUploading) return@setOnClickListener
                    listener?.onChooseImageTapped()
                }
                // INVISIBLE keeps the icon and text space while the progress bar shows, so the
                // tile does not change size.
                binding.imageView.setVisibility(if (isUploading) View.INVISIBLE else View.VISIBLE)
                binding.uploadDescription.setVisibility(if (isUploading) View.INVISIBLE else View.VISIBLE)
                binding.btnDelete.hide()
                binding.progressBar.setVisibility(if (isUploading) View.VISIBLE else View.GONE)
            }
        }
    }

    interface Listener {
        fun onChooseImageTapped()
        fun onImageTapped(image: Image)
        fun onDeleteTapped(image: Image, button: WeakReference<BaseButton>)
    }

 }
