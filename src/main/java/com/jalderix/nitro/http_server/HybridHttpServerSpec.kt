/*
 * Declares what a Kotlin HTTP server object must provide to the native bridge: starting and
 * stopping plain, static-file and app servers, answering requests by id (whole, streamed in
 * chunks, or binary), and WebSocket sends and closes. Handlers arrive from native code as the
 * generated function-interface types. The private *_cxx methods accept those and pass them
 * unchanged to the abstract methods, which works because each interface extends the matching
 * Kotlin function type. Every operation except setWebSocketHandler returns a Promise.
 * createCxxPart ties each Kotlin object to its native half.
 */
package com.jalderix.nitro.http_server

import androidx.annotation.Keep
import com.facebook.jni.HybridData
import com.facebook.proguard.annotations.DoNotStrip
import com.jalderix.nitro.core.ArrayBuffer
import com.jalderix.nitro.core.HybridObject
import com.jalderix.nitro.core.Promise

/**
 * A Kotlin class representing the HttpServer HybridObject.
 * Implement this abstract class to create Kotlin-based instances of HttpServer.
 */
@DoNotStrip
@Keep
@Suppress("KotlinJniMissingFunction", "PropertyName", "RedundantSuppression", "RedundantUnitReturnType", "unused", "FunctionName")
abstract class HybridHttpServerSpec: HybridObject() {

  companion object {
    protected const val TAG = "HybridHttpServerSpec"
  }

  // Methods
  @DoNotStrip
  @Keep
  abstract fun start(port: Double, handler: (request: HttpRequest) -> Promise<Variant_HttpResponse_Promise_HttpResponse_>, host: String): Promise<Double>

  // Called from C++ with the native callback, which is itself a Kotlin function
  @DoNotStrip
  @Keep
  private fun start_cxx(port: Double, handler: Func_std__shared_ptr_Promise_std__variant_HttpResponse__std__shared_ptr_Promise_HttpResponse______HttpRequest, host: String): Promise<Double> {
    // No adapter is needed because the Func interface already is a (HttpRequest) -> Promise, so it
    // serves directly as the handler lambda.
    return start(port, handler, host)
  }

@DoNotStrip
@Keep
abstract fun stop(): Promise<Unit>

@DoNotStrip
@Keep
abstract fun isRunning(): Promise<Boolean>

/**
 * Keyed by HttpRequest.requestId, which links this reply to the request that was handed to the
 * handler.
 */
@DoNotStrip
@Keep
abstract fun sendResponse(requestId: String, response: HttpResponse): Promise<Boolean>

@DoNotStrip
@Keep
abstract fun readRequestBodyChunk(requestId: String): Promise<String>

@DoNotStrip
@Keep
abstract fun startStaticServer(port: Double, rootDir: String, host: String): Promise<Double>

@DoNotStrip
@Keep
abstract fun stopStaticServer(): Promise<Unit>

@DoNotStrip
@Keep
abstract fun getStats(): Promise<ServerStats>

@DoNotStrip
@Keep
abstract fun startAppServer(port: Double, rootDir: String, handler: (request: HttpRequest) -> Promise<Variant_HttpResponse_Promise_HttpResponse_>, host: String): Promise<Double>

@DoNotStrip
@Keep
private fun startAppServer_cxx(port: Double, rootDir: String, handler: Func_std__shared_ptr_Promise_std__variant_HttpResponse__std__shared_ptr_Promise_HttpResponse______HttpRequest, host: String): Promise<Double> {
  // Same handoff as start_cxx, with rootDir passed through unchanged.
  return startAppServer(port, rootDir, handler, host)
}

@DoNotStrip
@Keep
abstract fun stopAppServer(): Promise<Unit>

@DoNotStrip
@Keep
abstract fun writeResponseChunk(requestId: String, chunk: String): Promise<Boolean>

/**
 * Unlike sendResponse, which takes headers as a map inside HttpResponse, this method,
 * writeResponseChunk's partner calls and sendBinaryResponse take headers as a JSON string.
 */
@DoNotStrip
@Keep
abstract fun endResponse(requestId: String, statusCode: Double, headersJson: String): Promise<Boolean>

/**
 * configJson is passed through as a plain string. Nothing in this class parses it.
 */
@DoNotStrip
@Keep
abstract fun startServerWithConfig(port: Double, handler: (request: HttpRequest) -> Promise<Variant_HttpResponse_Promise_HttpResponse_>, configJson: String, host: String): Promise<Double>

@DoNotStrip
@Keep
private fun startServerWithConfig_cxx(port: Double, handler: Func_std__shared_ptr_Promise_std__variant_HttpResponse__std__shared_ptr_Promise_HttpResponse______HttpRequest, configJson: String, host: String): Promise<Double> {
  // Same handoff as start_cxx, adding configJson.
  return startServerWithConfig(port, handler, configJson, host)
}

@DoNotStrip
@Keep
abstract fun sendBinaryResponse(requestId: String, statusCode: Double, headersJson: String, body: ArrayBuffer): Promise<Boolean>

@DoNotStrip
@Keep
abstract fun setWebSocketHandler(handler: (event: WebSocketEvent) -> Unit): Unit

@DoNotStrip
@Keep
private fun setWebSocketHandler_cxx(handler: Func_void_WebSocketEvent): Unit {
  // The native callback already is a (WebSocketEvent) -> Unit, so it goes to the abstract setter
  // without wrapping.
  setWebSocketHandler(handler)
}

@DoNotStrip
@Keep
abstract fun wsSendText(connectionId: String, message: String): Promise<Boolean>

@DoNotStrip
@Keep
abstract fun wsSendBinary(connectionId: String, data: ArrayBuffer): Promise<Boolean>

/**
 * code is nullable so a close can omit it, but reason must always be given.
 */
@DoNotStrip
@Keep
abstract fun wsClose(connectionId: String, code: Double?, reason: String): Promise<Boolean>

  /**
   * Default implementation of `HybridObject.toString()`
   */
  override fun toString(): String {
    // Fixed text, so every server instance prints the same.
    return "[HybridObject HttpServer]"
  }

  /**
   * Each call builds a new CxxPart around this object. Its external initHybrid supplies the
   * HybridData for the native side.
   */
  override fun createCxxPart(): CxxPart {
    return CxxPart(this)
  }
  
  @DoNotStrip
  @Keep
  protected open class CxxPart(javaPart: HybridHttpServerSpec): HybridObject.CxxPart(javaPart) {
    protected external override fun initHybrid(): HybridData
  }
}
