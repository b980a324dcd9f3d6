// Stand-ins for React Native's bridge types that the project names.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

interface NativeModule

class ReactApplicationContext(base: Context) : ContextWrapper(base)
