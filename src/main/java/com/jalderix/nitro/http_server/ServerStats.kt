/*
 * Holds six server counters, each as a Double, with no logic beyond what a data class gives:
 * equality, copy and toString.
 */
package com.jalderix.nitro.http_server

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

data class ServerStats(
  val totalRequests: Double,
  val activeConnections: Double,
  val bytesSent: Double,
  val bytesReceived: Double,
  val uptime: Double,
  val errorCount: Double
) {
  @DoNotStrip
  @Keep
  companion object {
    @DoNotStrip
    @Keep
    @JvmStatic
    private fun fromCpp(totalRequests: Double, activeConnections: Double, bytesSent: Double, bytesReceived: Double, uptime: Double, errorCount: Double): ServerStats {
      return ServerStats(totalRequests, activeConnections, bytesSent, bytesReceived, uptime, errorCount)
    }
  }
}
