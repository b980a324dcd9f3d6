/*
 * Adapts a Kotlin lambda to the WebSocket event callback interface. Each invoke passes the event
 * straight through.
 */
package com.jalderix.nitro.http_server

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
class Func_void_WebSocketEvent_java(
  private val function: (event: WebSocketEvent) -> Unit
): Func_void_WebSocketEvent {
  override operator fun invoke(event: WebSocketEvent): Unit {
    function(event)
  }
}
