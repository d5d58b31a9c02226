/*
 * Builds the HTTP stack as singletons: a Gson instance, the interceptors, one OkHttpClient and a
 * Retrofit instance on top of it. Interceptors run in the order they are added, so a request
 * passes the decoding, base and network-availability interceptors before the optional redirect,
 * and the response returns through them in reverse order.
 */
package com.garmelia.app.di.module

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.garmelia.app.network.BaseInterceptor
import com.garmelia.app.network.DecodingInterceptor
import com.garmelia.app.network.NetworkAvailabilityInterceptor

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {
    @Provides
    @Singleton
    internal fun provideGson(): Gson {
        // setLenient lets readers from this Gson accept some non-standard JSON, such as unquoted
        // names or single-quoted strings. Date fields are read and written with the yyyy-MM-dd
        // pattern.
        return GsonBuilder()
            .setLenient()
            .setDateFormat("yyyy-MM-dd")
            .create()
    }

    @Provides
    @Singleton
    internal fun provideLoggingInterceptor() =
        HttpLoggingInterceptor()

    @Provides
    @Singleton
    internal fun provideNetworkAvailabilityInterceptor(context: Context) =
        NetworkAvailabilityInterceptor(context)

    @Provides
    @Singleton
    internal fun provideDecodingInterceptor() =
        DecodingInterceptor()

    @Provides
    @Singleton
    internal fun provideOkHttpClient(
        baseInterceptor: BaseInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        decodingInterceptor: DecodingInterceptor,
        networkAvailabilityInterceptor: NetworkAvailabilityInterceptor
    ): OkHttpClient {

        // All of these are application interceptors, so the ones added first see the request
        // before the redirect below changes its host.
        val builder = OkHttpClient.Builder()
            .addInterceptor(decodingInterceptor)
            .addInterceptor(baseInterceptor)
            .addInterceptor(networkAvailabilityInterceptor)
        // With -Dlistings.server=<scheme://host:port>, calls to both app hosts go to that server,
        // keeping their path. Without it the hosts in the code stand.
        System.getProperty("listings.server")?.let { HttpUrl.get(it) }?.let { server ->
            builder.addInterceptor { chain ->
                val url = chain.request().url()
                if (url.host() == "www.matchlistings.example" || url.host() == "www.app-host.example") {
                    val target = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()
                    chain.proceed(chain.request().newBuilder().url(target).build())
                } else {
                    chain.proceed(chain.request())
                }
            }
        }
        return builder.build()
    }

    @Provides
    @Singleton
    internal fun provideRetrofit(client: OkHttpClient, gson: Gson): Retrofit {
        // Retrofit requires a base URL that ends in "/", and relative endpoint paths are resolved
        // after this one.
        val BASE_URL = "https://www.matchlistings.example/apps/mtv/api10.php/"
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .baseUrl(BASE_URL)
            .build()
    }
}
