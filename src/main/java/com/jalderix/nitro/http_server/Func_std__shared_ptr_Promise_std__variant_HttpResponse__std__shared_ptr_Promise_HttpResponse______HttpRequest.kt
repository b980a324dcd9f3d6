package com.jalderix.nitro.http_server

import com.jalderix.nitro.core.Promise

/**
 * Represents the JNI wrapper for the C++ struct `std::function<...>`.
 * This can be passed around between C++ and Java/Kotlin. To use this type, pass it as
 * the generic lambda type, for example: `Func_void_std__string`
 */
fun interface Func_std__shared_ptr_Promise_std__variant_HttpResponse__std__shared_ptr_Promise_HttpResponse______HttpRequest: (HttpRequest) -> Promise<Variant_HttpResponse_Promise_HttpResponse_> {
  /**
   * The result promise may hold either a ready HttpResponse or another promise of one, so handlers
   * can answer either synchronously or asynchronously.
   */
  override operator fun invoke(request: HttpRequest): Promise<Variant_HttpResponse_Promise_HttpResponse_>
}
