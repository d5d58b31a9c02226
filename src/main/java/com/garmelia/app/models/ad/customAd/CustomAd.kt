/*
 * Ad model wrapping a nullable AdInfo, compared by value as a data class.
 */
package com.garmelia.app.models.ad.customAd

import com.garmelia.app.api.models.ad.AdInfo
import com.garmelia.app.models.ad.BaseAd

data class CustomAd(val adInfo: AdInfo?) : BaseAd()
