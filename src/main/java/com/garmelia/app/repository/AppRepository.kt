/*
 * Turns each AppService call into a blocking request through Retrofit's execute(), so every method
 * waits on the calling thread for the server's answer. Network failures reach the caller as
 * exceptions from execute(). Read methods return the Retrofit Response so callers can check the
 * status and body themselves. Write methods pass an absolute endpoint address as the first
 * argument. Three of them drop the Response entirely.
 */
package com.garmelia.app.repository

import com.garmelia.app.api.AppService
import com.garmelia.app.api.request.ReportProblemRequestModel
import com.garmelia.app.api.response.AboutResponse
import com.garmelia.app.api.response.AllResponse
import com.garmelia.app.api.response.BasePostResponse
import com.garmelia.app.api.response.DetailsResponse
import com.garmelia.app.api.response.MenuResponse
import com.garmelia.app.api.response.MyTeamsResponse
import com.garmelia.app.api.response.OnTvResponse
import com.garmelia.app.api.response.RegionsResponse
import com.garmelia.app.api.response.TeamResponse
import com.garmelia.app.toServerDate
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import retrofit2.Response

/**
 * Holds only the injected AppService and no state of its own, so calls do not depend on each
 * other's order.
 */
class AppRepository @Inject constructor(
    private val appService: AppService
) {
    fun loadMenu(): Response<MenuResponse> {
        return appService.getMenu().execute()
    }

    fun loadRegions(): Response<RegionsResponse> {
        return appService.getRegions().execute()
    }

    fun loadAbout(): Response<AboutResponse> {
        return appService.getAboutInfo().execute()
    }

    fun loadOnTv(askForRateUs: String): Response<OnTvResponse> {
        return appService.getOnTv(askForRateUs).execute()
    }

    /**
     * Converts the date with toServerDate and passes 0 as the second getAll argument. loadLiveOnly
     * sends the same date with 1, and that flag is the only difference between the two.
     */
    fun loadAll(showDate: Date): Response<AllResponse> {
        return appService.getAll(showDate.toServerDate(), 0).execute()
    }

    fun loadLiveOnly(showDate: Date): Response<AllResponse> {
        return appService.getAll(showDate.toServerDate(), 1).execute()
    }

    fun loadDetails(id: Long): Response<DetailsResponse> {
        return appService.getDetails(id).execute()
    }

    fun loadTeamDetails(id: Long): Response<TeamResponse> {
        return appService.getTeamDetails(id).execute()
    }

    /**
     * A null teamsCountryId is forwarded unchanged to getMyTeams.
     */
    fun loadMyTeams(teamsCountryId: Long?): Response<MyTeamsResponse> {
        return appService.getMyTeams(teamsCountryId).execute()
    }

    /**
     * The Response is discarded, so a server-side rejection goes unnoticed, and only exceptions
     * from execute() reach the caller.
     */
    fun setCountryAndLangId(userId: String, token: String, countryId: String, langId: String) {
        appService.setCountryAndLangId(
            "https://www.matchlistings.example/apps/mtv/countryregister.php",
            userId,
            token,
            countryId,
            langId
        ).execute()
    }

    /**
     * The whole notifs map is forwarded in one call, keyed by the given match and user, and its
     * result is discarded.
     */
    fun saveNotifications(
        matchId: String,
        userId: String,
        notifs: HashMap<String, String>
    ) {
        appService.saveNotifications(
            "https://www.matchlistings.example/apps/mtv/savenotifications.php",
            matchId,
            userId,
            notifs
        ).execute()
    }

    /**
     * actionInfo may be null and is passed through as is. Like the two methods above, this returns
     * nothing to the caller.
     */
    fun postRateUs(userId: String, langId: String, action: String, actionInfo: String?) {
        appService.postRateRequest(
            "https://www.matchlistings.example/apps/mtv/rateus.php",
            userId,
            langId,
            action,
            actionInfo
        ).execute()
    }

    fun setFollowingTeam(userId: String, teamId: String, action: String): Response<BasePostResponse> {
        return appService.setFollowingTeam(
            "https://www.matchlistings.example/apps/mtv/followteam.php",
            userId,
            teamId,
            action
        ).execute()
    }

    /**
     * Unpacks the request model into separate arguments: the two checkbox flags, their two
     * narratives and the match id, in that order.
     */
    fun reportProblem(userId: String, languageId: String, reportProblem: ReportProblemRequestModel): Response<BasePostResponse> {
        return appService.reportProblem(
            "https://www.matchlistings.example/apps/mtv/reportProblem.php",
            userId,
            languageId,
            reportProblem.checkBoxOneChecked,
            reportProblem.checkBoxTwoChecked,
            reportProblem.checkBoxOneNarrative,
            reportProblem.checkBoxTwoNarrative,
            reportProblem.matchId
        ).execute()
    }

    /**
     * Sends the token and action to the registration endpoint and returns the BasePostResponse for
     * the caller to inspect.
     */
    fun verifyVersion(userId: String, token: String, action: String): Response<BasePostResponse> {
        return appService.verifyVersion(
            "https://www.matchlistings.example/apps/mtv/fcmregister.php",
            userId,
            token,
            action
        ).execute()
    }

}
