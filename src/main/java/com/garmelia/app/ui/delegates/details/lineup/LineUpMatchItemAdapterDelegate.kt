/*
 * Binds a TeamLineUpMatch entry of a mixed-type list into a row pairing one player from each team,
 * showing each player's name, shirt number and substitution arrows. The adapter picks this
 * delegate through isForViewType and creates the holder from item_line_up_match_element. Bind then
 * fills the first team's side and the second team's side in the same way. On each side, the sub
 * status string picks one of three helpers that show one arrow, two arrows or none. Each helper
 * sets every arrow view of its side, because a recycled row keeps whatever visibility an earlier
 * bind left.
 */
package com.garmelia.app.ui.delegates.details.lineup

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.details.lineup.TeamLineUpMatch
import com.garmelia.app.gone
import com.garmelia.app.inflate
import com.garmelia.app.visible

class LineUpMatchItemAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    /**
     * Substitution status values, compared exactly and case-sensitively against the sub info
     * fields.
     */
    companion object {
        private const val STATUS_IN = "IN"
        private const val STATUS_OUT = "OUT"
        private const val STATUS_IN_OUT = "IN/OUT"
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView = parent.inflate(R.layout.item_line_up_match_element)
        return MatchLineUpItemViewHolder(inflatedView)
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is TeamLineUpMatch
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as MatchLineUpItemViewHolder).bind(items[position] as TeamLineUpMatch)
    }

    inner class MatchLineUpItemViewHolder(inflatedView: View) : RecyclerView.ViewHolder(inflatedView) {
        fun bind(teamLineUpMatch: TeamLineUpMatch) = with(itemView) {
            // A null name leaves the text view empty through the safe call, while a non-null name
            // is rewrapped by processPlayerName.
            findViewById<TextView>(R.id.first_player_name)
                .text = teamLineUpMatch.firstTeamPlayerName?.processPlayerName()
            findViewById<TextView>(R.id.first_player_number)
                .text = teamLineUpMatch.firstTeamPlayerNumber

            // IN shows a single up arrow, OUT shows a single down arrow and IN/OUT shows both,
            // while anything else hides the divider and both arrows. For IN/OUT the first side is
            // given down then up, while the second side below is given up then down.
            when {
                (teamLineUpMatch.firstTeamSubInfo.equals(STATUS_IN)) -> setFirstPlayerArrow(
                    this,
                    R.drawable.arrow_up_green
                )
                (teamLineUpMatch.firstTeamSubInfo.equals(STATUS_OUT)) -> setFirstPlayerArrow(
                    this,
                    R.drawable.arrow_down_red
                )
                (teamLineUpMatch.firstTeamSubInfo.equals(STATUS_IN_OUT)) -> setFirstPlayerBothArrows(
                    this,
                    R.drawable.arrow_down_red,
                    R.drawable.arrow_up_green
                )
                else -> disableFirstPlayerArrowElements(this)
            }

            findViewById<TextView>(R.id.second_player_name)
                .text = teamLineUpMatch.secondTeamPlayerName?.processPlayerName()
            findViewById<TextView>(R.id.second_player_number)
                .text = teamLineUpMatch.secondTeamPlayerNumber

            when {
                (teamLineUpMatch.secondTeamSubInfo.equals(STATUS_IN)) -> setSecondPlayerArrow(
                    this,
                    R.drawable.arrow_up_green
                )
                (teamLineUpMatch.secondTeamSubInfo.equals(STATUS_OUT)) -> setSecondPlayerArrow(
                    this,
                    R.drawable.arrow_down_red
                )
                (teamLineUpMatch.secondTeamSubInfo.equals(STATUS_IN_OUT)) -> setSecondPlayerBothArrows(
                    this,
                    R.drawable.arrow_up_green,
                    R.drawable.arrow_down_red
                )
                else -> disableSecondPlayerArrowElements(this)
            }
        }

        private fun setSecondPlayerBothArrows(
            view: View,
            arrowOneDrawableResId: Int,
            arrowTwoDrawableResId: Int
        ) {

            // The divider is shown whenever at least one arrow is, and only the disable helper
            // hides it.
            view.findViewById<View>(R.id.divider_second_player_name_minute)
                .visible()
            view.findViewById<ImageView>(R.id.second_player_arrow_1)
                .visible()
            view.findViewById<ImageView>(R.id.second_player_arrow_1)
                .setImageResource(arrowOneDrawableResId)
            view.findViewById<ImageView>(R.id.second_player_arrow_2)
                .visible()
            view.findViewById<ImageView>(R.id.second_player_arrow_2)
                .setImageResource(arrowTwoDrawableResId)

        }

        private fun disableSecondPlayerArrowElements(view: View) {

            view.findViewById<View>(R.id.divider_second_player_name_minute)
                .gone()
            view.findViewById<ImageView>(R.id.second_player_arrow_1)
                .gone()
            view.findViewById<ImageView>(R.id.second_player_arrow_2)
                .gone()

        }

        /**
         * Hides arrow_2 explicitly, because a recycled row may still show it from an earlier
         * IN/OUT bind.
         */
        private fun setSecondPlayerArrow(view: View, arrowDrawableResId: Int) {

            view.findViewById<View>(R.id.divider_second_player_name_minute)
                .visible()
            view.findViewById<ImageView>(R.id.second_player_arrow_2)
                .gone()
            view.findViewById<ImageView>(R.id.second_player_arrow_1)
                .visible()
            view.findViewById<ImageView>(R.id.second_player_arrow_1)
                .setImageResource(arrowDrawableResId)

        }

        private fun disableFirstPlayerArrowElements(view: View) {

            view.findViewById<View>(R.id.divider_first_player_name_minute)
                .gone()
            view.findViewById<ImageView>(R.id.first_player_arrow_1)
                .gone()
            view.findViewById<ImageView>(R.id.first_player_arrow_2)
                .gone()

        }

        private fun setFirstPlayerBothArrows(
            view: View,
            arrowOneDrawableResId: Int,
            arrowTwoDrawableResId: Int
        ) {

            view.findViewById<View>(R.id.divider_first_player_name_minute)
                .visible()
            view.findViewById<ImageView>(R.id.first_player_arrow_1)
                .visible()
            view.findViewById<ImageView>(R.id.first_player_arrow_1)
                .setImageResource(arrowOneDrawableResId)
            view.findViewById<ImageView>(R.id.first_player_arrow_2)
                .visible()
            view.findViewById<ImageView>(R.id.first_player_arrow_2)
                .setImageResource(arrowTwoDrawableResId)

        }

        private fun setFirstPlayerArrow(view: View, arrowDrawableResId: Int) {

            view.findViewById<View>(R.id.divider_first_player_name_minute)
                .visible()
            view.findViewById<ImageView>(R.id.first_player_arrow_2)
                .gone()
            view.findViewById<ImageView>(R.id.first_player_arrow_1)
                .visible()
            view.findViewById<ImageView>(R.id.first_player_arrow_1)
                .setImageResource(arrowDrawableResId)

        }

        // Joins the name parts, breaking the line where the next part would exceed 14 characters
        private fun String.processPlayerName(): String {

            // Length is measured on the whole string built so far, including earlier parts and
            // line breaks, not just on the current line. For example, "Cristiano Ronaldo dos
            // Santos" starts with Cristiano (9), and 9+7=16>14 adds a break. With Ronaldo the
            // string is then 18 long, so dos and Santos each start a new line as well. Once one
            // break happens, every later part goes on its own line.
            val nameParts = this.split(" ")
            // An empty input splits into one empty part and returns an empty string. Consecutive
            // spaces yield empty parts, each of which still adds a separator, so the spaces are
            // kept.
            var modifiedName = ""

            for (i in 0 until nameParts.size) {
                modifiedName += nameParts[i]

                // Stops before the last part so the result has no trailing space or line break.
                if (i == nameParts.size - 1) {
                    break
                }

                // A single part longer than 14 characters is never split, because only the gaps
                // between parts can become breaks.
                if (i < nameParts.size - 1 && ((nameParts[i + 1].length + modifiedName.length) > 14)) {
                    modifiedName += "\r\n"
                } else {
                    modifiedName += " "
                }
            }

            return modifiedName
        }
    }
}
