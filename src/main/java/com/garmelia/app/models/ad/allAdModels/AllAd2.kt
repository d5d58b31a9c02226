/*
 * BaseAd subtype carrying just a BannerType; data-class equality compares that type.
 */
package com.garmelia.app.models.ad.allAdModels

import com.garmelia.app.api.models.BannerType
import com.garmelia.app.models.ad.BaseAd

data class AllAd2(val type: BannerType) : BaseAd()
