package com.jalderix.nitro.http_server

import androidx.annotation.Keep
import com.facebook.jni.HybridData
import com.facebook.proguard.annotations.DoNotStrip
import dalvik.annotation.optimization.FastNative

/**
 * Represents the JNI wrapper for the C++ struct `std::function<...>`.
 * This is implemented via `Func_void_WebSocketEvent`, and can be cast to it.
 */
@DoNotStrip
@Keep
@Suppress(
  "KotlinJniMissingFunction", "unused",
  "RedundantSuppression", "RedundantUnitReturnType", "SimpleRedundantLet",
  "LocalVariableName", "PropertyName", "PrivatePropertyName", "FunctionName"
)
/**
 * Only native code creates this class, and mHybridData binds it to the C++ event callback.
 */
class Func_void_WebSocketEvent_cxx private constructor(
  private val mHybridData: HybridData
): Func_void_WebSocketEvent {
  /**
   * FastNative makes this JNI call cheaper, so the native callback must return quickly.
   */
  @DoNotStrip
  @FastNative
  private external fun invoke_cxx(event: WebSocketEvent): Unit

  override operator fun invoke(event: WebSocketEvent): Unit {
    invoke_cxx(event)
  }
}
