/*
 * Adapts a plain Kotlin lambda to the handler interface, so Kotlin code can pass a request handler
 * across the bridge. invoke just calls the wrapped lambda and returns its Promise.
 */
package com.jalderix.nitro.http_server

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip
import com.jalderix.nitro.core.Promise

@DoNotStrip
@Keep
class Func_std__shared_ptr_Promise_std__variant_HttpResponse__std__shared_ptr_Promise_HttpResponse______HttpRequest_java(
  private val function: (request: HttpRequest) -> Promise<Variant_HttpResponse_Promise_HttpResponse_>
): Func_std__shared_ptr_Promise_std__variant_HttpResponse__std__shared_ptr_Promise_HttpResponse______HttpRequest {
  override operator fun invoke(request: HttpRequest): Promise<Variant_HttpResponse_Promise_HttpResponse_> {
    return function(request)
  }
}
