/*
 * BaseAd subtype holding one BannerType, with data-class equality and copy.
 */
package com.garmelia.app.models.ad.detailsAdModels

import com.garmelia.app.api.models.BannerType
import com.garmelia.app.models.ad.BaseAd

data class DetailsAd1(val type: BannerType) : BaseAd()
