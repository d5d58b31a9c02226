/*
 * Shows a match's state in one bar: a live score with the running minute and a pulsing indicator,
 * a final score with an optional note, a start time, or a postponement note. setup reads the
 * event's flags and picks among four private modes. Each mode shows its own views and hides the
 * rest, so the last mode called decides what is visible. Scores arrive as one text that is split
 * on the colon into two integers.
 */
package com.garmelia.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmelia.app.R
import com.garmelia.app.api.models.Event
import com.garmelia.app.gone
import com.garmelia.app.visible
import kotlinx.android.synthetic.main.view_score.view.*

class ScoreBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_score, this, true)
    }

    // The checks are not exclusive: an event flagged both live and finished runs both modes, and
    // the finished one wins because it runs second. A postponed event runs setupPostponed after
    // any live or finished mode.
    fun setup(event: Event) {

        if (event.isLive == 1) {
            // Here a score that is not two integers around a colon throws out of setup.
            setupLive(
                event.score.split(":")[0].toInt(),
                event.score.split(":")[1].toInt(),
                event.time
            )
        }

        if (event.isFinished == 1) {
            // A malformed score here is caught and printed, leaving the views as any earlier mode
            // set them.
            try {
                setupFinished(
                    event.score.split(":")[0].toInt(),
                    event.score.split(":")[1].toInt(),
                    event.extraInfo
                )
            } catch (e: Exception) {
                System.out.print(e)
            }

        }

        if (event.isLive == 0 && event.isFinished == 0 && event.postponed != 1) {
            // Keeps the first five characters of the start time; a shorter string throws.
            val startTime = event.startTime.substring(0, 5)
            setupUpcoming(startTime)
        } else
            if (event.postponed == 1) {
                setupPostponed(event.extraInfo)
            }
    }

    private fun setupPostponed(extraInfo: String) {
        text_start_time.visible()
        finished_after_added_time_or_penalties.gone()
        view_live_indicator.gone()
        text_score_team_one.gone()
        text_score_team_two.gone()
        text_current_time.gone()
        text_score_team_one_finished.gone()
        text_score_team_two_finished.gone()
        text_start_time.text = extraInfo
    }

    private fun setupLive(teamOneScore: Int, teamTwoScore: Int, currentTime: String) {
        view_live_indicator.visible()
        text_score_team_one.visible()
        text_score_team_two.visible()
        text_current_time.visible()
        text_start_time.gone()
        text_score_team_one_finished.gone()
        text_score_team_two_finished.gone()
        text_score_team_one.text = teamOneScore.toString()
        text_score_team_two.text = teamTwoScore.toString()
        text_current_time.text = "$currentTime'"
        // Restarts the indicator's animation on every live setup call.
        view_live_indicator.startAnimation(AnimationUtils.loadAnimation(context, R.anim.live_animation))
        finished_after_added_time_or_penalties.gone()
    }

    private fun setupFinished(teamOneScore: Int, teamTwoScore: Int, extraInfo: String) {
        text_score_team_one_finished.visible()
        text_score_team_two_finished.visible()
        view_live_indicator.gone()
        text_score_team_one.gone()
        text_score_team_two.gone()
        text_current_time.gone()
        text_start_time.gone()
        text_score_team_one_finished.text = teamOneScore.toString()
        text_score_team_two_finished.text = teamTwoScore.toString()
        // Only an empty extra-info string hides the note; any other text, even blank spaces, is
        // shown.
        if (extraInfo != "") {
            finished_after_added_time_or_penalties.visible()
            finished_after_added_time_or_penalties.text = extraInfo
        } else {
            finished_after_added_time_or_penalties.gone()
        }
    }

    private fun setupUpcoming(startTime: String) {
        finished_after_added_time_or_penalties.gone()
        text_start_time.visible()
        view_live_indicator.gone()
        text_score_team_one.gone()
        text_score_team_two.gone()
        text_current_time.gone()
        text_score_team_one_finished.gone()
        text_score_team_two_finished.gone()
        text_start_time.text = startTime
    }
}
