/*
 * Shows the about screen. On init it asks AboutViewModel to load the about content and sets up the
 * toolbar, then fills the rights, contact and version views each time the view model's LiveData
 * emits. It also sends an analytics screen event on every resume.
 */
package com.garmelia.app.ui.about

import com.garmelia.app.R
import com.garmelia.app.reObserve
import com.garmelia.app.ui.base.BaseFragment
import com.garmelia.app.utils.SotvPrefsManager
import kotlinx.android.synthetic.main.fragment_about.*

class AboutFragment : BaseFragment<AboutViewModel>(AboutViewModel::class.java) {

    override fun getFragmentLayout(): Int = R.layout.fragment_about

    override fun onResume() {
        super.onResume()
        initTracker()
    }

    override fun initTracker() {
        super.initTracker()
        // The screen name is the class's simple name with "Fragment" removed, so AboutFragment
        // reports "About".
        sendAnalytics(this.javaClass.simpleName.replace("Fragment", ""), null)
    }

    override fun initFragment() {
        super.initFragment()
        viewModel.loadAbout()
        setupUi()
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.onAboutLoaded.reObserve(this) {
            it?.let {
                // The loaded text list must hold at least two entries: the first fills the rights
                // view and the second fills the contact view.
                text_rights.text = it.text[0]
                text_contact.text = it.text[1]
                // The version shown is a fixed string inserted into the app_version format
                // resource.
                version_tv.text =
                    String.format(resources.getString(R.string.app_version), "10.2.9.3.108")
            }
        }
    }

    override fun reloadScreen() {
        // Loads the data again; the existing observer updates the views when the new value
        // arrives.
        viewModel.loadAbout()
    }

    private fun setupUi() {
        // The toolbar title is read from the stored preference under the key about_fr_name, and
        // the menu icon calls openDrawer.
        toolbar_view_about.setup(SotvPrefsManager.getValue(requireContext(), "about_fr_name", ""))
        toolbar_view_about.onMenuIconClick = {
            openDrawer()
        }
    }
}
