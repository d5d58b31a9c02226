/*
 * Ad model holding only a banner type, as a subtype of BaseAd.
 */
package com.garmelia.app.models.ad.allAdModels

import com.garmelia.app.api.models.BannerType
import com.garmelia.app.models.ad.BaseAd

data class AllAd(val type: BannerType) : BaseAd()
