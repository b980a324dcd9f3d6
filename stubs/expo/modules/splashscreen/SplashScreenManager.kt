// Stand-in for Expo's SplashScreenManager: it logs the activity that the splash screen is
// registered on, where the host would show the splash.
package expo.modules.splashscreen

import android.app.Activity
import android.util.Log

object SplashScreenManager {
  fun registerOnActivity(activity: Activity) {
    Log.i("SplashScreenManager", "Splash screen registered on ${activity.javaClass.simpleName}")
  }
}
