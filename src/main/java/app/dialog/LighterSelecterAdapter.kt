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

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView

import app.lighter.database.entity.LighterSelecter
import com.raltanor.flashlight.free.touch.light.R

/**
 * Shows lighter choices in three row styles: row 0 uses bundled top and bottom images, rows 1 to 5
 * load remote images with retry handling, and later rows load into the custom bottom view.
 */
class LighterSelecterAdapter(context: Context, listener: OnLighterSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var lighters: ArrayList<LighterSelecter>? = null
    private var context: Context? = null
    private var listener: OnLighterSelectedListener? = null

    init {
        this.lighters = ArrayList()
        this.context = context
        this.listener = listener
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter until
     * this is called again.
     */
    fun setLighters(lighterSelecter: List<LighterSelecter>) {
        this.lighters = ArrayList(lighterSelecter)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.lighters!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lighterSelecterViewHolder = holder as LighterSelecterViewHolder
        val lighterSelecter = this.lighters!![position]
        // set by the first finished load, the second one hides the retry views and resets it
        var isRetried = false
        // Holders are recycled, so both pin views are reset before each branch picks the one to
        // show.
        lighterSelecterViewHolder.hingePinOfList.visibility = View.INVISIBLE
        lighterSelecterViewHolder.pinOfList.visibility = View.INVISIBLE
        if (position == 0) {
            val topRequest = g.c.a.j_2.c(this.context).a(Integer.valueOf(R.mipmap.custom_list_lighter_top))
            topRequest.a(0.5f)
            topRequest.a_5(75, 75)
            topRequest.a(lighterSelecterViewHolder.silverLighterTop)
            val bottomRequest = g.c.a.j_2.c(this.context).a(Integer.valueOf(R.mipmap.custom_list_lighter_bottom))
            bottomRequest.a(0.5f)
            bottomRequest.a_5(100, 100)
            bottomRequest.a(lighterSelecterViewHolder.silverLighterBottom)
            lighterSelecterViewHolder.hingePinOfList.visibility = View.INVISIBLE
            lighterSelecterViewHolder.pinOfList.visibility = View.VISIBLE
            lighterSelecterViewHolder.customSilverLighterBottom.visibility = View.INVISIBLE
            lighterSelecterViewHolder.lighterLoadingProgress.visibility = View.INVISIBLE
            lighterSelecterViewHolder.retry.visibility = View.INVISIBLE
            lighterSelecterViewHolder.retryText.visibility = View.INVISIBLE
            lighterSelecterViewHolder.retryView.visibility = View.INVISIBLE
        } else if (position < 6) {

            val topRequest = g.c.a.j_2.c(this.context).a(lighterSelecter.top)
            // On failure the progress bar is hidden and the retry views are shown, and the retry
            // tap rebinds every row.
            topRequest.n = object : g.c.a.v.c<String, g.c.a.r.k.e.b> {
                override fun a(exc: Exception?, model: String?, target: g.c.a.v.g.j_2<g.c.a.r.k.e.b>?, isFirstImage: Boolean): Boolean {
                    Log.d("glide exception", "glide exception")
                    lighterSelecterViewHolder.lighterLoadingProgress.visibility = View.INVISIBLE
                    lighterSelecterViewHolder.retry.visibility = View.VISIBLE
                    lighterSelecterViewHolder.retryText.visibility = View.VISIBLE
                    lighterSelecterViewHolder.retryView.visibility = View.VISIBLE
                    lighterSelecterViewHolder.retry.setOnClickListener {
                        notifyDataSetChanged()
                    }
                    // Returning false leaves the failure handling of the loader itself in place.
                    return false
                }

                override fun a(resource: g.c.a.r.k.e.b?, model: String?, target: g.c.a.v.g.j_2<g.c.a.r.k.e.b>?, isFromMemoryCache: Boolean, isFirstImage: Boolean): Boolean {
                    Log.d("lighterSelecterTop", lighterSelecter.top)
                    lighterSelecterViewHolder.lighterLoadingProgress.visibility = View.INVISIBLE
                    // The first successful load only sets the flag; the second one, top or bottom,
                    // hides the retry views.
                    if (isRetried) {
                        lighterSelecterViewHolder.retry.visibility = View.INVISIBLE
                        lighterSelecterViewHolder.retryText.visibility = View.INVISIBLE
                        lighterSelecterViewHolder.retryView.visibility = View.INVISIBLE
                        isRetried = false
                    } else {
                        isRetried = true
                    }
                    // Only row 1 shows the hinge pin, loaded by resource name, instead of the
                    // plain pin.
                    if (position == 1) {
                        lighterSelecterViewHolder.hingePinOfList.visibility = View.VISIBLE
                        val requestManager = g.c.a.j_2.c(this@LighterSelecterAdapter.context)
                        val hingePinRequest = requestManager.a(Integer.valueOf(context!!.resources.getIdentifier("hinge_pin", "drawable", this@LighterSelecterAdapter.context!!.packageName)))
                        hingePinRequest.a(0.05f)
                        hingePinRequest.a_5(30, 30)
                        hingePinRequest.a(lighterSelecterViewHolder.hingePinOfList)
                        lighterSelecterViewHolder.pinOfList.visibility = View.INVISIBLE
                    } else {
                        lighterSelecterViewHolder.hingePinOfList.visibility = View.INVISIBLE
                        lighterSelecterViewHolder.pinOfList.visibility = View.VISIBLE
                    }
                    return false
                }
            }
            topRequest.a(0.05f)
            topRequest.a_5(75, 75)
            topRequest.a(lighterSelecterViewHolder.silverLighterTop)

            val bottomRequest = g.c.a.j_2.c(this.context).a(lighterSelecter.bottom)
            bottomRequest.n = object : g.c.a.v.c<String, g.c.a.r.k.e.b> {
                override fun a(exc: Exception?, model: String?, target: g.c.a.v.g.j_2<g.c.a.r.k.e.b>?, isFirstImage: Boolean): Boolean {
                    lighterSelecterViewHolder.lighterLoadingProgress.visibility = View.INVISIBLE
                    lighterSelecterViewHolder.retry.visibility = View.VISIBLE
                    lighterSelecterViewHolder.retryText.visibility = View.VISIBLE
                    lighterSelecterViewHolder.retryView.visibility = View.VISIBLE
                    lighterSelecterViewHolder.retry.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            notifyDataSetChanged()
                        }
                    })
                    return false
                }

                override fun a(resource: g.c.a.r.k.e.b?, model: String?, target: g.c.a.v.g.j_2<g.c.a.r.k.e.b>?, isFromMemoryCache: Boolean, isFirstImage: Boolean): Boolean {
                    Log.d("lighterSelecterTop", lighterSelecter.bottom)
                    lighterSelecterViewHolder.lighterLoadingProgress.visibility = View.INVISIBLE
                    if (isRetried) {
                        lighterSelecterViewHolder.retry.visibility = View.INVISIBLE
                        lighterSelecterViewHolder.retryText.visibility = View.INVISIBLE
                        lighterSelecterViewHolder.retryView.visibility = View.INVISIBLE
                        isRetried = false
                    } else {
                        isRetried = true
                    }
                    if (position == 1) {
                        lighterSelecterViewHolder.hingePinOfList.visibility = View.VISIBLE
                        val requestManager = g.c.a.j_2.c(this@LighterSelecterAdapter.context)
                        val hingePinRequest = requestManager.a(Integer.valueOf(context!!.resources.getIdentifier("hinge_pin",
                            "drawable", this@LighterSelecterAdapter.context!!.packageName)))
                        hingePinRequest.a(0.05f)
                        hingePinRequest.a_5(30, 30)
                        hingePinRequest.a(lighterSelecterViewHolder.hingePinOfList)
                        lighterSelecterViewHolder.pinOfList.visibility = View.INVISIBLE
                    } else {
                        lighterSelecterViewHolder.hingePinOfList.visibility = View.INVISIBLE
                        lighterSelecterViewHolder.pinOfList.visibility = View.VISIBLE
                    }
                    return false
                }
            }
            bottomRequest.a(0.05f)
            bottomRequest.a_5(100, 100)
            bottomRequest.a(lighterSelecterViewHolder.silverLighterBottom)
            // Rows 1 to 5 draw the bottom into silverLighterBottom, so the custom bottom view
            // stays hidden.
            lighterSelecterViewHolder.customSilverLighterBottom.visibility = View.INVISIBLE
        } else {
            // Later rows never show retry views; their listeners do nothing on failure.
            lighterSelecterViewHolder.pinOfList.visibility = View.VISIBLE
            lighterSelecterViewHolder.lighterLoadingProgress.visibility = View.INVISIBLE
            lighterSelecterViewHolder.retry.visibility = View.INVISIBLE
            lighterSelecterViewHolder.retryText.visibility = View.INVISIBLE
            lighterSelecterViewHolder.retryView.visibility = View.INVISIBLE
            val transition1 = g.c.a.j_2.c(this.context).a(lighterSelecter.top)
            transition1.n = TopImageRequestListener()
            transition1.a(0.05f)
            transition1.a_5(75, 75)
            transition1.a(lighterSelecterViewHolder.silverLighterTop)
            val transition2 = g.c.a.j_2.c(this.context).a(lighterSelecter.bottom)
            transition2.n = (BottomImageRequestListener())
            transition2.a(0.05f)
            transition2.a_5(100, 100)
            // Unlike rows 1 to 5, the bottom goes into the shaped custom view, which is made
            // visible below.
            transition2.a(lighterSelecterViewHolder.customSilverLighterBottom)
            val hingePinRequest = g.c.a.j_2.c(this.context).a(Integer.valueOf(this.context!!.resources.getIdentifier("hinge_pin",
                "drawable", this.context!!.packageName)))
            hingePinRequest.a(0.05f)
            hingePinRequest.a_5(30, 30)
            hingePinRequest.a(lighterSelecterViewHolder.hingePinOfList)
            lighterSelecterViewHolder.customSilverLighterBottom.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(this.context).inflate(R.layout.lighter_selecter_item, parent, false)
        return LighterSelecterViewHolder(itemView)
    }

    interface OnLighterSelectedListener {
        fun onItemSelected(position: Int)
    }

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

        /**
         * Taps count as a selection only while the retry views and progress bar are all invisible,
         * so rows that are loading or failed cannot be picked.
         */
        override fun onClick(view: View) {
            if (this.retry.visibility == View.INVISIBLE &&
                this.retryText.visibility == View.INVISIBLE &&
                this.lighterLoadingProgress.visibility == View.INVISIBLE) {
                // The position is read at tap time, so it follows changes to the data since
                // binding.
                val adapterPosition = getAdapterPosition()
                listener!!.onItemSelected(adapterPosition)
            }

        }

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
            // Only the three lighter images take taps; the pins and retry views do not call
            // onClick.
            this.silverLighterBottom.setOnClickListener(this)
            this.silverLighterTop.setOnClickListener(this)
            this.customSilverLighterBottom.setOnClickListener(this)
        }
    }
}
