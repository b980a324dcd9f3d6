package com.jalderix.nitro.http_server

import com.jalderix.nitro.core.ArrayBuffer
import com.jalderix.nitro.core.Promise
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONException
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest.BodyPublishers
import java.net.http.HttpResponse.BodyHandlers
import java.net.http.WebSocket
import java.net.http.WebSocketHandshakeException
import java.nio.ByteBuffer
import java.nio.file.Files
import java.util.concurrent.CompletionStage
import java.util.concurrent.ExecutionException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.net.http.HttpRequest as ClientRequest
import java.net.http.HttpResponse as ClientResponse

@RunWith(RobolectricTestRunner::class)
class HybridHttpServerTest {
  /**
   * JUnit builds a new instance for each test, so each test has its own server and counters.
   */
  private val server = HybridHttpServer()
  private val client = HttpClient.newHttpClient()

  @After
  fun stopServers() {
    server.stop()
    server.stopStaticServer()
    server.stopAppServer()
  }

  private fun answer(status: Int, body: String?, headers: Map<String, String>? = null) =
    Promise.resolved(Variant_HttpResponse_Promise_HttpResponse_.create(HttpResponse(status.toDouble(), headers, body)))

  /**
   * A body makes a POST and no body a GET; Content-Type is set only when given.
   */
  private fun request(port: Int, path: String, type: String? = null, body: ByteArray? = null): ClientRequest =
    ClientRequest.newBuilder(URI("http://127.0.0.1:$port$path"))
      .apply { if (type != null) header("Content-Type", type) }
      .method(if (body == null) "GET" else "POST", body?.let(BodyPublishers::ofByteArray) ?: BodyPublishers.noBody())
      .build()

  private fun send(port: Int, path: String, type: String? = null, body: String? = null): ClientResponse<String> =
    client.send(request(port, path, type, body?.toByteArray()), BodyHandlers.ofString())

  /** A site folder, with secret.txt beside it. */
  private fun folder(): File = Files.createTempDirectory("site").toFile().resolve("root").apply {
    mkdir()
    resolve("index.html").writeText("<h1>home</h1>")
    resolve("style.css").writeText("body {}")
    // Resolves to the parent of root, so secret.txt sits just outside the served folder.
    resolve("../secret.txt").writeText("secret")
  }

  @Test
  fun nativeLibraryLoadsOnce() {
    RNHttpServerOnLoad.initializeNative()
    // The second call must not log again.
    RNHttpServerOnLoad.initializeNative()

    assertEquals(listOf("Loading RNHttpServer C++ library...", "Successfully loaded RNHttpServer C++ library!"),
      ShadowLog.getLogsForTag("RNHttpServerOnLoad").map { it.msg })
  }

  @Test
  fun mainServerAnswersWithTheHandlersResponseUntilStopped() {
    // Port 0 lets the system pick. The handler covers each answer path: a direct response with a
    // header, a promise resolved later on another thread, a synchronous throw and a rejection. The
    // last two both become a 500 with the message as the body.
    val port = server.start(0.0, { request ->
      when (request.path) {
        "/ready?x=1" -> answer(201, "${request.method} ${request.body}", mapOf("X-Test" to "yes"))
        "/later" -> Promise.resolved(Variant_HttpResponse_Promise_HttpResponse_.create(
          Promise<HttpResponse>().also { later -> Thread { later.resolve(HttpResponse(200.0, null, "later")) }.start() }))
        "/throws" -> throw IllegalStateException("handler threw")
        else -> Promise.rejected(IllegalStateException("handler rejected"))
      }
    }, "127.0.0.1").await().toInt()

    val ready = send(port, "/ready?x=1", "text/plain", "hello")
    assertEquals(201, ready.statusCode())
    assertEquals("POST hello", ready.body())
    assertEquals("yes", ready.headers().firstValue("X-Test").get())
    // The handler set no Content-Type, so the default applies.
    assertEquals("text/plain; charset=utf-8", ready.headers().firstValue("Content-Type").get())
    assertEquals("later", send(port, "/later").body())
    assertEquals(500 to "handler threw", send(port, "/throws").let { it.statusCode() to it.body() })
    assertEquals(500 to "handler rejected", send(port, "/rejects").let { it.statusCode() to it.body() })
    assertTrue(server.isRunning().await())

    server.stop().await()
    assertFalse(server.isRunning().await())
    // Once the server is stopped nothing listens on the port, so connecting fails.
    assertThrows(IOException::class.java) { send(port, "/ready?x=1") }
  }

  @Test
  fun answersByRequestIdAndRequestBodies() {
    val requests = LinkedBlockingQueue<HttpRequest>()
    // The handler never settles its promise, so each request waits on the server until it is
    // answered by id; sendAsync keeps the test thread free to do that.
    val port = server.start(0.0, { request -> requests.add(request); Promise() }, "127.0.0.1").await().toInt()
    fun post(type: String, body: ByteArray) = client.sendAsync(request(port, "/p", type, body), BodyHandlers.ofByteArray())

    val text = post("text/plain", "hello".toByteArray())
    val textRequest = requests.poll(5, TimeUnit.SECONDS)!!
    assertEquals("hello" to null, textRequest.body to textRequest.binaryBody)
    assertEquals("hello", server.readRequestBodyChunk(textRequest.requestId).await())
    // Once the whole body has been read, further reads give an empty string.
    assertEquals("", server.readRequestBodyChunk(textRequest.requestId).await())
    assertTrue(server.sendResponse(textRequest.requestId, HttpResponse(202.0, null, "sent")).await())
    // The first answer removed the id, so a second one resolves false.
    assertFalse(server.sendResponse(textRequest.requestId, HttpResponse(200.0, null, "again")).await())
    assertEquals(202 to "sent", text.get().let { it.statusCode() to String(it.body()) })
    assertFalse(server.sendResponse("unknown", HttpResponse(200.0, null, null)).await())
    assertThrows(IllegalArgumentException::class.java) { server.readRequestBodyChunk("unknown").await() }

    val json = post("application/json", "{\"a\":1}".toByteArray())
    val jsonRequest = requests.poll(5, TimeUnit.SECONDS)!!
    assertEquals("{\"a\":1}", jsonRequest.body)
    // Chunks are held until endResponse, and the client sees one body.
    assertTrue(server.writeResponseChunk(jsonRequest.requestId, "a,").await())
    assertTrue(server.writeResponseChunk(jsonRequest.requestId, "b").await())
    assertTrue(server.endResponse(jsonRequest.requestId, 201.0, "{\"Content-Type\": \"text/csv\"}").await())
    // After endResponse the id is gone, so writing more gives false.
    assertFalse(server.writeResponseChunk(jsonRequest.requestId, "c").await())
    val chunked = json.get()
    assertEquals(201 to "a,b", chunked.statusCode() to String(chunked.body()))
    assertEquals("text/csv", chunked.headers().firstValue("Content-Type").get())

    val binary = post("application/octet-stream", byteArrayOf(0, 1, 2))
    val binaryRequest = requests.poll(5, TimeUnit.SECONDS)!!
    // Octet-stream is not a text type, so the body arrives only as bytes.
    assertNull(binaryRequest.body)
    assertArrayEquals(byteArrayOf(0, 1, 2), binaryRequest.binaryBody!!.bytes)
    // Empty headers leave the default Content-Type.
    assertTrue(server.sendBinaryResponse(binaryRequest.requestId, 200.0, "{}", ArrayBuffer(byteArrayOf(9, 8))).await())
    assertArrayEquals(byteArrayOf(9, 8), binary.get().body())
  }

  @Test
  fun statsCountRequestsBytesAndErrors() {
    val port = server.start(0.0, { request ->
      if (request.path == "/fail") Promise.rejected(IllegalStateException("no")) else answer(200, "ok")
    }, "127.0.0.1").await().toInt()
    send(port, "/a", "text/plain", "1234")
    send(port, "/b")
    send(port, "/fail")

    val stats = server.getStats().await()
    // Three requests and none pending. Bytes sent are "ok" twice plus the rejection message "no",
    // 2 + 2 + 2 = 6. Bytes received are the 4 of "1234", and the one rejection is the one error.
    assertEquals(listOf(3.0, 0.0, 6.0, 4.0, 1.0), with(stats) {
      listOf(totalRequests, activeConnections, bytesSent, bytesReceived, errorCount)
    })
    assertTrue(stats.uptime > 0)
    server.stop().await()
    // Stopping empties the main slot, which makes uptime exactly 0.
    assertEquals(0.0, server.getStats().await().uptime, 0.0)
  }

  @Test
  fun staticServerServesFilesFromItsRootOnly() {
    val port = server.startStaticServer(0.0, folder().path, "127.0.0.1").await().toInt()

    val css = send(port, "/style.css")
    assertEquals("body {}" to "text/css", css.body() to css.headers().firstValue("Content-Type").get())
    // "/" is served from index.html, and each MIME type comes from the file name.
    assertEquals("<h1>home</h1>" to "text/html", send(port, "/").let { it.body() to it.headers().firstValue("Content-Type").get() })
    assertEquals(404, send(port, "/missing.txt").statusCode())
    // Encoded dots that would lead out of the root to secret.txt get a 404, the same as a missing
    // file.
    assertEquals(404, send(port, "/%2e%2e/secret.txt").statusCode())

    server.stopStaticServer().await()
    assertThrows(IOException::class.java) { send(port, "/style.css") }
  }

  @Test
  fun appServerAnswersFromFilesThenTheHandler() {
    val port = server.startAppServer(0.0, folder().path, { answer(200, "handler ${it.path}") }, "127.0.0.1").await().toInt()

    // For a path that exists on disk, the file comes before the handler.
    assertEquals("body {}", send(port, "/style.css").body())
    assertEquals("handler /api", send(port, "/api").body())

    server.stopAppServer().await()
    assertThrows(IOException::class.java) { send(port, "/api") }
  }

  @Test
  fun configuredServerAddsHeadersAndRejectsBadJson() {
    // The unknown "other" key is ignored.
    val config = "{\"rootDir\": \"${folder().path}\", \"headers\": {\"X-A\": \"1\"}, \"other\": true}"
    val port = server.startServerWithConfig(0.0, { answer(200, "handler") }, config, "127.0.0.1").await().toInt()

    for ((path, body) in listOf("/style.css" to "body {}", "/api" to "handler")) {
      val response = send(port, path)
      // The config header appears on both the file response and the handler response.
      assertEquals(body to "1", response.body() to response.headers().firstValue("X-A").get())
    }
    assertThrows(JSONException::class.java) {
      // Bad config JSON rejects, and await rethrows the JSONException.
      server.startServerWithConfig(0.0, { answer(200, null) }, "not json", "127.0.0.1").await()
    }
  }

  @Test
  fun webSocketsCarryEventsAndMessagesBothWays() {
    val port = server.start(0.0, { answer(200, "plain ${it.path}") }, "127.0.0.1").await().toInt()
    val uri = URI("ws://127.0.0.1:$port/ws?room=1")
    // With no WebSocket handler set, the HTTP handler answers the handshake with a plain 200, so
    // the client's upgrade fails; the body shows the full path with its query.
    val plain = assertThrows(ExecutionException::class.java) {
      client.newWebSocketBuilder().buildAsync(uri, object : WebSocket.Listener {}).get()
    }
    assertEquals("plain /ws?room=1", (plain.cause as WebSocketHandshakeException).response.body())

    val events = LinkedBlockingQueue<WebSocketEvent>()
    // From here on, handshakes upgrade to WebSockets.
    server.setWebSocketHandler { events.add(it) }
    val received = LinkedBlockingQueue<String>()
    val socket = client.newWebSocketBuilder().buildAsync(uri, object : WebSocket.Listener {
      override fun onText(webSocket: WebSocket, data: CharSequence, last: Boolean): CompletionStage<*>? {
        received.add("text $data")
        // Asks for the next message, since the JDK client delivers no more without a request.
        return null.also { webSocket.request(1) }
      }

      override fun onBinary(webSocket: WebSocket, data: ByteBuffer, last: Boolean): CompletionStage<*>? {
        received.add("binary ${data.get()}")
        return null.also { webSocket.request(1) }
      }

      override fun onClose(webSocket: WebSocket, statusCode: Int, reason: String): CompletionStage<*>? =
        null.also { received.add("close $statusCode $reason") }
    }).get()
    fun next() = events.poll(5, TimeUnit.SECONDS)!!

    val open = next()
    // The OPEN event carries path and query separately.
    assertEquals(listOf(WebSocketEventType.OPEN, "/ws", "room=1"), listOf(open.type, open.path, open.query))
    assertEquals("127.0.0.1:$port", JSONObject(open.headersJson!!).getString("host"))
    socket.sendText("hi", true).get()
    assertEquals(WebSocketEventType.MESSAGE to "hi", next().let { it.type to it.textData })
    socket.sendBinary(ByteBuffer.wrap(byteArrayOf(1, 2)), true).get()
    assertArrayEquals(byteArrayOf(1, 2), next().binaryData!!.bytes)
    // One open socket and no pending requests; the 4 bytes received are "hi" plus the two binary
    // bytes.
    assertEquals(listOf(1.0, 4.0), server.getStats().await().let { listOf(it.activeConnections, it.bytesReceived) })
    assertTrue(server.wsSendText(open.connectionId, "yo").await())
    assertTrue(server.wsSendBinary(open.connectionId, ArrayBuffer(byteArrayOf(3))).await())
    // 1001 is a code NanoWSD names, so it reaches the client unchanged.
    assertTrue(server.wsClose(open.connectionId, 1001.0, "bye").await())
    assertEquals(listOf("text yo", "binary 3", "close 1001 bye"), List(3) { received.poll(5, TimeUnit.SECONDS) })
    // A close started by the server still ends in one CLOSE event.
    assertEquals(WebSocketEventType.CLOSE, next().type)
    // wsClose removed the id, so sends now resolve false.
    assertFalse(server.wsSendText(open.connectionId, "late").await())
    assertFalse(server.wsSendText("unknown", "late").await())

    val second = client.newWebSocketBuilder().buildAsync(uri, object : WebSocket.Listener {}).get()
    val secondId = next().connectionId
    // A close started by the client reaches the handler with the client's code and reason, through
    // Socket's close override.
    second.sendClose(1000, "done").get()
    val close = next()
    assertEquals(listOf(WebSocketEventType.CLOSE, 1000.0, "done"), listOf(close.type, close.closeCode, close.closeReason))
    assertFalse(server.wsSendText(secondId, "late").await())
  }
}
