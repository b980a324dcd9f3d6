/*
 * Loads the RNHttpServer native library and records success in a static flag, so later calls do
 * nothing. A failure is logged and rethrown, and it leaves the flag false so the next call tries
 * again.
 */
package com.jalderix.nitro.http_server

import android.util.Log

class RNHttpServerOnLoad {
  companion object {
    private const val TAG = "RNHttpServerOnLoad"
    private var didLoad = false
    @JvmStatic
    fun initializeNative() {
      if (didLoad) return
      try {
        Log.i(TAG, "Loading RNHttpServer C++ library...")
        System.loadLibrary("RNHttpServer")
        Log.i(TAG, "Successfully loaded RNHttpServer C++ library!")
        didLoad = true
      } catch (e: Error) {
        Log.e(TAG, "Failed to load RNHttpServer C++ library! Is it properly installed and linked? " +
                    "Is the name correct? (see `CMakeLists.txt`, at `add_library(...)`)", e)
        throw e
      }
    }
  }
}
