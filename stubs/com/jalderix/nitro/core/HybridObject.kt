// Stand-in for Nitro Modules' HybridObject, whose C++ half and JNI bridge can't run on a JVM:
// nothing here calls native code.
package com.jalderix.nitro.core

import com.facebook.jni.HybridData

abstract class HybridObject {
  protected abstract fun createCxxPart(): CxxPart

  abstract class CxxPart(javaPart: HybridObject) {
    protected abstract fun initHybrid(): HybridData
  }
}
