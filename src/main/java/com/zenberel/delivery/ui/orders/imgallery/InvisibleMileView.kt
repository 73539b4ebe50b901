/*
 * Page view that loads one hint's image into a photo view while a progress bar shows. It reveals a
 * caption view when loading fails, and a click on the container retries the load only after such a
 * failure. Taps on the photo itself go to onPhotoTapListener, which the gallery uses to toggle its
 * bars.
 */
package com.zenberel.delivery.ui.orders.imgallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.PhotoViewerBinding
import com.squareup.picasso.Callback
import ru.mibetec.base.utils.PicassoProvider
import ru.mibetec.model.order.local.InvisibleMileHint

class InvisibleMileView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PhotoViewerBinding.inflateInto(LayoutInflater.from(context), this)
    /**
     * Set by the Picasso error callback and cleared at the start of each load. It decides whether
     * a container click retries.
     */
    private var loadFailed = false

    var invisibleMile: InvisibleMileHint? = null
        set(value) {
            field = value
            if (value == null) {
                binding.photoView.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.INVISIBLE
                binding.captionText.visibility = View.INVISIBLE
            } else {
                binding.photoView.visibility = View.VISIBLE
                loadImage()
            }
        }

    var onPhotoTapListener: () -> Unit = {}

    init {
        // Container clicks do nothing unless the last load failed.
        setOnClickListener { onContainerClick(it) }
        binding.photoView.setOnPhotoTapListener { view, _, _ -> onPhotoTap(view) }
    }

    private fun onContainerClick(view: View) {
        if (loadFailed) {
            loadImage()
        }
    }

    private fun onPhotoTap(view: ImageView) {
        onPhotoTapListener()
    }

    /**
     * Shows progress and hides the caption before the request. The callback hides progress on both
     * outcomes, and on error also shows the caption and marks the failure. invisibleMile must be
     * non-null here; the setter calls this only with a non-null hint.
     */
    private fun loadImage() {
        binding.progressBar.visibility = View.VISIBLE
        binding.captionText.visibility = View.INVISIBLE
        loadFailed = false

        PicassoProvider.createPicasso(context).load(invisibleMile!!.imageUrl).into(binding.photoView, object : Callback {
            override fun onSuccess() {
                binding.progressBar.visibility = View.INVISIBLE
            }

            override fun onError(e: Exception) {
                loadFailed = true
                binding.progressBar.visibility = View.INVISIBLE
                binding.captionText.visibility = View.VISIBLE
            }
        })
    }
}
