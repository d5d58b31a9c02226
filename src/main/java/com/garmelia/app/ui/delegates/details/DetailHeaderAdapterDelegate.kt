/*
 * Renders the match header row of a details list through the AdapterDelegates library:
 * isForViewType claims Header items, onCreateViewHolder inflates item_details_header and keeps the
 * parent, and onBindViewHolder passes the Header to DetailHeaderViewHolder.bind. bind fills in
 * team names, logos, score and time. It then reshapes one ConstraintLayout by cloning its current
 * constraints into a ConstraintSet, changing a few connections and applying them back, with one
 * path for each case: live, finished or postponed, and with or without TV channels. Taps leave
 * through the two constructor callbacks: team ids from names and logos, and the chosen
 * NotificationCheckbox items from the bell dialog.
 */
package com.garmelia.app.ui.delegates.details

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.NotificationCheckbox
import com.garmelia.app.gone
import com.garmelia.app.inflate
import com.garmelia.app.loadImage
import com.garmelia.app.models.details.Header
import com.garmelia.app.visible
import kotlinx.android.synthetic.main.item_details_header.view.*

/**
 * [DetailHeaderAdapterDelegate] - RecyclerView Adapter delegate for showing the header details of match.
 *
 * */
class DetailHeaderAdapterDelegate(
    private val onTeamImageClick: (teamId: Long) -> Unit,
    private val onSaveNotificationPreferencesClick: (list: Collection<NotificationCheckbox>) -> Unit,
) : AdapterDelegate<MutableList<Any>>() {

    // Compared for equality with Header.extraInfo; a finished match whose extraInfo equals either
    // value also shows ftScore in text_full_time.
    companion object {
        const val FINISHED_AFTER_PENALTIES_FLAG = "СД"
        const val FINISHED_AFTER_EXTRA_TIME_FLAG = "СП"
    }

    // Set in onCreateViewHolder and read only by showDialogWithTvLogos to inflate the dialog
    // layout, so the dialog depends on a holder having been created first.
    private lateinit var parent: ViewGroup

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        this.parent = parent
        return DetailHeaderViewHolder(parent.inflate(R.layout.item_details_header))
    }

    // Matches by runtime type, so any Header in the list goes to this delegate whatever its
    // position.
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is Header
    }

    // Payloads are ignored, so even a partial update rebinds every view; the casts rely on
    // isForViewType having routed only Header positions here.
    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as DetailHeaderViewHolder).bind(items[position] as Header)
    }

    /**
     * [DetailHeaderViewHolder] for displaying the header details of match.
     *
     * @param view view to be passed from adapter.
     *
     * */
    inner class DetailHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // Binds data to UI elements.
        fun bind(header: Header) {

            itemView.text_header.text = header.title
            itemView.text_team_one.text = header.teamOne
            // A team's name and its logo share one callback, so tapping either reports the same
            // team id.
            itemView.text_team_one.setOnClickListener {
                onTeamImageClick.invoke(header.idTeamOne)
            }

            itemView.text_team_two.text = header.teamTwo
            itemView.text_team_two.setOnClickListener {
                onTeamImageClick.invoke(header.idTeamTwo)
            }

            itemView.image_team_one.loadImage(header.logoTeamOne)
            itemView.image_team_one.setOnClickListener {
                onTeamImageClick.invoke(header.idTeamOne)
            }
            itemView.image_team_two.loadImage(header.logoTeamTwo)
            itemView.image_team_two.setOnClickListener {
                onTeamImageClick.invoke(header.idTeamTwo)
            }

            itemView.text_score.text = header.score
            itemView.text_live_on.text = header.tvTitle
            itemView.text_notifications.text = header.bellTitle
            // Hidden on each bind; only a finished match with extra info shows it again below.
            itemView.additional_info.gone()
            // Live matches show header.time in the accent colour with a blinking indicator; the
            // other branch hides the indicator, so a recycled row does not keep it visible.
            if (header.isLive) {
                itemView.text_time.text = header.time
                itemView.text_time.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorAccent,
                    ),
                )

                val constraintSet = ConstraintSet()
                constraintSet.clone(itemView.container)
                constraintSet.applyTo(itemView.container)

                itemView.view_live_indicator.visible()

                // The animation is loaded and started again on every bind of a live header.
                val blink = AnimationUtils.loadAnimation(itemView.context, R.anim.live_animation)
                itemView.view_live_indicator.startAnimation(blink)
            } else {
                itemView.view_live_indicator.gone()

                // Finished and postponed matches share one layout: the time slot shows htScore in
                // the finished colour, and the TV, bell and divider views are hidden. A postponed
                // match never shows extraInfo, even when it is set.
                if (header.isFinished || header.isPostponed) {
                    if (header.extraInfo.isNotEmpty() && !header.isPostponed) {
                        itemView.additional_info.visible()
                        itemView.additional_info.text = header.extraInfo
                    }

                    val constraintSet = ConstraintSet()
                    constraintSet.clone(itemView.container)
                    constraintSet.connect(2131231668, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                    constraintSet.connect(R.id.text_time, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    constraintSet.connect(R.id.text_time, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                    constraintSet.applyTo(itemView.container)

                    itemView.text_time.text = header.htScore
                    itemView.text_time.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_match_finished))

                    itemView.text_live_on.gone()
                    itemView.divider.gone()
                    itemView.text_notifications.gone()
                    itemView.image_tv.gone()
                    itemView.image_notification_live.gone()

                    // This second clone is taken after the first set was applied, so it starts
                    // from the already changed constraints before placing full_time below
                    // text_live_on.
                    val constraintSetFull = ConstraintSet()
                    constraintSetFull.clone(itemView.container)
                    constraintSetFull.connect(
                        R.id.full_time,
                        ConstraintSet.TOP,
                        R.id.text_live_on,
                        ConstraintSet.BOTTOM,
                        0,
                    )
                    constraintSetFull.applyTo(itemView.container)

                    // For example, a finished match with extraInfo equal to
                    // FINISHED_AFTER_PENALTIES_FLAG shows htScore in text_time, the flag in
                    // additional_info and ftScore in text_full_time.
                    if (header.extraInfo == FINISHED_AFTER_PENALTIES_FLAG || header.extraInfo == FINISHED_AFTER_EXTRA_TIME_FLAG) {
                        itemView.text_full_time.visible()
                        itemView.text_full_time.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.text_match_finished,
                            ),
                        )

                        itemView.text_full_time.text = header.ftScore
                    }
                }
            }

            // With no channels, the TV views are hidden, and team_two and text_score move to the
            // parent start, taking the space the divider and logo would use.
            if (header.tvs.tvs.isEmpty()) {
                itemView.text_live_on.gone()
                itemView.image_tv.gone()
                itemView.divider.gone()

                // divider1 and divider2 are removed only when the bell text is hidden too, as it
                // is after the finished or postponed branch above.
                if (itemView.text_notifications.visibility != View.VISIBLE) {
                    itemView.divider1.gone()
                    itemView.divider2.gone()
                }

                val constraintSet = ConstraintSet()
                constraintSet.clone(itemView.container)
                constraintSet.connect(R.id.team_two, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                constraintSet.connect(R.id.text_score, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                constraintSet.connect(R.id.guideline, ConstraintSet.BOTTOM, R.id.team_two, ConstraintSet.TOP, 0)
                constraintSet.applyTo(itemView.container)
            } else {
                // With channels, team_two and text_score start after the divider, and the
                // guideline sits above text_live_on.
                itemView.text_live_on.visible()

                val constraintSet = ConstraintSet()
                constraintSet.clone(itemView.container)
                constraintSet.connect(R.id.team_two, ConstraintSet.START, R.id.divider, ConstraintSet.END, 0)
                constraintSet.connect(R.id.text_score, ConstraintSet.START, R.id.divider, ConstraintSet.END, 0)
                constraintSet.connect(R.id.guideline, ConstraintSet.BOTTOM, R.id.text_live_on, ConstraintSet.TOP, 0)
                constraintSet.applyTo(itemView.container)

                itemView.image_tv.visible()

                // Only the first logo in the map's iteration order is shown inline; the rest are
                // reached through the dialog.
                itemView.image_tv.loadImage(header.tvs.tvs.values.first())

                // A null tvDesc leaves contentDescription null; otherwise the entries are joined
                // with the default ", " separator.
                itemView.image_tv.contentDescription = header.tvs.tvDesc?.joinToString()

                // The width is in pixels, not dp.
                itemView.image_tv.layoutParams.width = 220

                // For example, three channels give the badge text "+2", and both the inline logo
                // and the badge open the dialog listing all three.
                if (header.tvs.tvs.values.size > 1) {
                    if (header.isFinished) {
                        val secondMarginConstraint = ConstraintSet()
                        secondMarginConstraint.clone(itemView.container)
                        secondMarginConstraint.connect(R.id.divider2, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 16)
                        secondMarginConstraint.applyTo(itemView.container)
                    }

                    itemView.monitor_tv_details.visible()
                    itemView.monitor_tv_details.background = ContextCompat.getDrawable(itemView.context, R.drawable.ic_monitor)
                    itemView.monitor_tv_details.text = "+${header.tvs.tvs.values.size - 1}"
                    // The button label is resolved once here and captured by both click listeners.
                    val positiveButtonValue = itemView.resources.getString(R.string.ok)

                    itemView.image_tv.setOnClickListener {
                        showDialogWithTvLogos(itemView.context, header, positiveButtonValue)
                    }

                    itemView.monitor_tv_details.setOnClickListener {
                        showDialogWithTvLogos(itemView.context, header, positiveButtonValue)
                    }
                } else {
                    itemView.monitor_tv_details.gone()
                    // Clearing the listener keeps a recycled row from opening a dialog for
                    // channels of an earlier header.
                    itemView.image_tv.setOnClickListener(null)
                }
            }

            // The bell icon only reflects the flag; tapping it still opens the dialog in both
            // cases.
            if (header.tvs.isNotificationEnabled) {
                itemView.image_notification_live.setImageResource(R.drawable.ic_notification_enabled)
            } else {
                itemView.image_notification_live.setImageResource(R.drawable.ic_notification_disabled)
            }

            itemView.image_notification_live.setOnClickListener {
                // Only checkable items are listed, and every list is built fresh on each tap, so
                // cancelling the dialog throws away any toggles. For example, with three checkable
                // items of which the second is checked, selectedList starts as [1].
                val items = header.tvs.notificationCheckboxes.filter { it.isCheckable }
                val names = items.map { it.name }.toTypedArray()
                val preselectedItems = BooleanArray(items.size) { i -> items[i].isChecked }
                val finalSelectedIds = items.mapIndexed { id, item -> id to item }.toMap().toMutableMap()
                // selectedList holds indices into items, the same indices that key
                // finalSelectedIds.
                val selectedList = ArrayList((preselectedItems.indices.filter { preselectedItems[it] }))
                val builder = AlertDialog.Builder(itemView.context)
                builder
                    .setMultiChoiceItems(names, preselectedItems) { _, which, isChecked ->
                        if (isChecked) {
                            // Checking an index adds it to the list, and unchecking removes it by
                            // value, so after toggling index 0 on, the list becomes [1, 0].
                            selectedList.add(which)
                        } else if (selectedList.contains(which)) {
                            selectedList.remove(which)
                        }
                    }.setPositiveButton(R.string.ok) { _, _ ->
                        val selectedItems = finalSelectedIds.filterKeys { selectedList.contains(it) }.values
                        onSaveNotificationPreferencesClick(selectedItems)
                    }

                val dialog = builder.create()
                dialog.show()
            }
        }

        // [showDialogWithTvLogos] shows dialog with logos for every TV/stream, assuming there is more than 1 TV/stream.
        private fun showDialogWithTvLogos(context: Context, header: Header, positiveButtonValue: String) {
            val alertDialogBuilder = AlertDialog.Builder(context)
            // The dialog layout is inflated through the parent stored by onCreateViewHolder, with
            // no attachment to it.
            val myCustomView = parent.inflate(R.layout.tvs_dialog_view) as ConstraintLayout

            var viewSibling: View? = null

            // Runs once for each channel; the entry list is rebuilt on each pass in the same
            // order, so index i picks the i-th entry.
            for (i in 0..header.tvs.tvs.values.size - 1) {
                val tvLogo = ImageView(context)
                val tvEntryList = header.tvs.tvs.entries.toList()
                tvLogo.loadImage(tvEntryList[i].value)
                // The map key becomes the view id, which the constraints below use to reference
                // this logo.
                tvLogo.id = tvEntryList[i].key.toInt()
                val layoutParams = LinearLayout.LayoutParams(
                    160,
                    60,
                )
                tvLogo.layoutParams = layoutParams

                val container = myCustomView.findViewById<ConstraintLayout>(R.id.container_tvs_logos_dialog)
                // New logos are inserted at index 0 of the container, so index 1 holds the logo
                // two before this one, in the same column one row up.
                viewSibling = container.getChildAt(1)
                container.addView(tvLogo, 0)

                val constraintSetLogos = ConstraintSet()

                constraintSetLogos.clone(container)
                // Tracing a container that starts empty: logo 0 finds no sibling and goes to the
                // parent top at the start side; logo 1 still finds none and goes to the parent top
                // at the end side; logo 2 finds logo 0 and goes below it at the start side.
                val constraintId = viewSibling?.id ?: ConstraintSet.PARENT_ID
                val constraintSide = if (viewSibling == null) ConstraintSet.TOP else ConstraintSet.BOTTOM
                // Even indices sit in the start column and odd indices in the end column, each
                // with a 64 px margin.
                if (i % 2 == 0) {
                    constraintSetLogos.connect(tvLogo.id, ConstraintSet.TOP, constraintId, constraintSide, 64)
                    constraintSetLogos.connect(tvLogo.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 64)
                } else {
                    constraintSetLogos.connect(tvLogo.id, ConstraintSet.TOP, constraintId, constraintSide, 64)
                    constraintSetLogos.connect(tvLogo.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 64)
                }
                constraintSetLogos.applyTo(container)
            }

            alertDialogBuilder.apply {
                setView(myCustomView)
                // The single button is a negative button that carries the OK label and only
                // dismisses the dialog.
                setNegativeButton(positiveButtonValue) { dialog, _ ->
                    dialog.dismiss()
                }
            }.show()
        }
    }
}
