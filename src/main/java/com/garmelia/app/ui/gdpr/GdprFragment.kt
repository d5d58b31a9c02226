/*
 * Runs the policy screen: setupUi makes the links in the policy and betting-warning texts
 * tappable, shows the warning block only when a stored flag is on, and sets the toolbar title and
 * drawer button. setupUi runs from initFragment. Analytics are sent again on every onResume.
 */
package com.garmelia.app.ui.gdpr

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import com.garmelia.app.R
import com.garmelia.app.getTagName
import com.garmelia.app.ui.base.BaseFragment
import com.garmelia.app.utils.SotvPrefsManager
import kotlinx.android.synthetic.main.fragment_gdpr.*

class GdprFragment: BaseFragment<GdprViewModel>(GdprViewModel::class.java) {

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_gdpr
    }

    // initTracker runs on every resume, so each return to this screen sends a new analytics event.
    override fun onResume(){
    super.onResume()
       initTracker()
    }

    override fun initFragment() {
        super.initFragment()
        setupUi()
    }

    override fun initTracker() {
        super.initTracker()
        // The screen name is the class name with "Fragment" removed, so GdprFragment reports
        // "Gdpr".
        super.sendAnalytics(this.javaClass.simpleName.replace("Fragment",""), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        policy_title_layout.setOnClickListener {
            logger.logException(getTagName())
        }
    }

    private fun setupUi() {
        first_table_policy_value_tv.movementMethod = LinkMovementMethod.getInstance()
        second_table_policy_value_tv.movementMethod = LinkMovementMethod.getInstance()
        bet_warn_descr.movementMethod = LinkMovementMethod.getInstance()
        // If the fragment has no activity or application context, this block is skipped and the
        // warning layout keeps the visibility set in its layout file.
        activity?.applicationContext?.let {
            // The warning block is hidden when the stored flag is false. False is also the default
            // passed for this key.
            if (!SotvPrefsManager.getBoolean(it, "is_begamble_aware_enabled", false)) {
                bet_warn_layout.visibility = View.GONE
            } else {
                bet_warn_layout.visibility = View.VISIBLE
            }
        }
        toolbar_view_gdpr.apply {
            // The toolbar title is the stored value under "policy_fr_name". The menu icon opens
            // the navigation drawer.
            setup(SotvPrefsManager.getValue(requireContext(), "policy_fr_name", ""))
            onMenuIconClick = { openDrawer() }
        }
    }

    // Empty because this screen loads nothing through its view model.
    override fun reloadScreen() {}

}
