/*
 * Like OnTvAd, a BaseAd subtype wrapping a single BannerType value.
 */
package com.garmelia.app.models.ad.onTvAdModels

import com.garmelia.app.api.models.BannerType
import com.garmelia.app.models.ad.BaseAd

data class OnTvAd2(val type: BannerType) : BaseAd()
