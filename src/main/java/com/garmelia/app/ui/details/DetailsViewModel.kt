package com.garmelia.app.ui.details

import com.garmelia.app.api.request.ReportProblemRequestModel
import com.garmelia.app.api.response.DetailsResponse
import com.garmelia.app.db.AppDatabase
import com.garmelia.app.repository.AppRepository
import com.garmelia.app.ui.SingleLiveEvent
import com.garmelia.app.ui.base.BaseViewModel
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DetailsViewModel @Inject constructor(
    private val appRepository: AppRepository,
    private val appDatabase: AppDatabase
) : BaseViewModel() {

    val onDetailsLoaded = SingleLiveEvent<DetailsResponse>()

    /**
     * Turns the loading flag on; executeLoadDetailsRequest turns it off on both success and error.
     */
    fun loadDetails(id: Long) {
        loading.postValue(true)
        executeLoadDetailsRequest(id)
    }

    /**
     * Saves, then reloads in the same coroutine, so the reload runs only after the save returns
     * and reflects the new preferences. The loading flag is not raised here, though the reload
     * clears it. A failed save is reported through error, and nothing is reloaded.
     */
    fun saveNotifications(matchId: Long, notifs: HashMap<String, String>) {
        GlobalScope.launch {
            try {
                val userId = appDatabase.userSettingsDao().getUserSettings()?.userId.toString()
                appRepository.saveNotifications(matchId.toString(), userId, notifs)
                executeLoadDetailsRequest(matchId)
            } catch (e: Exception) {
                error.postValue(e.message)
            }
        }
    }

    /**
     * Loading is raised inside the block and cleared on both outcomes; errors surface through the
     * error message.
     */
    fun reportProblem(reportProblem: ReportProblemRequestModel) {
        executeSafeNetwork(networkTask = {
            loading.postValue(true)
            val userId = appDatabase.userSettingsDao().getUserSettings()?.userId.toString()
            val languageId = appDatabase.userSettingsDao().getUserSettings()?.languageId.toString()
            appRepository.reportProblem(userId,languageId,reportProblem)
        }, success = {
            loading.postValue(false)
        }, error = {
            loading.postValue(false)
            error.postValue(it.message)
        })
    }

//region HELPERS
    private fun executeLoadDetailsRequest(id: Long) {
        // Shared by loadDetails and saveNotifications so both publish results through
        // onDetailsLoaded the same way.
        executeSafeNetwork(networkTask = {
            appRepository.loadDetails(id)
        }, success = {
            loading.postValue(false)
            onDetailsLoaded.postValue(it)
        }, error = {
            loading.postValue(false)
            error.postValue(it.message)
        })
    }
//endregion
}
