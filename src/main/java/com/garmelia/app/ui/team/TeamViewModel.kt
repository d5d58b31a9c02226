/*
 * Loads a team's details and toggles following it through the repository, reporting outcomes
 * through its two event fields plus the base class's loading and error values. Each action passes
 * executeSafeNetwork a request, a success callback and a failure callback; both callbacks clear
 * loading, then post either the response or the failure message.
 */
package com.garmelia.app.ui.team

import com.garmelia.app.api.response.BasePostResponse
import com.garmelia.app.api.response.TeamResponse
import com.garmelia.app.db.AppDatabase
import com.garmelia.app.repository.AppRepository
import com.garmelia.app.ui.SingleLiveEvent
import com.garmelia.app.ui.base.BaseViewModel
import javax.inject.Inject

class TeamViewModel @Inject constructor(
    private val appRepository: AppRepository,
    private val appDatabase: AppDatabase
) : BaseViewModel() {

    val onTeamDataLoaded = SingleLiveEvent<TeamResponse>()
    val onTeamFollowSet = SingleLiveEvent<BasePostResponse>()

    fun loadTeamDetails(id: Long) {
        loading.postValue(true)
        executeLoadDetailsRequest(id)
    }

    fun setFollowingTeam(teamId: String, following: Boolean) {
        executeSafeNetwork({
            // Without a stored settings row the safe call gives null, which toString sends as the
            // text "null".
            appRepository.setFollowingTeam(
                appDatabase.userSettingsDao().getUserSettings()?.userId.toString(),
                teamId,
                if (following) "ClickedOn" else "ClickedOff"
            )
        }, {
            loading.postValue(false)
            onTeamFollowSet.postValue(it)
        }, {
            loading.postValue(false)
            error.postValue(it.message)
        })
    }

    private fun executeLoadDetailsRequest(id: Long) {
        executeSafeNetwork({
            appRepository.loadTeamDetails(id = id)
        }, {
            loading.postValue(false)
            onTeamDataLoaded.postValue(it)
        }, {
            loading.postValue(false)
            error.postValue(it.message)
        })
    }
}
