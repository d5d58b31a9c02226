/*
 * Base for the app's Dagger-injected activities: it logs lifecycle events, routes back presses
 * through the fragment shown in the navigation host, and turns in-app purchase results into the
 * stored remove-ads setting. Subclasses hook in through initSubscribers, which onCreate calls
 * after the superclass setup, so injected fields are already available.
 */
package com.garmelia.app.ui.base

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.garmelia.app.R
import com.garmelia.app.getTagName
import com.garmelia.app.db.AppDatabase
import com.garmelia.app.service.IInAppBillingService
import com.garmelia.app.service.ISotvLogger
import com.garmelia.app.service.InAppBillingServiceListener
import com.garmelia.app.service.SotvLogger
import com.garmelia.app.ui.ontv.OnTvFragment
import com.garmelia.app.ui.region.RegionFragment
import com.garmelia.app.utils.SotvPrefsManager
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseActivity : DaggerAppCompatActivity(), InAppBillingServiceListener {

    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var billingService: IInAppBillingService

    protected val logger: ISotvLogger = SotvLogger()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.logInternal(getTagName(), "onCreate()")
        initSubscribers()
    }

    override fun onBackPressed() {
        logger.logInternal(getTagName(), "onBackPressed()")
        val currentFragment = currentFragment()

        /* first check the fragment*/
        var shouldConsume = false
        // The fragment's own handler runs first but cannot stop the activity from going back; only
        // the RegionFragment check below can swallow the press.
        if (currentFragment is BaseFragment<*>) {
            currentFragment.onBackPressed()
        }

        if (currentFragment is RegionFragment) {
            shouldConsume = SotvPrefsManager.shouldGetCountryAndLangFromServer(baseContext, true)
        }

        if (shouldConsume) {
            return
        }

        super.onBackPressed()
    }

    /**
     * Returns the destination shown inside the nav host's child fragment manager; if the host is
     * missing or any lookup throws, a new, unattached OnTvFragment is returned instead of null.
     */
    protected fun currentFragment(): Fragment? {
        return try {
            supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager
                .findFragmentById(R.id.nav_host_fragment)
        } catch (e: Exception) {
            OnTvFragment()
        }
    }

    protected open fun initSubscribers() {
    }

    override fun onPurchaseResult(resultCode: Int) {
        Log.d(this.getTagName(), "onPurchaseResult() resultCode : $resultCode")

        // A valid code stores "1" and result code 8 stores "0"; any other code leaves the setting
        // unchanged. The writes run on GlobalScope, so they are not cancelled when this activity
        // is destroyed.
        if (billingService.isValidResultCode(resultCode)) {
            GlobalScope.launch {
                appDatabase.userSettingsDao().updateRemoveAds("1")
            }
        } else if ((resultCode == 8)) {
            GlobalScope.launch {
                appDatabase.userSettingsDao().updateRemoveAds("0")

            }
        }
    }
}
