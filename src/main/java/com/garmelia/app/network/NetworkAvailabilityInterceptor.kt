package com.garmelia.app.network

import android.content.Context
import android.net.ConnectivityManager
import com.garmelia.app.R
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An [Interceptor] which checks the network connectivity.
 * If the device is not connected to the internet a [NoConnectionException] will be thrown
 * indicating that such is not available.
 */
class NetworkAvailabilityInterceptor(private var context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Throwing here stops the chain, so no request leaves the device; the exception reaches
        // whoever called execute().
        if (!isOnline())
            throw NoConnectionException(context.getString(R.string.noconnection_text))

        val builder = chain.request().newBuilder()

        return chain.proceed(builder.build())
    }

    /**
     * Checks the network connectivity.
     *
     * @return true if the network is available. False otherwise.
     */
    private fun isOnline(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // activeNetworkInfo is null when there is no default network, which counts as offline.
        val netInfo = connectivityManager.activeNetworkInfo

        return netInfo != null && netInfo.isConnected
    }


    /**
     * An exception indicating that the network is not available.
     */
    class NoConnectionException internal constructor(override val message: String) : Exception()

}
