/*
 * Builds the header row of the on-TV list: a date line styled part by part, and an "all" text that
 * hands a date back through the constructor callback. bind trims and splits the date, computes
 * span ranges on the trimmed text, uppercases two parts, then lays colors and sizes over the
 * result.
 */
package com.garmelia.app.ui.delegates.ontv

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.inflate
import com.garmelia.app.models.ontv.OnTvHeader
import java.util.Locale

class OnTvHeaderAdapterDelegate(private val onTvHeaderDateClick: (dateString: String) -> Unit) :
    AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        return HeaderViewHolder(group.inflate(R.layout.item_on_tv_header))
    }

    override fun isForViewType(data: MutableList<Any>, position: Int): Boolean {
        return data[position] is OnTvHeader
    }

    override fun onBindViewHolder(
        data: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as HeaderViewHolder).bind(data[position] as OnTvHeader)
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Expects dateString to have at least ten characters, and after trimming at least three
         * space-separated parts, the first holding a dot; shorter input throws while indexing.
         */
        fun bind(data: OnTvHeader): Unit = itemView.run {

            // drop the characters at indexes 5..9 before splitting the date into parts
            val dateDayString =
                data.dateString.removeRange(5..9).toString()

            val dateParts = dateDayString.split(" ")
            val dateValueParts = dateParts[0].split(".")

            val sb = SpannableStringBuilder(dateDayString)

            // span ranges for the parts of the date text

            val monthDayStartIndex = dateDayString.indexOf(dateValueParts[0])
            // The first dot-separated value of the first part gets the larger white style; indexOf
            // finds its first occurrence in the trimmed text.
            val monthDayEndIndex = dateDayString.indexOf(dateValueParts[0]) + dateValueParts[0].length

            // Starts one character before the second value so the separator ahead of it takes the
            // gray, smaller style too.
            val monthStartIndex = dateDayString.lastIndexOf(dateValueParts[1]) - 1
            val monthEndIndex = dateDayString.lastIndexOf(dateValueParts[1]) + dateValueParts[1].length

            // Begins one character into the second part and ends with the third part.
            val monthDayNameFirstPartStartIndex = dateDayString.indexOf(dateParts[1]) + 1
            val monthDayNameFirstPartEndIndex = dateDayString.indexOf(dateParts[2]) + dateParts[2].length

            val monthDayNameSecondPartStartIndex = monthDayNameFirstPartEndIndex + 1
            val monthDayNameSecondPartEndIndex =
                dateDayString.lastIndexOf(dateParts[dateParts.lastIndex])

            // The last space-separated part is measured from the end of the string, so its range
            // always ends at the string's length.
            val yearStartIndex = dateDayString.length - dateParts[dateParts.lastIndex].length
            val yearEndIndex = dateDayString.length


            // replaceRange returns a new CharSequence and leaves sb unchanged; the text from one
            // past the range start to the end of the third part becomes the third part in
            // uppercase.
            val dayNameWithUppercaseFirstLetter =
                sb.replaceRange(startIndex = monthDayNameFirstPartStartIndex + 1, endIndex = monthDayNameFirstPartEndIndex
                    , dateParts[2].uppercase(Locale.getDefault()))

            val monthDayNameWithUppercaseFirstLetter =
                SpannableStringBuilder(dayNameWithUppercaseFirstLetter).replaceRange(yearStartIndex, yearEndIndex
                    , dateParts[dateParts.lastIndex].uppercase(Locale.getDefault()))



            // Spans are set with the ranges from the trimmed text, which line up only while the
            // replacements above keep the string length.
            val spannableString = SpannableStringBuilder(monthDayNameWithUppercaseFirstLetter)

            spannableString.setSpan(
                ForegroundColorSpan(Color.WHITE),
                monthDayStartIndex, monthDayEndIndex, 0
            )
            spannableString.setSpan(RelativeSizeSpan(1.2f), monthDayStartIndex, monthDayEndIndex, 0)

            spannableString.setSpan(
                ForegroundColorSpan(Color.GRAY),
                monthStartIndex, monthEndIndex, 0
            )
            spannableString.setSpan(RelativeSizeSpan(.9f), monthStartIndex, monthEndIndex, 0)

            spannableString.setSpan(
                ForegroundColorSpan(Color.WHITE),
                monthDayNameFirstPartStartIndex, monthDayNameFirstPartEndIndex, 0
            )


            spannableString.setSpan(
                ForegroundColorSpan(Color.GRAY),
                monthDayNameSecondPartStartIndex, monthDayNameSecondPartEndIndex, 0
            )

            spannableString.setSpan(
                ForegroundColorSpan(Color.GRAY),
                yearStartIndex, yearEndIndex, 0
            )


            findViewById<TextView>(R.id.text_date_day).setText(spannableString)

            findViewById<TextView>(R.id.text_all).text = data.allString
            // Uses the untrimmed dateString, so the callback value does not depend on the removed
            // characters.
            findViewById<TextView>(R.id.text_all).setOnClickListener {
                // passes the part of the date string before the first space
                onTvHeaderDateClick.invoke(data.dateString.split(" ")[0])
            }
        }
    }
}
