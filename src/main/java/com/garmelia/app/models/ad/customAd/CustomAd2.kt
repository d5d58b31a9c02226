/*
 * Same shape as CustomAd: a nullable AdInfo held under BaseAd.
 */
package com.garmelia.app.models.ad.customAd

import com.garmelia.app.api.models.ad.AdInfo
import com.garmelia.app.models.ad.BaseAd

data class CustomAd2(val adInfo: AdInfo?) : BaseAd()
