/*
 * Country entry with a mutable isSelected flag; changing that flag changes the equals and hashCode
 * results.
 */
package com.garmelia.app.models.region

data class RegionItem(var isSelected: Boolean,
                      val countryUrl: String,
                      val country: String)
