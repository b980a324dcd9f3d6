// Stand-in for Nitro Modules' Promise, which bridges a JavaScript promise: a real promise here,
// pending until it is resolved or rejected, once.
package com.jalderix.nitro.core

import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException

class Promise<T> {
  private val future = CompletableFuture<T>()

  fun resolve(result: T) {
    future.complete(result)
  }

  fun reject(error: Throwable) {
    future.completeExceptionally(error)
  }

  /** Calls [onResolved] or [onRejected] once this promise is settled. */
  fun then(onResolved: (T) -> Unit, onRejected: (Throwable) -> Unit) {
    future.whenComplete { result, error -> if (error == null) onResolved(result) else onRejected(error) }
  }

  /** Waits until this promise is settled: its result, or its error thrown. */
  fun await(): T =
    try {
      future.get()
    } catch (e: ExecutionException) {
      throw e.cause ?: e
    }

  companion object {
    fun <T> resolved(result: T): Promise<T> = Promise<T>().apply { resolve(result) }

    fun <T> rejected(error: Throwable): Promise<T> = Promise<T>().apply { reject(error) }
  }
}
