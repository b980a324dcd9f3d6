/*
 * Loads the NitroBuffer native library once per process, gated by a static flag. On failure it
 * logs and rethrows the Error.
 */
package com.jalderix.nitro.buffer

import android.util.Log

class NitroBufferOnLoad {
  companion object {
    private const val TAG = "NitroBufferOnLoad"
    private var didLoad = false
    @JvmStatic
    fun initializeNative() {
      if (didLoad) return
      try {
        Log.i(TAG, "Loading NitroBuffer C++ library...")
        System.loadLibrary("NitroBuffer")
        Log.i(TAG, "Successfully loaded NitroBuffer C++ library!")
        // Set only after a successful load, so a failed attempt leaves it false and a later call
        // retries.
        didLoad = true
      } catch (e: Error) {
        Log.e(TAG, "Failed to load NitroBuffer C++ library! Is it properly installed and linked? " +
                    "Is the name correct? (see `CMakeLists.txt`, at `add_library(...)`)", e)
        throw e
      }
    }
  }
}
