/*
 * Wraps a native callable behind the Kotlin request-handler interface, so a function coming from
 * C++ can be used anywhere that handler type is expected. The HybridData field holds the native
 * half. invoke forwards each HttpRequest straight to the external invoke_cxx and returns its
 * Promise unchanged, with no work done in Kotlin.
 */
package com.jalderix.nitro.http_server

import androidx.annotation.Keep
import com.facebook.jni.HybridData
import com.facebook.proguard.annotations.DoNotStrip
import com.jalderix.nitro.core.Promise
import dalvik.annotation.optimization.FastNative

/**
 * Represents the JNI wrapper for the C++ struct `std::function<...>`.
 * This is implemented via `Func_std__shared_ptr_Promise_std__variant_HttpResponse__std__shared_ptr_Promise_HttpResponse______HttpRequest`, and can be cast to it.
 */
@DoNotStrip
@Keep
@Suppress(
  "KotlinJniMissingFunction", "unused",
  "RedundantSuppression", "RedundantUnitReturnType", "SimpleRedundantLet",
  "LocalVariableName", "PropertyName", "PrivatePropertyName", "FunctionName"
)
/**
 * The constructor is private and nothing in Kotlin calls it, so instances and their HybridData
 * come from the native side.
 */
class Func_std__shared_ptr_Promise_std__variant_HttpResponse__std__shared_ptr_Promise_HttpResponse______HttpRequest_cxx private constructor(
  private val mHybridData: HybridData
): Func_std__shared_ptr_Promise_std__variant_HttpResponse__std__shared_ptr_Promise_HttpResponse______HttpRequest {
  @DoNotStrip
  @FastNative
  private external fun invoke_cxx(request: HttpRequest): Promise<Variant_HttpResponse_Promise_HttpResponse_>

  override operator fun invoke(request: HttpRequest): Promise<Variant_HttpResponse_Promise_HttpResponse_> {
    return invoke_cxx(request)
  }
}
