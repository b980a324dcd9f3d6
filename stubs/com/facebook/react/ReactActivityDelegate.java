/*
 * Stand-in for React Native's ReactActivityDelegate: there is no JavaScript runtime here, so loading
 * the main component is logged, and no JavaScript takes a back press.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class ReactActivityDelegate {
  private static final String TAG = "ReactActivityDelegate";
  private final String mMainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    mMainComponentName = mainComponentName;
  }

  protected boolean isFabricEnabled() {
    return false;
  }

  public void onCreate(Bundle savedInstanceState) {
    if (mMainComponentName != null) {
      loadApp(mMainComponentName);
    }
  }

  protected void loadApp(String appKey) {
    Log.i(TAG, "Loading component \"" + appKey + "\" (fabric: " + isFabricEnabled() + ")");
  }

  /** Returns whether JavaScript took the back press. */
  public boolean onBackPressed() {
    return false;
  }
}
