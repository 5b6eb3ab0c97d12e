/*
 * Glide listener for the top image of rows from position 6 on. Returning false from both callbacks
 * leaves Glide to place the loaded drawable or handle the error in its usual way.
 */
package app.dialog

import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class TopImageRequestListener : RequestListener<String, GlideDrawable> {
    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstImage: Boolean): Boolean {
        return false
    }

    override fun onException(exc: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstImage: Boolean): Boolean {
        return false
    }

}
