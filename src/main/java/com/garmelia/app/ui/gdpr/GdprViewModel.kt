/*
 * Empty injectable view model that gives GdprFragment the BaseViewModel type it needs.
 */
package com.garmelia.app.ui.gdpr

import com.garmelia.app.ui.base.BaseViewModel
import javax.inject.Inject

class GdprViewModel @Inject constructor() : BaseViewModel() {

}
