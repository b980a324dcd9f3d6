/*
 * Stand-in for React Native's ReactActivity (React Native is the host framework and can't run on a
 * JVM): the activity gets its delegate from createReactActivityDelegate(), hands it the saved state
 * on create, and gives it each back press first.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {
  private final ReactActivityDelegate mDelegate;

  protected ReactActivity() {
    mDelegate = createReactActivityDelegate();
  }

  protected abstract String getMainComponentName();

  protected abstract ReactActivityDelegate createReactActivityDelegate();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mDelegate.onCreate(savedInstanceState);
  }

  @Override
  public void onBackPressed() {
    if (!mDelegate.onBackPressed()) {
      invokeDefaultOnBackPressed();
    }
  }

  /** Called for a back press that no JavaScript took. */
  public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }
}
