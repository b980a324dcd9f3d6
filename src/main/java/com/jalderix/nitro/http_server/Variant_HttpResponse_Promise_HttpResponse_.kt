/*
 * Holds either a ready HttpResponse or a Promise of one in a sealed type, so one value can carry a
 * synchronous or an asynchronous result. The static create overloads pick the case by argument
 * type at compile time, and match turns either case into one result.
 */
package com.jalderix.nitro.http_server

import com.facebook.proguard.annotations.DoNotStrip
import com.jalderix.nitro.core.Promise

@Suppress("ClassName")
sealed class Variant_HttpResponse_Promise_HttpResponse_ {
  data class First(val value: HttpResponse): Variant_HttpResponse_Promise_HttpResponse_()
  data class Second(val value: Promise<HttpResponse>): Variant_HttpResponse_Promise_HttpResponse_()

  val isFirst: Boolean
    get() = this is First
  val isSecond: Boolean
    get() = this is Second

  /**
   * Returns null for a Second rather than throwing, and asSecondOrNull does the reverse.
   */
  fun asFirstOrNull(): HttpResponse? = (this as? First)?.value

  fun asSecondOrNull(): Promise<HttpResponse>? = (this as? Second)?.value

  companion object {
    @DoNotStrip
    @JvmStatic
    fun create(value: HttpResponse): Variant_HttpResponse_Promise_HttpResponse_ = First(value)

    @DoNotStrip
    @JvmStatic
    fun create(value: Promise<HttpResponse>): Variant_HttpResponse_Promise_HttpResponse_ = Second(value)
  }

  /**
   * The when needs no else branch because the class is sealed and has exactly these two
   * subclasses.
   */
  inline fun <R> match(first: (HttpResponse) -> R, second: (Promise<HttpResponse>) -> R): R =
    when (this) {
      is First -> first(this.value)
      is Second -> second(this.value)
    }
}
