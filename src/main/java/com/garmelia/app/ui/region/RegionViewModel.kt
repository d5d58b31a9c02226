/*
 * Loads regions from the repository and stores or reads the user's chosen region. Results reach
 * the fragment only through the two LiveData fields, posted from background work. A save updates
 * the local settings, sends the ids to the server, then posts a change with the user-selected flag
 * set.
 */
package com.garmelia.app.ui.region

import androidx.lifecycle.MutableLiveData
import com.garmelia.app.api.models.Region
import com.garmelia.app.db.AppDatabase
import com.garmelia.app.repository.AppRepository
import com.garmelia.app.ui.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RegionViewModel @Inject constructor(
    private val appRepository: AppRepository,
    private val appDatabase: AppDatabase
) : BaseViewModel() {

    val onRegionsLoaded = MutableLiveData<List<Region>>()
    val onRegionChanged = MutableLiveData<RegionChanged>()

    fun loadRegions() {
        // The loading flag is reset on both success and error.
        loading.postValue(true)
        executeSafeNetwork({
            appRepository.loadRegions()
        }, {
            onRegionsLoaded.postValue(it.data)
            loading.postValue(false)
        }, {
            loading.postValue(false)
        })
    }

    fun saveRegion(region: Region) {
        GlobalScope.launch {
            // Requires a stored settings row; if none exists the non-null assertion throws and no
            // change is posted.
            val userSettings = appDatabase.userSettingsDao().getUserSettings()!!
            val userId = userSettings.userId
            val token = userSettings.token
            val countryId = region.countryId.toString()
            val languageId = region.languageId.toString()
            // The local row is updated before the server call.
            appDatabase.userSettingsDao().updateLanguageAndCountry(region.countryId, region.languageId, userId)

            appRepository.setCountryAndLangId(userId.toString(), token, countryId, languageId)

            onRegionChanged.postValue(RegionChanged(region.languageId, region.countryId, doesUserSelectedLanguage = true))
        }
    }

    fun loadSavedRegion() {
        GlobalScope.launch {
            // Posts the stored ids with the user-selected flag left false.
            onRegionChanged.postValue(RegionChanged(appDatabase.userSettingsDao().getUserSettings()!!.languageId, appDatabase.userSettingsDao().getUserSettings()!!.countryId))
        }
    }
}
