/*
 * Ad entry that adds only a banner type to what BaseAd provides.
 */
package com.garmelia.app.models.ad.team

import com.garmelia.app.api.models.BannerType
import com.garmelia.app.models.ad.BaseAd

data class TeamAd(val type: BannerType): BaseAd()
