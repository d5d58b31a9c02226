/*
 * Fetches the about content from AppRepository through the base class's network helper. It posts
 * the response data to onAboutLoaded for the screen to observe. Errors are swallowed, so a failure
 * posts nothing.
 */
package com.garmelia.app.ui.about

import androidx.lifecycle.MutableLiveData
import com.garmelia.app.api.models.About
import com.garmelia.app.repository.AppRepository
import com.garmelia.app.ui.base.BaseViewModel
import javax.inject.Inject

class AboutViewModel @Inject constructor(
    private val appRepository: AppRepository
) : BaseViewModel() {

    val onAboutLoaded = MutableLiveData<About>()

    fun loadAbout() {
        executeSafeNetwork(
            networkTask = { appRepository.loadAbout() },
            success = { onAboutLoaded.postValue(it.data) },
            error = {}
        )
    }
}
