/*
 * getCalendar returns a fresh Calendar on each call, while getClientCalendar creates one lazily
 * and keeps sharing it until restartCalendar clears it, so the next call takes the current time
 * again.
 */
package com.garmelia.app.utils

import java.util.Calendar

class SotvGlobalDataProvider {
    companion object {

        fun getCalendar(): Calendar {
            return Calendar.getInstance()
        }

        // To be used within sotv client code as a single-source calendar
        private var calendarInstance: Calendar? = null

        fun getClientCalendar(): Calendar {
            if (calendarInstance == null) {
                calendarInstance = getCalendar()
            }

            return calendarInstance!!
        }

        fun restartCalendar() {
            calendarInstance = null
        }
    }
}
