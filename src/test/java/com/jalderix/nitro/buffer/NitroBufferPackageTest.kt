/*
 * Checks that constructing NitroBufferPackage loads its native library and logs both steps. It
 * also checks that the package reports one TurboModule named NitroBuffer, while getModule returns
 * null for that name.
 */
package com.jalderix.nitro.buffer

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NitroBufferPackageTest {
  @Test
  fun packageLoadsItsLibraryAndReportsTheNitroBufferTurboModule() {
    val nitroPackage = NitroBufferPackage()

    // The two log lines appear at construction, before any other call on the package.
    assertEquals(
      listOf("Loading NitroBuffer C++ library...", "Successfully loaded NitroBuffer C++ library!"),
      ShadowLog.getLogsForTag("NitroBufferOnLoad").map { it.msg })
    val info = ReactModuleInfo("NitroBuffer", "NitroBuffer",
      canOverrideExistingModule = false, needsEagerInit = false, hasConstants = true,
      isCxxModule = false, isTurboModule = true)
    assertEquals(mapOf("NitroBuffer" to info), nitroPackage.getReactModuleInfoProvider().getReactModuleInfos())
    val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
    assertNull(nitroPackage.getModule("NitroBuffer", context))
  }
}
