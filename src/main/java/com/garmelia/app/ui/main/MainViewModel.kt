/*
 * Loads three feeds for the main screen through AppRepository and publishes each result on its own
 * LiveData. Every load sets the shared loading flag to true before the request. The result
 * callback and the failure callback both set it back to false. postValue lets these updates come
 * from any thread.
 */
package com.garmelia.app.ui.main

import androidx.lifecycle.MutableLiveData
import com.garmelia.app.api.response.AllResponse
import com.garmelia.app.api.response.OnTvResponse
import com.garmelia.app.repository.AppRepository
import com.garmelia.app.ui.SingleLiveEvent
import com.garmelia.app.ui.base.BaseViewModel
import com.garmelia.app.utils.SotvGlobalDataProvider
import java.util.Date
import javax.inject.Inject

/**
 * The three loads share one loading flag. If two overlap, the first to finish posts false while
 * the other is still running.
 */
class MainViewModel @Inject constructor(private val appRepository: AppRepository) : BaseViewModel() {

    val onAllLoaded = MutableLiveData<AllResponse?>()
    val onLiveLoaded = MutableLiveData<AllResponse?>()
    val onTvLoaded = MutableLiveData<OnTvResponse?>()
    val onItemClicked = SingleLiveEvent<Long?>()

    fun loadAll(showDate: Date) {
        loading.postValue(true)
        executeSafeNetwork(
            { appRepository.loadAll(showDate) },
            {
                onAllLoaded.postValue(it)
                loading.postValue(false)
            },
            {
                // A failure posts no result, so observers of onAllLoaded keep whatever value they
                // last received.
                loading.postValue(false)
            }
        )
    }

    fun loadLive() {
        loading.postValue(true)
        executeSafeNetwork(
            {
                // Unlike loadAll, the caller gives no date here; the request always uses the
                // client calendar's current time.
                appRepository.loadLiveOnly(SotvGlobalDataProvider.getClientCalendar().time)
            },
            {
                onLiveLoaded.postValue(it)
                loading.postValue(false)
            },
            {
                loading.postValue(false)
            }
        )
    }

    fun loadOnTv(askForRateUs: String) {
        loading.postValue(true)
        executeSafeNetwork(
            { appRepository.loadOnTv(askForRateUs) },
            {
                // A null result is still posted, because onTvLoaded is typed to accept null.
                onTvLoaded.postValue(it)
                loading.postValue(false)
            },
            {
                loading.postValue(false)
            })
    }
}
