/*
 * Retrofit interface for the app's backend. GET endpoints take their arguments as HTTP headers
 * rather than query parameters. POST endpoints are form-encoded and take their target from a @Url
 * argument, which Retrofit resolves against the base URL. Every method returns an unexecuted Call
 * that the caller must execute or enqueue. Kotlin fills in the default Appid, Appversion and
 * Action values before Retrofit builds the request, so they are sent as ordinary fields unless the
 * caller overrides them.
 */
package com.garmelia.app.api

import com.garmelia.app.api.response.AboutResponse
import com.garmelia.app.api.response.AllResponse
import com.garmelia.app.api.response.BasePostResponse
import com.garmelia.app.api.response.CountryAndLangIdResponseWrapper
import com.garmelia.app.api.response.DetailsResponse
import com.garmelia.app.api.response.MenuResponse
import com.garmelia.app.api.response.MyTeamsResponse
import com.garmelia.app.api.response.OnTvResponse
import com.garmelia.app.api.response.RegionsResponse
import com.garmelia.app.api.response.TeamResponse

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface AppService {

    @GET("regions")
    fun getRegions(): Call<RegionsResponse>

    @GET("menu")
    fun getMenu(): Call<MenuResponse>

    /**
     * Header values are converted with toString, so the default liveOnly of 0 is sent as "0".
     */
    @GET("all")
    fun getAll(@Header("Showdate") showDate: String, @Header("Liveonly") liveOnly: Int = 0): Call<AllResponse>

    @GET("details")
    fun getDetails(@Header("Matchid") id: Long): Call<DetailsResponse>

    /**
     * Retrofit skips a header whose value is null, so a null teamsCountryId sends no Teamscid
     * header.
     */
    @GET("teamslist")
    fun getMyTeams(@Header("Teamscid") teamsCountryId: Long?): Call<MyTeamsResponse>

    @GET("team")
    fun getTeamDetails(@Header("TeamId") teamId: Long): Call<TeamResponse>

    @GET("ontv")
    fun getOnTv(@Header("Askforrateus") askForRateUs: String): Call<OnTvResponse>

    /**
     * Retrofit skips a null field value, so Oldtoken is sent only when a previous token is passed.
     */
    @FormUrlEncoded
    @POST
    fun registerFbToken(@Url url: String,
                        @Field("Token") token: String,
                        @Field("Oldtoken") oldToken: String?,
                        @Field("Appid") appId: String = "1",
                        @Field("Appversion") appVersion: String = "1-10"): Call<String>

    @GET("about")
    fun getAboutInfo(): Call<AboutResponse>

    /**
     * Call<Void> discards the response body, so callers learn only the HTTP outcome.
     */
    @FormUrlEncoded
    @POST
    fun postRateRequest(@Url url: String,
                        @Field("Userid") userId: String?,
                        @Field("Lang_id") languageId: String?,
                        @Field("Action") action: String?,
                        @Field("Actioninfo") actionInfo: String?,
                        @Field("Appid") appId: String = "1",
                        @Field("Appversion") appVersion: String = "1-10"): Call<Void>

    /**
     * teamId is non-null and is always sent; a null userId or action is left out of the form.
     */
    @FormUrlEncoded
    @POST
    fun setFollowingTeam(@Url url: String,
                         @Field("Userid") userId: String?,
                         @Field("Teamid") teamId: String,
                         @Field("Action") action: String?,
                         @Field("Appid") appId: String = "1",
                         @Field("Appversion") appVersion: String = "1-10"): Call<BasePostResponse>

    /**
     * Each entry of notifs is encoded as an extra form field next to the named ones; Retrofit
     * rejects a null key or value in the map.
     */
    @FormUrlEncoded
    @POST
    fun saveNotifications(@Url url: String,
                          @Field("Matchid") matchId: String,
                          @Field("Userid") userId: String?,
                          @FieldMap notifs: HashMap<String, String>,
                          @Field("Appid") appId: String = "1",
                          @Field("Appversion") appVersion: String = "1-10",
                          @Field("Action") action: String = "savenotifs"): Call<Void>

    /**
     * Token is required here, while a null userId or action is omitted from the form.
     */
    @FormUrlEncoded
    @POST
    fun verifyVersion(@Url url: String,
                      @Field("Userid") userId: String?,
                      @Field("Token") token: String,
                      @Field("Action") action: String?,
                      @Field("Appid") appId: String = "1",
                      @Field("Appversion") appVersion: String = "1-10"): Call<BasePostResponse>

    /**
     * The checkbox states and narratives are plain strings; a null among them, or a null matchId,
     * drops that field from the form.
     */
    @FormUrlEncoded
    @POST
    fun reportProblem(@Url url: String,
                      @Field("Userid") userId: String?,
                      @Field("Lang_id") languageId: String?,
                      @Field("checkBoxOneChecked") checkBoxOneChecked: String?,
                      @Field("checkBoxTwoChecked") checkBoxTwoChecked: String?,
                      @Field("checkBoxOneNarrative") checkBoxOneNarrative: String?,
                      @Field("checkBoxTwoNarrative") checkBoxTwoNarrative: String?,
                      @Field("Match_id") matchId: String?,
                      @Field("Appid") appId: String = "1",
                      @Field("Appversion") appVersion: String = "1-10"): Call<BasePostResponse>

    /**
     * Sends the same Userid and Token as getCountryAndLangId, but Action defaults to change
     * instead of check; neither of the two sends an Appid field.
     */
    @FormUrlEncoded
    @POST
    fun setCountryAndLangId(@Url url: String,
                            @Field("Userid") userId: String?,
                            @Field("Token") token: String?,
                            @Field("Country_id") countryId: String?,
                            @Field("Lang_id") languageId: String?,
                            @Field("Appversion") appVersion: String = "1-10",
                            @Field("Action") action: String = "change"): Call<Void>


    /**
     * Returns the parsed CountryAndLangIdResponseWrapper, whereas the change request discards its
     * body.
     */
    @FormUrlEncoded
    @POST
    fun getCountryAndLangId(@Url url: String,
                            @Field("Userid") userId: String?,
                            @Field("Token") token: String?,
                            @Field("Action") action: String = "check",
                            @Field("Appversion") appVersion: String = "1-10"): Call<CountryAndLangIdResponseWrapper>

}
