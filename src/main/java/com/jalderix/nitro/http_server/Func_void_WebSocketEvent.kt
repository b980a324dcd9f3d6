package com.jalderix.nitro.http_server

/**
 * Represents the JNI wrapper for the C++ struct `std::function<...>`.
 * This can be passed around between C++ and Java/Kotlin. To use this type, pass it as
 * the generic lambda type, for example: `Func_void_std__string`
 */
fun interface Func_void_WebSocketEvent: (WebSocketEvent) -> Unit {
  /**
   * The return type is Unit, so the caller gets nothing back from an event.
   */
  override operator fun invoke(event: WebSocketEvent): Unit
}
