/*
 * Registers a React Native package that advertises a single TurboModule named NitroBuffer, and
 * loads its native library when the class is first initialized. getModule returns null for every
 * name, so no Java module object is built here.
 */
package com.jalderix.nitro.buffer

import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class NitroBufferPackage: TurboReactPackage() {
    companion object {
        /**
         * A companion init runs once, when the class is initialized, so the library is loaded
         * before any package instance is used.
         */
        init {
            NitroBufferOnLoad.initializeNative()
        }
    }

    override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? = null

    override fun getReactModuleInfoProvider(): ReactModuleInfoProvider = ReactModuleInfoProvider {
        return@ReactModuleInfoProvider hashMapOf(
            "NitroBuffer" to ReactModuleInfo(
                "NitroBuffer",
                "NitroBuffer",
                false, // canOverrideExistingModule
                false, // needsEagerInit
                true,  // hasConstants
                false, // isCxxModule
                true   // isTurboModule
            )
        )
    }
}
