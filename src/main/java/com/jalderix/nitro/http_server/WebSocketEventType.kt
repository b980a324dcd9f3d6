/*
 * Lists four WebSocket event kinds, each paired with a fixed Int code from 0 to 3.
 */
package com.jalderix.nitro.http_server

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
enum class WebSocketEventType(@DoNotStrip @get:Keep val value: Int) {
  OPEN(0),
  MESSAGE(1),
  CLOSE(2),
  ERROR(3);

  companion object
}
