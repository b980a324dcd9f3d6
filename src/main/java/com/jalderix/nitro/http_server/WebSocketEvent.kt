/*
 * Carries one WebSocket event: the connection id and event type are always set, and each nullable
 * field may be absent. Those fields hold request details, text or binary payload, close code and
 * reason, or an error message.
 */
package com.jalderix.nitro.http_server

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip
import com.jalderix.nitro.core.ArrayBuffer

data class WebSocketEvent(
  val connectionId: String,
  val type: WebSocketEventType,
  val path: String?,
  val query: String?,
  val headersJson: String?,
  val textData: String?,
  val binaryData: ArrayBuffer?,
  val closeCode: Double?,
  val closeReason: String?,
  val errorMessage: String?
) {
  @DoNotStrip
  @Keep
  companion object {
    @DoNotStrip
    @Keep
    @JvmStatic
    private fun fromCpp(connectionId: String, type: WebSocketEventType, path: String?, query: String?, headersJson: String?, textData: String?, binaryData: ArrayBuffer?, closeCode: Double?, closeReason: String?, errorMessage: String?): WebSocketEvent {
      return WebSocketEvent(connectionId, type, path, query, headersJson, textData, binaryData, closeCode, closeReason, errorMessage)
    }
  }
}
