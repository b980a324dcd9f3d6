// Stand-in for Nitro Modules' ArrayBuffer, which shares memory with JavaScript: here it holds bytes.
package com.jalderix.nitro.core

class ArrayBuffer(val bytes: ByteArray)
