package com.garmelia.app.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.jsoup.parser.Parser

class DecodingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request());
        // string() consumes the body, so a new body holding the unescaped text has to replace it.
        val responseBodyString = response.body()?.string();
        // HTML entities across the whole body are unescaped before any converter parses it. Each
        // entity's text is escaped for JSON, so a quote or backslash stays inside its string.
        val newResponseBodyString = Regex("&#?\\w+;?").replace(responseBodyString!!) {
            Parser.unescapeEntities(it.value, true).replace("\\", "\\\\").replace("\"", "\\\"")
        }
        return response.newBuilder()
            .body(
                ResponseBody.create(response.body()!!.contentType(), newResponseBodyString)
            ).build();
    }


}
