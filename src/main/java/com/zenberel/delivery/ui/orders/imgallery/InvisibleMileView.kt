/*
 * Single gallery page that shows one hint image in a zoomable PhotoView loaded by Picasso, with a
 * progress bar and error text layered over it. Assigning invisibleMile drives everything: null
 * hides all three views, and a value starts loadImage. A failed load sets loadFailed, which lets a
 * tap on the view retry, while taps on the photo itself are forwarded to onPhotoTapListener.
 */
package com.zenberel.delivery.ui.orders.imgallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.delivery.korea.R
import com.github.chrisbanes.photoview.PhotoView
import com.zenberel.utils.PicassoProvider
import com.squareup.picasso.Callback
import ru.mibetec.model.order.local.InvisibleMileHint

class InvisibleMileView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * True only between a failed load and the next load or reset; it gates the tap-to-retry
     * handler.
     */
    private var loadFailed: Boolean = false

    var onPhotoTapListener: () -> Unit = {}

    var invisibleMile: InvisibleMileHint? = null
        set(value) {
            field = value
            if (value == null) {
                loadFailed = false
                findViewById<PhotoView>(R.id.photoView).visibility = View.INVISIBLE
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.errorText).visibility = View.INVISIBLE
            } else {
                findViewById<PhotoView>(R.id.photoView).visibility = View.VISIBLE
                loadImage()
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.invisible_mile_view, this, true)
        // Tapping the view retries a failed image load
        this.setOnClickListener {
            if (loadFailed) {
                loadImage()
            }
        }
        findViewById<PhotoView>(R.id.photoView).setOnPhotoTapListener { _, _, _ ->
            onPhotoTapListener()
        }
    }

    /**
     * Requires invisibleMile to be non-null; it is reached only from the setter's non-null branch
     * or from a retry after a failure. Each call resets the progress and error state before
     * loading, and it asks PicassoProvider for a Picasso every time.
     */
    private fun loadImage() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        findViewById<TextView>(R.id.errorText).visibility = View.INVISIBLE
        loadFailed = false
        val picasso = PicassoProvider.createPicasso(context)
        picasso.load(invisibleMile!!.imageUrl)
                .into(findViewById<PhotoView>(R.id.photoView), object : Callback {
                    override fun onSuccess() {
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    }

                    // The error text is shown only here and is hidden again when the next load
                    // starts.
                    override fun onError(e: Exception) {
                        loadFailed = true
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.errorText).visibility = View.VISIBLE
                    }
                })
    }
}
