/*
 * Raises the inherited loading flag, then asks the repository for the menu inside
 * executeSafeNetwork and posts the result's data to onMenuLoaded for observers.
 */
package com.garmelia.app.ui

import androidx.lifecycle.MutableLiveData
import com.garmelia.app.api.models.menu.Menu
import com.garmelia.app.repository.AppRepository
import com.garmelia.app.ui.base.BaseViewModel
import javax.inject.Inject

class MainActivityViewModel @Inject constructor(private val appRepository: AppRepository) : BaseViewModel() {
    val onMenuLoaded: MutableLiveData<Menu> = MutableLiveData()

    fun loadMenu() {
        loading.postValue(true)
        executeSafeNetwork({ appRepository.loadMenu() }, { onMenuLoaded.postValue(it.data) }, {})
    }
}
