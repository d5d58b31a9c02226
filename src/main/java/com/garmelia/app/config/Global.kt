/*
 * Collects the fixed strings and integers that other code shares: action names, request header and
 * form field names, key names, menu item codes, link prefixes and checkbox keys. Callers match
 * these values exactly, so changing one changes it at every place it is used.
 */
package com.garmelia.app.config

class Global {
    companion object {
        const val ACTION_CHECK = "check"
        const val ACTION_CHANGE = "change"
        const val ACTION_SAVE_NOTIFICATIONS = "savenotifs"
        const val ACTION_CHECK_APP_VERSION = "checkappver"
        const val ACTION_CLICKED_YES = "Clicked1"
        const val ACTION_CLICKED_NO = "Clicked2"
        const val ACTION_CLICKED_SEND_YES = "Clicked3"
        const val ACTION_CLICKED_SEND_NO = "Clicked4"
        const val ACTION_FOLLOW_YES = "ClickedOn"
        const val ACTION_FOLLOW_NO = "ClickedOff"

        /**
         * These are strings, not booleans or numbers, so they are compared as the text "1" and
         * "0".
         */
        const val POSITIVE = "1";
        const val NEGATIVE = "0";

        const val FRAGMENT_ALL = "All"
        const val FRAGMENT_LIVE = "Live"
        const val FRAGMENT_ON_TV = "OnTv"

        const val APP_ID = "1"
        const val APP_VERSION = "1-10"

        const val REQUEST_HEADER_COUNTRY_ID = "Countryid"
        const val REQUEST_HEADER_APP_VERSION = "AppVersion"
        const val REQUEST_HEADER_TOKEN = "Token"
        const val REQUEST_HEADER_TIMEZONE = "Timezone"
        const val REQUEST_HEADER_USER_ID_LOWER_CASE = "Userid"
        /**
         * Appversion differs from AppVersion only in letter case, and HTTP header names are
         * case-insensitive, so both name the same header.
         */
        const val REQUEST_HEADER_APP_VERSION_LOWER_CASE = "Appversion"
        const val REQUEST_HEADER_ACTION = "Action"
        const val REQUEST_HEADER_ACTION_INFO = "Actioninfo"
        const val REQUEST_HEADER_OLD_TOKEN = "Oldtoken"
        const val REQUEST_HEADER_LANGUAGE_ID = "Langid"
        const val REQUEST_HEADER_TEAMS_COUNTRY_ID = "Teamscid"
        const val REQUEST_HEADER_APP_ID = "Appid"
        const val REQUEST_HEADER_REMOVE_ADS = "Removeads"

        const val POST_PARAM_COUNTRY_ID = "Country_id"
        const val POST_PARAM_LANGUAGE_ID = "Lang_id"
        const val POST_PARAM_MATCH_ID = "Matchid"
        const val POST_PARAM_TEAM_ID = "Teamid"

        const val MATCH_ID = "Match_id"
        const val TEAM_ID = "teamId"
        const val ID = "id"

        /**
         * Menu item codes run from 0 to 10 with no gaps or repeats. MENU_MAIN_GROUP is also 0, the
         * same as MENU_ON_TV, so a plain int comparison cannot tell that group code from the On TV
         * item code.
         */
        const val MENU_ON_TV = 0
        const val MENU_ALL = 1
        const val MENU_LIVE = 2
        const val MENU_REGION = 3
        const val MENU_ABOUT = 4
        const val MENU_GDPR = 5
        const val MENU_MY_TEAMS = 6
        const val MENU_STOP_ADS = 7
        const val MENU_RATE_US = 8
        const val MENU_SHARE = 9
        const val MENU_EULA = 10
        const val MENU_MAIN_GROUP = 0
        const val MENU_EXPAND = "+"
        const val MENU_SHRINK = "-"

        /**
         * Ends in "id=", so a package name must be appended to make a full store link.
         */
        const val GOOGLE_PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="
        const val EULA_URL = "https://www.matchlistings.example/eula"

        const val CHECK_BOX_ONE_CHECKED = "checkBoxOneChecked"
        const val CHECK_BOX_TWO_CHECKED = "checkBoxTwoChecked"

        const val CHECK_BOX_ONE_NARRATIVE = "checkBoxOneNarrative"
        const val CHECK_BOX_TWO_NARRATIVE = "checkBoxTwoNarrative"
    }
}
