/*
 * Hosts the app's navigation drawer and nav host: drawer items come from a server-loaded menu, and
 * picking one either switches the tab of an existing MainFragment, navigates the nav graph, or
 * restarts this activity on a chosen tab. onCreate wires the drawer, and initSubscribers rebuilds
 * the drawer each time viewModel.onMenuLoaded emits a menu. Each onResume first acts on intent
 * extras (a notification date, a numeric match id or a deep-link matchId) before falling back to
 * loading the menu. Companion fields keep the drawer's open state, the language code and the last
 * notification date across activity instances, and PagerAdapter.CURRENT_TAB is set before each tab
 * switch.
 */
package com.garmelia.app.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import com.garmelia.app.R
import com.garmelia.app.api.models.menu.MenuItem
import com.garmelia.app.config.Global
import com.garmelia.app.getTagName
import com.garmelia.app.isOnline
import com.garmelia.app.isValidNumber
import com.garmelia.app.openBrowser
import com.garmelia.app.redirectToStore
import com.garmelia.app.reObserve
import com.garmelia.app.service.IInAppBillingService
import com.garmelia.app.ui.base.BaseActivity
import com.garmelia.app.ui.base.DrawerActivity
import com.garmelia.app.ui.main.MainFragment
import com.garmelia.app.ui.main.PagerAdapter
import com.garmelia.app.ui.region.RegionChanged
import com.garmelia.app.utils.SotvDialogProvider
import com.garmelia.app.utils.SotvGlobalDataProvider
import com.garmelia.app.utils.SotvPrefsManager
import com.garmelia.app.visible
import java.util.Locale
import javax.inject.Inject

class MainActivity : BaseActivity(), DrawerActivity, NavigationView.OnNavigationItemSelectedListener, MainActivityListener {

    /**
     * Companion fields outlive a single activity instance, so they survive the finish-and-restart
     * done by startMainActivity.
     */
    companion object {
        private var selectedMenuItem: Int? = null
        /**
         * Holds a notification date rewritten from dd.MM.yyyy to yyyy-MM-dd by
         * handleOnResumeEvent; it is cleared when the user picks MENU_ALL from the drawer.
         */
        var notificationDate: String? = null
        /**
         * Starts as "bg" and is changed only by changeLang.
         */
        var currentLang: String = "bg"

        /**
         * Kept in sync by the drawer listener in initListeners and used there to decide when to
         * reload the menu.
         */
        var isDrawerClosed = true
    }

    @Inject lateinit var viewModel: MainActivityViewModel

    override fun onResume() {
        super.onResume()
        handleOnResumeEvent()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so the next MainFragment shown starts on the ON_TV
        // tab.
        PagerAdapter.CURRENT_TAB = PagerAdapter.ON_TV_TAB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        // The cast requires the NavigationView's first child to be a NavigationMenuView; any other
        // child type throws ClassCastException.
        val navigationMenuView = findViewById<NavigationView>(R.id.nav_view).getChildAt(0) as NavigationMenuView
        // Draws a divider line between the menu items
        navigationMenuView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        initListeners()
        SotvPrefsManager.incrementLaunchCount(this)
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) requestNotificationPermission()
    }

    override fun initSubscribers() {
        // A null emission is ignored; otherwise the three item names are saved to prefs, the
        // header app name is set, the drawer is rebuilt and the first sorted item is checked.
        viewModel.onMenuLoaded.reObserve(this) { menu ->
            if (menu == null) return@reObserve
            for (item in menu.getSortedMenuItems()) {
                when (item.id) {
                    Global.MENU_REGION -> SotvPrefsManager.addValue(applicationContext, "region_fr_name", item.name.orEmpty())
                    Global.MENU_ABOUT -> SotvPrefsManager.addValue(applicationContext, "about_fr_name", item.name.orEmpty())
                    Global.MENU_GDPR -> SotvPrefsManager.addValue(applicationContext, "policy_fr_name", item.name.orEmpty())
                }
            }
            val appName = findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(R.id.text_app_name)
            appName?.text = menu.appName
            setupMenu(menu.getSortedMenuItems())
            // Reads index 0, so the sorted menu list must contain at least one item.
            findViewById<NavigationView>(R.id.nav_view).menu.findItem(menu.getSortedMenuItems()[0].id).isChecked = true
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp()
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        // The home button opens the drawer instead of navigating up.
        if (item.itemId == android.R.id.home) {
            findViewById<DrawerLayout>(R.id.drawer).openDrawer(GravityCompat.START)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNavigationItemSelected(item: android.view.MenuItem): Boolean = onNavigationItemSelected(item.itemId)

    /**
     * Marks the item and closes the drawer first. If prefs say the country and language still come
     * from the server, the three match-list options are consumed without navigating. When offline,
     * nothing navigates and false is returned. Navigation targets return true, while stop ads,
     * rate us, share and EULA fall through to return false.
     */
    private fun onNavigationItemSelected(menuItemId: Int): Boolean {
        // Mark the item and close nav drawer.
        setDrawerItem(menuItemId)
        findViewById<DrawerLayout>(R.id.drawer).closeDrawer(GravityCompat.START, true)
        if (SotvPrefsManager.shouldGetCountryAndLangFromServer(
                applicationContext,
                false
            ) && userHasSelectedMatchesMenuOption(menuItemId)
        ) return true

        if (!isOnline(this)) {
            // No connection: show the dialog instead of navigating
            SotvDialogProvider.showConnectionDialog(this, null)
            return false
        }
        when (menuItemId) {
            Global.MENU_ON_TV -> {
                PagerAdapter.CURRENT_TAB = PagerAdapter.ON_TV_TAB
                return switchToMenuOnTvFragment()
            }
            Global.MENU_ALL -> {
                PagerAdapter.CURRENT_TAB = PagerAdapter.ALL_TAB
                // Clears any date left by a notification, so the All tab opened from the drawer is
                // not tied to it.
                notificationDate = null
                return processMenuAllChoice(null)
            }
            Global.MENU_LIVE -> {
                PagerAdapter.CURRENT_TAB = PagerAdapter.LIVE_TAB
                return switchToMenuLiveFragment()
            }
            Global.MENU_REGION -> {
                switchToRegionFragment()
                return true
            }
            Global.MENU_ABOUT -> {
                switchToAboutFragment()
                return true
            }
            Global.MENU_GDPR -> {
                switchToMenuGdprFragment()
                return true
            }
            Global.MENU_MY_TEAMS -> {
                switchToMyTeamsFragment()
                return true
            }
            Global.MENU_STOP_ADS -> startBillingProcess()
            Global.MENU_RATE_US -> redirectToStore()
            Global.MENU_SHARE -> shareApp()
            Global.MENU_EULA -> openBrowser(this, "https://www.match-listings.example/eula")
        }
        return false
    }

    override fun setSelectedDrawerItem(itemId: Int) =  setDrawerItem(itemId)

    /**
     * On first run, clearing the flag stops onNavigationItemSelected from swallowing the
     * match-list options and stops handleOnResumeEvent from reopening the region screen.
     * popBackStack then leaves the region screen.
     */
    override fun onRegionChanged(regionChanged: RegionChanged, justOpened: Boolean, firstRun: Boolean) {
        // Acts only when a language was picked and justOpened is false.
        if (regionChanged.doesUserSelectedLanguage && !justOpened) {
            viewModel.loadMenu()
            if (firstRun) {
                SotvPrefsManager.addBoolean(
                    applicationContext, "should_get_country_and_lang_from_server", false
                )
            }
            changeLang(regionChanged.languageId)
            findNavController(R.id.nav_host_fragment).popBackStack()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            // Drops the exit animation while finishing, which pairs with the
            // FLAG_ACTIVITY_NO_ANIMATION used in startMainActivity.
            overridePendingTransition(0, 0)
        }
    }

    fun startBillingProcess() {
        logger.logInternal(getTagName(), "clicked Global.MENU_STOP_ADS")
        // Starts the billing service's BUY payment flow, passing this activity twice.
        billingService.onCreate(this, this, IInAppBillingService.PaymentFlow.BUY)
    }

    /**
     * Resets the calendar, then switches the tab of the current MainFragment in place. Otherwise
     * the activity is restarted on the ALL tab; on that path the date is not forwarded. Always
     * returns true.
     */
    internal fun processMenuAllChoice(date: String?): Boolean {
        val fragment = currentFragment()
        SotvGlobalDataProvider.restartCalendar()
        if (fragment is MainFragment) {
            fragment.changeTab(PagerAdapter.ALL_TAB, date)
        } else {
            startMainActivity(PagerAdapter.ALL_TAB, null)
        }
        return true
    }

    /**
     * Called from onCreate, before the activity is started, which is when the Activity Result API
     * allows registerForActivityResult.
     */
    private fun requestNotificationPermission() {
        // Register the launcher and result handler
        val notificationsPermissionRequest = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            logger.logInternal(getTagName(), "notificationsPermission: $isGranted")
        }
        when {
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED -> {
                // Permission already granted, nothing to request.
            }
            else -> {
                // The registered ActivityResultCallback gets the result of this request.
                notificationsPermissionRequest.launch(
                    Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun shareApp() {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.match-listings.example/apps/mtv/shareapp.html")
        // Wraps the send intent in a chooser so the user picks the target app every time.
        val shareIntent = Intent.createChooser(sendIntent, "Share using")
        startActivity(shareIntent)
    }

    private fun switchToDetailsFragment(matchId: Long) {
        val bundle = Bundle()
        bundle.putLong("id", matchId)
        // The details destination reads the match id from the "id" argument.
        findNavController(R.id.nav_host_fragment).navigate(R.id.detailsFragment, bundle)
    }

    private fun switchToAllFragment(date: String) {
        processMenuAllChoice(date)
    }

    private fun switchToMyTeamsFragment(): Boolean {
        // Popping up to the same destination inclusively removes an existing copy, so repeated
        // selections do not stack duplicates; the GDPR, About and Region switches do the same.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.myTeamsFragment, true)
            .build()
        findNavController(R.id.nav_host_fragment).navigate(R.id.myTeamsFragment, null, navOptions)
        return true
    }

    private fun switchToMenuGdprFragment(): Boolean {
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.gdprFragment, true)
            .build()
        findNavController(R.id.nav_host_fragment).navigate(R.id.gdprFragment, null, navOptions)
        return true
    }

    private fun switchToMenuLiveFragment(): Boolean {
        val fragment = currentFragment()
        if (fragment is MainFragment) {
            fragment.changeTab(PagerAdapter.LIVE_TAB, null)
        } else {
            startMainActivity(PagerAdapter.LIVE_TAB, null)
        }
        return true
    }

    /**
     * Starts a fresh MainActivity carrying the tab under "selected_tab_key" and finishes this one.
     * A passed-in bundle is modified in place; null gets a new bundle.
     */
    private fun startMainActivity(defaultSelectedTab: Int, intentExtras: Bundle?) {
        val myIntent = Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val myBundle: Bundle = intentExtras ?: Bundle()
        myBundle.putInt("selected_tab_key", defaultSelectedTab)
        myIntent.putExtras(myBundle)
        startActivity(myIntent)
        finish()
    }

    private fun initListeners() {
        findViewById<DrawerLayout>(R.id.drawer).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) { isDrawerClosed = false }
            override fun onDrawerClosed(drawerView: View) { isDrawerClosed = true }
            override fun onDrawerStateChanged(newState: Int) {
                // Settling while the drawer is still recorded as closed means it is opening, so
                // the menu is reloaded on each open.
                if (newState == DrawerLayout.STATE_SETTLING && isDrawerClosed) viewModel.loadMenu()
            }
        })
    }

    private fun switchToAboutFragment() {
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.aboutFragment, true)
            .build()
        findNavController(R.id.nav_host_fragment).navigate(R.id.aboutFragment, null, navOptions)
    }

    private fun switchToRegionFragment() {
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.regionFragment, true)
            .build()
        val bundle = Bundle()
        // Tells the region screen it was opened from the drawer or the first-run check.
        bundle.putBoolean("region_fragment_open", true)
        findNavController(R.id.nav_host_fragment).navigate(R.id.regionFragment, bundle, navOptions)
    }

    private fun changeLang(languageId: Int) {
        // Language id 2 maps to "bg"; any other id, for example 1, maps to "en".
        currentLang = if (languageId == 2) "bg" else "en"
        val locale = Locale(currentLang)
        val displayMetrics = resources.getDisplayMetrics();
        val configuration = resources.getConfiguration()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(LocaleList(locale))
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }

    private fun switchToMenuOnTvFragment(): Boolean {
        val fragment = currentFragment()
        if (fragment is MainFragment) {
            fragment.changeTab(PagerAdapter.ON_TV_TAB, null)
        } else {
            // An empty bundle behaves the same as null here, because startMainActivity creates one
            // when given null.
            startMainActivity(PagerAdapter.ON_TV_TAB, Bundle())
        }
        return true
    }

    private fun handleOnResumeEvent() {
        // A notification extra takes priority. For example, "05.03.2024" sets notificationDate to
        // "2024-03-05" and passes the original string to the All tab, while "12345" opens match
        // details. The menu is not loaded on this path.
        val notificationsDate = intent.getStringExtra("switch_to_fragment")
        if (notificationsDate != null) {
            if (notificationsDate.matches(Regex("""\d{2}\.\d{2}\.\d{4}"""))) {
                val date = notificationsDate.split(".")
                notificationDate = date[2] + "-" + date[1] + "-" + date[0]
                switchToAllFragment(notificationsDate)
            }
            else if (notificationsDate.toIntOrNull() != null) {
                switchToDetailsFragment(notificationsDate.toLong())
            }
            // Removing the extra keeps later resumes from repeating the same switch.
            intent.removeExtra("switch_to_fragment")
            return
        }
        viewModel.loadMenu()
        val matchId = intent.getStringExtra("matchId")
        if (matchId == null) {
            // Without a deep link, first-run users are sent to the region screen until a language
            // is chosen.
            if (SotvPrefsManager.shouldGetCountryAndLangFromServer(
                    applicationContext,
                    false
                )
            ) switchToRegionFragment()
            return
        }
        //if there is matchId Handle deeplink
        handleDeepLinkIntent(matchId)
    }

    private fun handleDeepLinkIntent(matchIdCandidate: String) {
        // This marker is written back after a successful deep link, so later resumes skip it.
        if (matchIdCandidate == "INTENT_CONSUMED") return
        if (matchIdCandidate == "Invalid Match Id" || matchIdCandidate.isEmpty() || matchIdCandidate.isValidNumber().not()) {
            // The invalid id stays in the intent, so this toast appears again on each resume.
            Toast.makeText(this, "Invalid match id", Toast.LENGTH_SHORT).show()
        } else {
            switchToDetailsFragment(matchIdCandidate.toLong())
            intent.putExtra("matchId", "INTENT_CONSUMED")
        }
    }

    /**
     * Checks only the item whose id matches and unchecks all others; an empty menu is left
     * untouched.
     */
    private fun setDrawerItem(itemId: Int) {
        val size = findViewById<NavigationView>(R.id.nav_view).menu.size()
        if (size > 0) {
            for (i in 0 until size) {
                val item = findViewById<NavigationView>(R.id.nav_view).menu.getItem(i)
                item.isChecked = item.itemId == itemId
            }
        }
    }

    private fun setupMenu(menuItems: List<MenuItem>) {
        //Remove all current items
        findViewById<NavigationView>(R.id.nav_view).menu.clear()
        for (item in menuItems) {
            val menuItemView = createMenuItem(layoutInflater, item)
            // Each item is added with a null title and order 0 in MENU_MAIN_GROUP; its text, icon
            // and badge come entirely from the action view.
            findViewById<NavigationView>(R.id.nav_view).menu.add(Global.MENU_MAIN_GROUP, item.id, 0, null).actionView = menuItemView
        }
    }

    internal fun openDrawer() {
        findViewById<DrawerLayout>(R.id.drawer).openDrawer(GravityCompat.START)
    }

    private fun createMenuItem(inflater: LayoutInflater, item: MenuItem): View {
        // Inflating without a parent ignores the layout root's own layout params, hence the lint
        // suppression.
        @SuppressLint("InflateParams") val menuItemView = inflater.inflate(R.layout.menu_item, null)
        setupMenuItemView(menuItemView, item)
        return menuItemView
    }

    private fun setupMenuItemView(menuItemView: View, item: MenuItem) {
        val title = menuItemView.findViewById<TextView>(R.id.menu_item_title)
        title.text = item.name
        val imageView = menuItemView.findViewById<ImageView>(R.id.menu_icon)
        val menuIcon = getIconForMenu(item.id)
        if (menuIcon != null) imageView.setImageResource(menuIcon)
        val badge = menuItemView.findViewById<TextView>(R.id.menu_item_badge_count)
        // Any count string other than exactly "0" shows the badge; it is otherwise left as the
        // layout defines it.
        if (item.badgeCount != "0") {
            badge.text = item.badgeCount
            badge.visible()
        }
    }

    /**
     * Ids without a mapping return null, which leaves the layout's default image in place.
     */
    private fun getIconForMenu(id: Int): Int? {
        return when (id) {
            Global.MENU_ON_TV -> R.mipmap.ic_on_tv
            Global.MENU_ALL -> R.mipmap.ic_all
            Global.MENU_LIVE -> R.mipmap.ic_live
            Global.MENU_REGION -> R.drawable.ic_region
            Global.MENU_ABOUT -> R.drawable.ic_for_us
            Global.MENU_GDPR -> R.drawable.ic_gdpr
            Global.MENU_MY_TEAMS -> R.drawable.ic_teams
            Global.MENU_STOP_ADS -> R.drawable.ic_remove_ads
            Global.MENU_RATE_US -> R.drawable.ic_rate_us
            Global.MENU_SHARE -> R.drawable.ic_share_menu
            Global.MENU_EULA -> R.drawable.ic_eula
            else -> null
        }
    }

    /**
     * Only these three options lead to match listings, and they are the ones blocked while the
     * region is still unset.
     */
    private fun userHasSelectedMatchesMenuOption(selectedOption: Int) = when (selectedOption) {
        Global.MENU_ON_TV -> true
        Global.MENU_ALL -> true
        Global.MENU_LIVE -> true
        else -> false
    }
}
