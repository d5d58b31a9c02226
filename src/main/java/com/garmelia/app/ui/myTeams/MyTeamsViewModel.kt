/*
 * Loads the teams list for an optional country id through the repository. It raises the loading
 * flag before the request and clears it on either outcome, then posts the response to a one-shot
 * event or the error message.
 */
package com.garmelia.app.ui.myTeams

import com.garmelia.app.api.response.MyTeamsResponse
import com.garmelia.app.repository.AppRepository
import com.garmelia.app.ui.SingleLiveEvent
import com.garmelia.app.ui.base.BaseViewModel

import javax.inject.Inject

class MyTeamsViewModel @Inject constructor(private val appRepository: AppRepository) : BaseViewModel() {

    val onMyTeamsDataLoaded = SingleLiveEvent<MyTeamsResponse>()

    fun loadMyTeams(teamsCountryId: Long?) {
        loading.postValue(true)
        executeLoadMyTeamsRequest(teamsCountryId)
    }

    private fun executeLoadMyTeamsRequest(teamsCountryId: Long?) {
        executeSafeNetwork({
            appRepository.loadMyTeams(teamsCountryId)
        }, {
            loading.postValue(false)
            onMyTeamsDataLoaded.postValue(it)
        }, {
            loading.postValue(false)
            // Only the exception's message is posted, and it may be null.
            error.postValue(it.message)
        })
    }
}
