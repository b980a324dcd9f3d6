/*
 * Holds one incoming HTTP request as it crosses between native code and Kotlin. It carries the
 * requestId that the server methods use to answer it, and a nullable text body and a nullable
 * binary body.
 */
package com.jalderix.nitro.http_server

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip
import com.jalderix.nitro.core.ArrayBuffer
import kotlin.jvm.JvmStatic

/**
 * A struct which can be represented as a JavaScript object (HttpRequest).
 */
data class HttpRequest(
  val requestId: String,
  val method: String,
  val path: String,
  val headers: Map<String, String>,
  val body: String?,
  val binaryBody: ArrayBuffer?
) {
  /**
   * fromCpp is private and unused in Kotlin. The keep annotations preserve its name so the native
   * side can look it up.
   */
  companion object {
    /**
     * Constructor called from C++
     */
    @DoNotStrip
    @Keep
    @Suppress("unused")
    @JvmStatic
    private fun fromCpp(requestId: String, method: String, path: String, headers: Map<String, String>, body: String?, binaryBody: ArrayBuffer?): HttpRequest {
      return HttpRequest(requestId, method, path, headers, body, binaryBody)
    }
  }
}
