/*
 * Feeds a RecyclerView of lighter choices, where each row pairs a top image with a bottom image
 * loaded through Glide. setLighters replaces the list and triggers a full rebind. onBindViewHolder
 * then splits rows by position: row 0 uses images bundled in mipmap, rows 1 to 5 load the item's
 * top and bottom strings with listeners that drive the progress and retry views, and later rows
 * load into a separate shaped bottom view with listeners that do nothing. The view holder reports
 * a tap to the OnLighterSelectedListener only while no retry or progress view is showing.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView

import app.lighter.database.entity.LighterSelecter
import com.raltanor.flashlight.free.touch.light.R

/**
 * The constructor arguments are copied into nullable fields in init. context serves Glide.with,
 * resource lookup and inflation, and listener is called from the view holder's onClick.
 */
class LighterSelecterAdapter(context: Context, listener: OnLighterSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set to an empty list in init. getItemCount and onBindViewHolder dereference it with !!, so
     * it has to stay non-null even though the property is a public nullable var.
     */
    var lighters: ArrayList<LighterSelecter>? = null
    private var context: Context? = null
    private var listener: OnLighterSelectedListener? = null

    init {
        this.lighters = ArrayList()
        this.context = context
        this.listener = listener
    }

    /**
     * Copies the given list into a new ArrayList, so later edits to the caller's list don't show
     * until setLighters is called again. notifyDataSetChanged then rebinds every visible row.
     */
    fun setLighters(lighterSelecter: List<LighterSelecter>) {
        this.lighters = ArrayList(lighterSelecter)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.lighters!!.size
    }

    /**
     * The branch is chosen by position alone, not by item content. For example, position 3 takes
     * the middle branch and loads its bottom into silverLighterBottom, while position 7 takes the
     * last branch and loads into customSilverLighterBottom.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns LighterSelecterViewHolder.
        val lighterSelecterViewHolder = holder as LighterSelecterViewHolder
        val lighterSelecter = this.lighters!![position]
        // set by the first finished load, the second one hides the retry views and resets it
        var firstLoadDone = false
        // A recycled holder may still show the pins of the row it held before, so both pins are
        // hidden first and each branch then shows what its position needs.
        lighterSelecterViewHolder.hingePinOfList.visibility = View.INVISIBLE
        lighterSelecterViewHolder.pinOfList.visibility = View.INVISIBLE
        // Row 0 loads two bundled resources, attaches no listener and hides every progress and
        // retry view, so onClick accepts taps on it.
        if (position == 0) {
            val topRequest = Glide.with(this.context).load(Integer.valueOf(R.mipmap.custom_list_lighter_top))
            topRequest.thumbnail(0.5f)
            topRequest.override(75, 75)
            topRequest.into(lighterSelecterViewHolder.silverLighterTop)
            val bottomRequest = Glide.with(this.context).load(Integer.valueOf(R.mipmap.custom_list_lighter_bottom))
            bottomRequest.thumbnail(0.5f)
            bottomRequest.override(100, 100)
            bottomRequest.into(lighterSelecterViewHolder.silverLighterBottom)
            lighterSelecterViewHolder.hingePinOfList.visibility = View.INVISIBLE
            lighterSelecterViewHolder.pinOfList.visibility = View.VISIBLE
            lighterSelecterViewHolder.customSilverLighterBottom.visibility = View.INVISIBLE
            lighterSelecterViewHolder.lighterLoadingProgress.visibility = View.INVISIBLE
            lighterSelecterViewHolder.retry.visibility = View.INVISIBLE
            lighterSelecterViewHolder.retryText.visibility = View.INVISIBLE
            lighterSelecterViewHolder.retryView.visibility = View.INVISIBLE
        } else if (position < 6) {

            val topRequest = Glide.with(this.context).load(lighterSelecter.top)
            // On failure the progress bar is hidden and the retry views are shown, and the retry
            // tap shows the progress bar again and rebinds this row.
            topRequest.listener(object : RequestListener<String, GlideDrawable> {
                override fun onException(exc: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstImage: Boolean): Boolean {
                    Log.d("glide exception", "glide exception")
                    lighterSelecterViewHolder.lighterLoadingProgress.visibility = View.INVISIBLE
                    lighterSelecterViewHolder.retry.visibility = View.VISIBLE
                    lighterSelecterViewHolder.retryText.visibility = View.VISIBLE
                    lighterSelecterViewHolder.retryView.visibility = View.VISIBLE
                    lighterSelecterViewHolder.retry.setOnClickListener(
                        TopImageRetryClickListener(PrimaryLoadCallback(lighterSelecterViewHolder, this@LighterSelecterAdapter, position))
                    )
                    // Returning false lets Glide go on with its usual failure handling for the
                    // target rather than treating the failure as consumed here.
                    return false
                }

                override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstImage: Boolean): Boolean {
                    Log.d("lighterSelecterTop", lighterSelecter.top)
                    lighterSelecterViewHolder.lighterLoadingProgress.visibility = View.INVISIBLE
                    // Example: the top image succeeds first and sets the flag to true, then the
                    // bottom succeeds, sees true, hides the retry views and sets the flag back to
                    // false. The two loads may finish in either order with the same result.
                    if (firstLoadDone) {
                        lighterSelecterViewHolder.retry.visibility = View.INVISIBLE
                        lighterSelecterViewHolder.retryText.visibility = View.INVISIBLE
                        lighterSelecterViewHolder.retryView.visibility = View.INVISIBLE
                        firstLoadDone = false
                    } else {
                        firstLoadDone = true
                    }
                    // Only row 1 swaps the plain pin for the hinge pin. The hinge image is looked
                    // up by name at run time through getIdentifier, and both listeners repeat this
                    // step so it runs after whichever image finishes.
                    if (position == 1) {
                        lighterSelecterViewHolder.hingePinOfList.visibility = View.VISIBLE
                        val requestManager = Glide.with(this@LighterSelecterAdapter.context)
                        val hingePinRequest = requestManager.load(Integer.valueOf(context!!.resources.getIdentifier("hinge_pin", "drawable", this@LighterSelecterAdapter.context!!.packageName)))
                        hingePinRequest.thumbnail(0.05f)
                        hingePinRequest.override(30, 30)
                        hingePinRequest.into(lighterSelecterViewHolder.hingePinOfList)
                        lighterSelecterViewHolder.pinOfList.visibility = View.INVISIBLE
                    } else {
                        lighterSelecterViewHolder.hingePinOfList.visibility = View.INVISIBLE
                        lighterSelecterViewHolder.pinOfList.visibility = View.VISIBLE
                    }
                    // Returning false lets Glide put the drawable into the target itself.
                    return false
                }
            })
            // thumbnail(0.05f) first shows a copy at 5% of full size while the full image loads.
            // override fixes the requested size at 75 by 75 pixels, against 100 by 100 for the
            // bottom image.
            topRequest.thumbnail(0.05f)
            topRequest.override(75, 75)
            topRequest.into(lighterSelecterViewHolder.silverLighterTop)

            // The bottom request mirrors the top one and shares the same captured holder, position
            // and firstLoadDone flag.
            val bottomRequest = Glide.with(this.context).load(lighterSelecter.bottom)
            bottomRequest.listener(object : RequestListener<String, GlideDrawable> {
                override fun onException(exc: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstImage: Boolean): Boolean {
                    lighterSelecterViewHolder.lighterLoadingProgress.visibility = View.INVISIBLE
                    lighterSelecterViewHolder.retry.visibility = View.VISIBLE
                    lighterSelecterViewHolder.retryText.visibility = View.VISIBLE
                    lighterSelecterViewHolder.retryView.visibility = View.VISIBLE
                    // If both images fail, whichever onException runs last decides the retry path,
                    // because setOnClickListener replaces the listener set before it.
                    lighterSelecterViewHolder.retry.setOnClickListener(
                        BottomImageRetryClickListener(SecondaryLoadCallback(lighterSelecterViewHolder, this@LighterSelecterAdapter, position))
                    )
                    return false
                }

                override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstImage: Boolean): Boolean {
                    Log.d("lighterSelecterTop", lighterSelecter.bottom)
                    lighterSelecterViewHolder.lighterLoadingProgress.visibility = View.INVISIBLE
                    if (firstLoadDone) {
                        lighterSelecterViewHolder.retry.visibility = View.INVISIBLE
                        lighterSelecterViewHolder.retryText.visibility = View.INVISIBLE
                        lighterSelecterViewHolder.retryView.visibility = View.INVISIBLE
                        firstLoadDone = false
                    } else {
                        firstLoadDone = true
                    }
                    if (position == 1) {
                        lighterSelecterViewHolder.hingePinOfList.visibility = View.VISIBLE
                        val requestManager = Glide.with(this@LighterSelecterAdapter.context)
                        val hingePinRequest = requestManager.load(Integer.valueOf(context!!.resources.getIdentifier("hinge_pin",
                            "drawable", this@LighterSelecterAdapter.context!!.packageName)))
                        hingePinRequest.thumbnail(0.05f)
                        hingePinRequest.override(30, 30)
                        hingePinRequest.into(lighterSelecterViewHolder.hingePinOfList)
                        lighterSelecterViewHolder.pinOfList.visibility = View.INVISIBLE
                    } else {
                        lighterSelecterViewHolder.hingePinOfList.visibility = View.INVISIBLE
                        lighterSelecterViewHolder.pinOfList.visibility = View.VISIBLE
                    }
                    return false
                }
            })
            bottomRequest.thumbnail(0.05f)
            bottomRequest.override(100, 100)
            bottomRequest.into(lighterSelecterViewHolder.silverLighterBottom)
            // Rows 1 to 5 show their bottom image in silverLighterBottom, so the shaped custom
            // bottom view stays hidden.
            lighterSelecterViewHolder.customSilverLighterBottom.visibility = View.INVISIBLE
        } else {
            // Later rows never show retry views; their listeners do nothing on failure. A load of
            // an earlier row into the plain bottom view is cleared, with its picture and listener.
            Glide.clear(lighterSelecterViewHolder.silverLighterBottom)
            lighterSelecterViewHolder.pinOfList.visibility = View.VISIBLE
            lighterSelecterViewHolder.lighterLoadingProgress.visibility = View.INVISIBLE
            lighterSelecterViewHolder.retry.visibility = View.INVISIBLE
            lighterSelecterViewHolder.retryText.visibility = View.INVISIBLE
            lighterSelecterViewHolder.retryView.visibility = View.INVISIBLE
            // Both listener classes return false in each callback, so success and failure for
            // these rows are left entirely to Glide.
            val topRequest = Glide.with(this.context).load(lighterSelecter.top)
            topRequest.listener(TopImageRequestListener())
            topRequest.thumbnail(0.05f)
            topRequest.override(75, 75)
            topRequest.into(lighterSelecterViewHolder.silverLighterTop)
            val bottomRequest = Glide.with(this.context).load(lighterSelecter.bottom)
            bottomRequest.listener(BottomImageRequestListener())
            bottomRequest.thumbnail(0.05f)
            bottomRequest.override(100, 100)
            // For rows from 6 on, the bottom image goes into the shaped customSilverLighterBottom,
            // which is made visible at the end of this branch.
            bottomRequest.into(lighterSelecterViewHolder.customSilverLighterBottom)
            // The hinge pin image is loaded for every later row, while this branch only makes
            // pinOfList visible.
            val hingePinRequest = Glide.with(this.context).load(Integer.valueOf(this.context!!.resources.getIdentifier("hinge_pin",
                "drawable", this.context!!.packageName)))
            hingePinRequest.thumbnail(0.05f)
            hingePinRequest.override(30, 30)
            hingePinRequest.into(lighterSelecterViewHolder.hingePinOfList)
            lighterSelecterViewHolder.customSilverLighterBottom.visibility = View.VISIBLE
        }
    }

    /**
     * Passing false for attachToRoot lets the row take layout params from the parent while the
     * RecyclerView adds it itself. Every row uses this one layout and holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(this.context).inflate(R.layout.lighter_selecter_item, parent, false)
        return LighterSelecterViewHolder(itemView)
    }

    /**
     * Receives the adapter position of a tapped row. It is implemented by the object passed to the
     * adapter's constructor.
     */
    interface OnLighterSelectedListener {
        fun onItemSelected(position: Int)
    }

    /**
     * Carries the holder, adapter and position of a row whose top image failed, handed to
     * TopImageRetryClickListener. It has no behaviour of its own.
     */
    class PrimaryLoadCallback(@JvmField val viewHolder: LighterSelecterViewHolder, @JvmField val adapter: LighterSelecterAdapter, @JvmField val position: Int)
    /**
     * Same fields as PrimaryLoadCallback, but built when the bottom image fails and handed to
     * BottomImageRetryClickListener.
     */
    class SecondaryLoadCallback(@JvmField val viewHolder: LighterSelecterViewHolder, @JvmField val adapter: LighterSelecterAdapter, @JvmField val position: Int)

    /**
     * Declared inner so onClick can reach the adapter's listener field. The holder serves as its
     * own click listener.
     */
    inner class LighterSelecterViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var customSilverLighterBottom: PorterShapeImageView
        var hingePinOfList: ImageView
        var lighterLoadingProgress: ProgressBar
        var pinOfList: ImageView
        var retry: ImageView
        var retryText: TextView
        var retryView: View
        var silverLighterBottom: ImageView
        var silverLighterTop: PorterShapeImageView

        override fun onClick(view: View) {
            // A tap is ignored while the retry icon, its text or the progress bar is visible, so a
            // row that is loading or has failed can't be selected. retryView is not part of this
            // check.
            if (this.retry.visibility == View.INVISIBLE &&
                this.retryText.visibility == View.INVISIBLE &&
                this.lighterLoadingProgress.visibility == View.INVISIBLE) {
                // getAdapterPosition gives the holder's current place in the data rather than the
                // position it was bound at. It may be RecyclerView.NO_POSITION while an update is
                // pending, and that value is passed on unchanged.
                val adapterPosition = getAdapterPosition()
                listener!!.onItemSelected(adapterPosition)
            }

        }

        /**
         * Only the three image views get this holder as their click listener. The retry icon gets
         * its own listener from onException when a load fails.
         */
        init {
            this.silverLighterBottom = view.findViewById(R.id.silver_lighter_bottom)
            this.silverLighterTop = view.findViewById(R.id.silver_lighter_top)
            this.customSilverLighterBottom = view.findViewById(R.id.custom_silver_lighter_bottom)
            this.hingePinOfList = view.findViewById(R.id.hinge_pin_of_list)
            this.pinOfList = view.findViewById(R.id.pin_of_list)
            this.lighterLoadingProgress = view.findViewById(R.id.lighter_loading_progress)
            this.retry = view.findViewById(R.id.retry)
            this.retryText = view.findViewById(R.id.retry_text)
            this.retryView = view.findViewById(R.id.retry_view)
            this.silverLighterBottom.setOnClickListener(this)
            this.silverLighterTop.setOnClickListener(this)
            this.customSilverLighterBottom.setOnClickListener(this)
        }
    }
}
