package app.zenbera.dodostream

import android.os.Build
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.fabricEnabled
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager

class MainActivity : ReactActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    // The splash screen is registered before super.onCreate, so it is attached before the React
    // activity finishes setting itself up.
    SplashScreenManager.registerOnActivity(this)
    // Passing null instead of savedInstanceState means the base class never restores view or
    // fragment state, so the screen is always rebuilt from scratch.
    super.onCreate(null)
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "main"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      ReactActivityDelegateWrapper(
          this,
          true,
          object : DefaultReactActivityDelegate(
              this,
              mainComponentName,
              fabricEnabled,
          ) {})

  /**
   * On API 30 and below, moves the task to the back instead of finishing the root activity.
   */
  override fun invokeDefaultOnBackPressed() {
    // R is API 30, so this branch covers API 30 and below.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      // With nonRoot set to false, moveTaskToBack only succeeds when this is the task's root
      // activity and returns false otherwise.
      if (!moveTaskToBack(false)) {
        // For non-root activities, use the default implementation to finish them.
        super.invokeDefaultOnBackPressed()
      }
      // Returning here stops the default handler from also running after the task has been moved
      // back.
      return
    }

    // Use the default back button implementation on API 31 and above.
    super.invokeDefaultOnBackPressed()
  }
}
