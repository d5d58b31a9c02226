/*
 * Draws one list row with two icon-and-label controls, one for reporting a problem and one for
 * sharing, in a RecyclerView whose items are a mixed MutableList<Any> split among several
 * delegates. The adapter calls isForViewType to claim positions that hold a
 * ReportProblemAndShareApp, then creates the holder from the row layout. onBindViewHolder casts
 * the holder and item and hands them to bind, which copies the images and texts into the two
 * controls. A click on either control runs its matching constructor callback.
 */
package com.garmelia.app.ui.delegates.details

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.inflate
import com.garmelia.app.models.details.ReportProblemAndShareApp
import com.garmelia.app.ui.widget.IconWithTextView

/**
 * Both callbacks take no argument, so the caller can't tell which row or item was clicked.
 */
class ReportProblemAndShareAppAdapterDelegate(
    private val onReportProblemClick: () -> Unit,
    private val onShareClick: () -> Unit,
) : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView = parent.inflate(R.layout.item_report_problem_and_share_app)
        return ReportProblemAndShareAppViewHolder(inflatedView)
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is ReportProblemAndShareApp
    }

    /**
     * The casts hold only because the adapter pairs this delegate's holders with items that
     * isForViewType accepted. Payloads are ignored, so a partial update still does a full rebind.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ReportProblemAndShareAppViewHolder).bind(items[position] as ReportProblemAndShareApp)
    }

    /**
     * Declared inner so that bind can reach the constructor callbacks.
     */
    inner class ReportProblemAndShareAppViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(reportProblemAndShareApp: ReportProblemAndShareApp) {
            with(itemView) {
                // Both controls use the same child ids, icon_iv and text_tv, so looking up the
                // parent control first is what tells the two apart.
                findViewById<IconWithTextView>(R.id.report_problem_view).findViewById<ImageView>(R.id.icon_iv)
                    .setImageResource(
                        reportProblemAndShareApp.reportProblemImageSource
                    )
                findViewById<IconWithTextView>(R.id.report_problem_view).findViewById<TextView>(R.id.text_tv).text =
                    reportProblemAndShareApp.reportProblemText
                findViewById<IconWithTextView>(R.id.share_view).findViewById<ImageView>(R.id.icon_iv)
                    .setImageResource(
                        reportProblemAndShareApp.shareViewImageSource
                    )
                findViewById<IconWithTextView>(R.id.share_view).findViewById<TextView>(R.id.text_tv).text =
                    reportProblemAndShareApp.shareText

                // Listeners are set again on each bind and replace any left from an earlier bind
                // of a recycled holder.
                findViewById<IconWithTextView>(R.id.report_problem_view).setOnClickListener {
                    onReportProblemClick()
                }
                findViewById<IconWithTextView>(R.id.share_view).setOnClickListener {
                    onShareClick()
                }
            }
        }
    }
}
