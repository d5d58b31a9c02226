/*
 * Holds a single BannerType as a BaseAd; two instances are equal when their types match.
 */
package com.garmelia.app.models.ad.detailsAdModels

import com.garmelia.app.api.models.BannerType
import com.garmelia.app.models.ad.BaseAd

data class DetailsAd2(val type: BannerType) : BaseAd()
