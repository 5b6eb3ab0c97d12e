/*
 * Glide request listener for a load whose model is a string and whose result is a drawable. It
 * reacts to neither success nor failure: both callbacks return false, so Glide puts the drawable
 * into the target or handles the error itself.
 */
package app.dialog

import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BottomImageRequestListener : RequestListener<String, GlideDrawable> {
    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstImage: Boolean): Boolean {
        return false
    }

    override fun onException(exc: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstImage: Boolean): Boolean {
        return false
    }
}
