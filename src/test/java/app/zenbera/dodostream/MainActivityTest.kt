/*
 * Checks under Robolectric that the launcher intent opens MainActivity, which registers its splash
 * screen before loading the "main" component. It also checks that a back press finishes the
 * activity or sends its task to the back, depending on API level and whether it is the task root.
 */
package app.zenbera.dodostream

import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun launcherStartsMainActivityWithSplashThenMainComponent() {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(MainActivity::class.java.name, launch.component!!.className)

    val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

    assertTrue(activity.isResumed)
    val logs = ShadowLog.getLogs().map { it.msg }
    assertEquals(
      listOf("Splash screen registered on MainActivity", "Loading component \"main\" (fabric: true)"),
      logs.filter { it.startsWith("Splash") || it.startsWith("Loading component") })
  }

  @Test
  fun backPressFinishesFromApi31AndMovesTheRootTaskBackOnApi30() {
    val sdk = Build.VERSION.SDK_INT
    fun pressBack(sdkInt: Int, taskRoot: Boolean): MainActivity {
      // SDK_INT is changed by reflection, and the finally block restores it for later tests.
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdkInt)
      val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
      shadowOf(activity).setIsTaskRoot(taskRoot)
      activity.onBackPressed()
      return activity
    }
    try {
      val api31Root = pressBack(31, true)
      assertTrue(api31Root.isFinishing)
      assertFalse(shadowOf(api31Root).isTaskMovedToBack)

      // On API 30 a task root moves its task back instead of finishing, while a non-root activity
      // still finishes.
      val api30Root = pressBack(30, true)
      assertFalse(api30Root.isFinishing)
      assertTrue(shadowOf(api30Root).isTaskMovedToBack)

      assertTrue(pressBack(30, false).isFinishing)
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }
  }
}
