/*
 * Boots the app's launcher activity under Robolectric and prints NitroBuffer's React module infos.
 * It then runs HybridHttpServer with an HTTP echo handler and a WebSocket echo for a set time, and
 * stops every slot.
 */
package app.zenbera.dodostream

import android.app.Activity
import com.jalderix.nitro.buffer.NitroBufferPackage
import com.jalderix.nitro.core.Promise
import com.jalderix.nitro.http_server.HttpRequest
import com.jalderix.nitro.http_server.HttpResponse
import com.jalderix.nitro.http_server.HybridHttpServer
import com.jalderix.nitro.http_server.RNHttpServerOnLoad
import com.jalderix.nitro.http_server.Variant_HttpResponse_Promise_HttpResponse_
import com.jalderix.nitro.http_server.WebSocketEventType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The start, run by Robolectric from the README's start command and left out of the test suite: it
 * does the hosts' part, what Android, React Native's autolinking and the app's JavaScript would call.
 * Settings (system properties): host (127.0.0.1), port (8080), seconds (60), root, config.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
  @Test
  fun launch() {
    ShadowLog.stream = System.out
    val app = RuntimeEnvironment.getApplication()
    val launchIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val activityClass = Class.forName(launchIntent.component!!.className).asSubclass(Activity::class.java)
    // setup() takes the activity through create, start and resume.
    Robolectric.buildActivity(activityClass, launchIntent).setup()
    NitroBufferPackage().getReactModuleInfoProvider().getReactModuleInfos().values.forEach { println("Module: $it") }

    RNHttpServerOnLoad.initializeNative()
    val server = HybridHttpServer()
    val host = System.getProperty("host", "127.0.0.1")
    val port = System.getProperty("port", "8080").toDouble()
    // Answers 200 with the method, path and text body, so POST /a?x=1 with "hi" gives "POST
    // /a?x=1\nhi"; binary bodies add nothing.
    val echo = { request: HttpRequest ->
      val answer = HttpResponse(200.0, null, "${request.method} ${request.path}\n${request.body ?: ""}")
      Promise.resolved(Variant_HttpResponse_Promise_HttpResponse_.create(answer))
    }
    server.setWebSocketHandler { event ->
      println("WebSocket event: $event")
      // Only text messages are echoed back; binary ones are just printed.
      if (event.type == WebSocketEventType.MESSAGE && event.textData != null) {
        server.wsSendText(event.connectionId, event.textData)
      }
    }
    val config = System.getProperty("config")
    // A config value switches to startServerWithConfig; if that JSON is malformed the promise
    // rejects and await throws.
    val started = if (config == null) server.start(port, echo, host) else server.startServerWithConfig(port, echo, config, host)
    println("HTTP server on port ${started.await().toInt()}")
    // Static and app servers share the root and take the next two ports, 8081 and 8082 with the
    // default 8080.
    System.getProperty("root")?.let { root ->
      println("Static server on port ${server.startStaticServer(port + 1, root, host).await().toInt()}")
      println("App server on port ${server.startAppServer(port + 2, root, echo, host).await().toInt()}")
    }
    // Keeps the test alive while the servers run on their own threads, then stops the slots in
    // reverse order of starting.
    Thread.sleep(System.getProperty("seconds", "60").toLong() * 1000)
    server.stopAppServer()
    server.stopStaticServer()
    server.stop()
  }
}
