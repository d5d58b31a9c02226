/*
 * Gives view models one shared way to run a blocking Retrofit call in a coroutine and report the
 * outcome. executeSafeNetwork hands a successful body to the success callback. It turns an
 * unsuccessful response into an exception carrying the server's error text. Every caught exception
 * then goes either to noConnectionObservable, with loading cleared, or to the error callback and
 * the error LiveData. Subclasses observe loading, error and noConnectionObservable, which are all
 * updated with postValue.
 */
package com.garmelia.app.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.garmelia.app.api.response.BaseResponse
import com.garmelia.app.getTagName
import com.garmelia.app.network.NetworkAvailabilityInterceptor
import com.garmelia.app.service.ISotvLogger
import com.garmelia.app.service.SotvLogger
import com.garmelia.app.ui.SingleLiveEvent
import java.net.SocketTimeoutException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Response

open class BaseViewModel : ViewModel() {

    companion object {
        const val ERROR_SERVER = "Server error!"
    }

    /**
     * Nothing here sets loading to true; this class only clears it, and only on a connection
     * failure.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val error: MutableLiveData<String> = MutableLiveData()

    private val noConnectionMutableLiveData = SingleLiveEvent<String>()
    val noConnectionObservable: LiveData<String> = noConnectionMutableLiveData

    private val logger: ISotvLogger = SotvLogger()

    // Connection failures go to noConnectionObservable, all other failures to error.
    protected fun <T : BaseResponse> executeSafeNetwork(
        networkTask: () -> Response<T>,
        success: (response: T) -> Unit,
        error: (exception: Exception) -> Unit
    ) {
        // Launching without a dispatcher runs the task and both callbacks on a background thread,
        // so LiveData must be updated with postValue, not setValue.
        GlobalScope.launch {
            try {
                val response = networkTask()
                if (response.isSuccessful) {
                    // A successful response with an empty body still reaches success, as a new
                    // BaseResponse instead of null.
                    val baseResponse: BaseResponse? = if (response.body() != null) response.body() else BaseResponse()
                    success(baseResponse as T)
                } else {
                    logger.logInternal("${this.getTagName()} responseBody: ", response.body().toString())
                    logger.logInternal("${this.getTagName()} errorBody: ", response.errorBody().toString())
                    val baseResponse: BaseResponse =
                        Gson().fromJson(response.errorBody()?.string(), BaseResponse::class.java)
                    logger.logInternal("${this.getTagName()} baseResponse.error: ", baseResponse.error.toString())
                    logger.logException(this.getTagName())
                    // An error body whose error field is missing falls back to ERROR_SERVER, so
                    // the thrown exception always has a message.
                    if (baseResponse.error == null) {
                        baseResponse.error = ERROR_SERVER
                    }
                    // Caught just below, so server errors take the same path as any other
                    // non-connection failure.
                    throw Exception(baseResponse.error)
                }
            } catch (e: Exception) {
                logger.logInternal(this.getTagName(), e.message.toString())
                when (e) {
                    is NetworkAvailabilityInterceptor.NoConnectionException,
                    is SocketTimeoutException-> {
                        noConnectionMutableLiveData.postValue(e.message)
                        loading.postValue(false)
                    } else -> {
                        // The callback always receives the generic ERROR_SERVER, while the error
                        // LiveData receives the original message, such as the server's error text.
                        error(Exception(ERROR_SERVER))
                        this@BaseViewModel.error.postValue(e.message)
                    }
                }
            }
        }
    }
}
