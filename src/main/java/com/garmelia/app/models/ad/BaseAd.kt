/*
 * Empty open supertype that the ad model data classes below extend.
 */
package com.garmelia.app.models.ad

open class BaseAd
