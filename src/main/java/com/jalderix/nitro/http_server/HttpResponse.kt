package com.jalderix.nitro.http_server

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip
import kotlin.jvm.JvmStatic

/**
 * A struct which can be represented as a JavaScript object (HttpResponse).
 */
data class HttpResponse(
  val statusCode: Double,
  val headers: Map<String, String>?,
  val body: String?
) {
  companion object {
    /**
     * Constructor called from C++
     */
    @DoNotStrip
    @Keep
    @Suppress("unused")
    @JvmStatic
    private fun fromCpp(statusCode: Double, headers: Map<String, String>?, body: String?): HttpResponse {
      // statusCode is a Double to match a JavaScript number, so 200 arrives as 200.0. Null headers
      // or body mean they were left out.
      return HttpResponse(statusCode, headers, body)
    }
  }
}
