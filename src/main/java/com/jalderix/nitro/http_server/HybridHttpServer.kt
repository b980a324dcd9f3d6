/*
 * Runs NanoWSD servers in three fixed slots and connects them to JavaScript callbacks. An HTTP
 * request is served from a root folder when a file matches. Otherwise it gets an id, waits in the
 * pending map and goes to the handler, while the connection thread blocks until sendResponse,
 * sendBinaryResponse, endResponse or the handler's own promise answers that id. WebSocket
 * connections take ids from the same counter, stay in the sockets map from open to close, and
 * report their events to the one handler set by setWebSocketHandler. Shared atomic counters feed
 * getStats.
 */
package com.jalderix.nitro.http_server

import android.util.Log
import com.jalderix.nitro.core.ArrayBuffer
import com.jalderix.nitro.core.Promise
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import fi.iki.elonen.NanoWSD
import fi.iki.elonen.NanoWSD.WebSocketFrame
import fi.iki.elonen.NanoWSD.WebSocketFrame.CloseCode
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * The handler's promise carries either a finished response or a further promise of one, and
 * callHandler answers from whichever arrives; a promise that never settles leaves the request to
 * be answered by id.
 */
private typealias Handler = (HttpRequest) -> Promise<Variant_HttpResponse_Promise_HttpResponse_>

/**
 * The request's query string, or null without one. NanoHTTPD keeps the query string of the
 * connection's previous request when a request has none, while its parameters are new each time.
 */
private fun queryOf(session: IHTTPSession) = session.queryParameterString?.takeIf { session.parameters.isNotEmpty() }

/**
 * The Kotlin HttpServer: up to three servers at once (main, static and app), whose requests go to
 * files or to a JavaScript handler that answers them, and whose WebSockets go to one event handler.
 */
class HybridHttpServer : HybridHttpServerSpec() {
  /**
   * State of one unanswered request: the connection thread waits on response, writeResponseChunk
   * appends to chunks (a StringBuffer, whose appends are synchronized), and readRequestBodyChunk
   * moves bodyRead through the body text.
   */
  private class PendingRequest(val body: String) {
    val response = CompletableFuture<Response>()
    val chunks = StringBuffer()
    var bodyRead = 0
  }

  /**
   * Indexed by MAIN, STATIC and APP; startSlot and stopSlot change it only while holding its lock.
   */
  private val servers = arrayOfNulls<Server>(SLOT_NAMES.size)
  /**
   * Requests stay here from callHandler until answer removes them, so each is answered at most
   * once, and the map's size counts toward active connections.
   */
  private val pending = ConcurrentHashMap<String, PendingRequest>()
  private val sockets = ConcurrentHashMap<String, Socket>()
  /**
   * Shared by requests and sockets, so no value is handed out twice across the two maps.
   */
  private val nextId = AtomicLong()
  private val totalRequests = AtomicLong()
  private val bytesSent = AtomicLong()
  private val bytesReceived = AtomicLong()
  private val errorCount = AtomicLong()
  @Volatile private var mainStartedAt = 0L
  /**
   * Also decides routing in Server.serve: while this is null, WebSocket handshakes take the HTTP
   * path like any other request.
   */
  @Volatile private var webSocketHandler: ((WebSocketEvent) -> Unit)? = null

  override fun start(port: Double, handler: Handler, host: String) =
    startSlot(MAIN, Server(host, port, handler))

  override fun stop() = stopSlot(MAIN)

  override fun isRunning() = Promise.resolved(servers[MAIN]?.isAlive == true)

  override fun startStaticServer(port: Double, rootDir: String, host: String) =
    startSlot(STATIC, Server(host, port, null, File(rootDir)))

  override fun stopStaticServer() = stopSlot(STATIC)

  override fun startAppServer(port: Double, rootDir: String, handler: Handler, host: String) =
    startSlot(APP, Server(host, port, handler, File(rootDir)))

  override fun stopAppServer() = stopSlot(APP)

  /**
   * Malformed JSON rejects before any running server is stopped. An empty or absent rootDir means
   * no files, headers go on every response, and other keys are ignored; {"rootDir": "/site",
   * "headers": {"X-A": "1"}} serves /site first, then the handler, each answer carrying X-A: 1.
   */
  override fun startServerWithConfig(port: Double, handler: Handler, configJson: String, host: String): Promise<Double> {
    val config = try {
      JSONObject(configJson)
    } catch (e: JSONException) {
      return Promise.rejected(e)
    }
    val rootDir = config.optString("rootDir").ifEmpty { null }?.let(::File)
    val headers = config.optJSONObject("headers")?.let(::toMap) ?: emptyMap()
    return startSlot(MAIN, Server(host, port, handler, rootDir, headers))
  }

  /**
   * Resolves false when the id is unknown or already answered.
   */
  override fun sendResponse(requestId: String, response: HttpResponse) =
    Promise.resolved(answer(requestId, response))

  /**
   * The header JSON is parsed before answer runs, so a malformed headersJson rejects through
   * settle and the request stays pending.
   */
  override fun sendBinaryResponse(requestId: String, statusCode: Double, headersJson: String, body: ArrayBuffer) =
    settle { answer(requestId, statusCode, toMap(JSONObject(headersJson)), body.bytes) }

  /**
   * Chunks only collect in memory: nothing reaches the client until endResponse. An id that is no
   * longer pending gives false.
   */
  override fun writeResponseChunk(requestId: String, chunk: String) =
    Promise.resolved(pending[requestId]?.chunks?.append(chunk) != null)

  /**
   * Joins every chunk into one fixed-length body, so chunks "a," and "b" give "a,b". Headers are
   * parsed first, so bad JSON rejects and the request stays pending.
   */
  override fun endResponse(requestId: String, statusCode: Double, headersJson: String) = settle {
    val headers = toMap(JSONObject(headersJson))
    val chunks = pending[requestId]?.chunks
    chunks != null && answer(requestId, statusCode, headers, chunks.toString().toByteArray())
  }

  /**
   * Hands out the body text in slices of BODY_CHUNK_LENGTH characters, then empty strings once it
   * is used up: a 100,000-character body gives 65,536, then 34,464, then "". The lock keeps two
   * callers from reading the same slice. Once the request is answered its id is unknown and the
   * call rejects.
   */
  override fun readRequestBodyChunk(requestId: String): Promise<String> {
    val request = pending[requestId] ?: return Promise.rejected(IllegalArgumentException("Unknown requestId $requestId"))
    synchronized(request) {
      val end = minOf(request.body.length, request.bodyRead + BODY_CHUNK_LENGTH)
      return Promise.resolved(request.body.substring(request.bodyRead, end).also { request.bodyRead = end })
    }
  }

  override fun getStats(): Promise<ServerStats> {
    val uptime = if (servers[MAIN] == null) 0.0 else (System.nanoTime() - mainStartedAt) / 1e9
    // Active connections are unanswered requests plus open WebSockets; uptime is 0 while the main
    // slot is empty, including after stop.
    return Promise.resolved(ServerStats(totalRequests.get().toDouble(), (pending.size + sockets.size).toDouble(),
      bytesSent.get().toDouble(), bytesReceived.get().toDouble(), uptime, errorCount.get().toDouble()))
  }

  override fun setWebSocketHandler(handler: (event: WebSocketEvent) -> Unit) {
    webSocketHandler = handler
  }

  /**
   * Counts the UTF-8 byte length, which can exceed the character count.
   */
  override fun wsSendText(connectionId: String, message: String) = sendTo(connectionId) {
    it.send(message)
    bytesSent.addAndGet(message.toByteArray().size.toLong())
  }

  override fun wsSendBinary(connectionId: String, data: ArrayBuffer) = sendTo(connectionId) {
    it.send(data.bytes)
    bytesSent.addAndGet(data.bytes.size.toLong())
  }

  override fun wsClose(connectionId: String, code: Double?, reason: String) = sendTo(connectionId) {
    // Removed before closing, so later sends to this id resolve false at once; the CLOSE event
    // comes afterwards from onClose.
    sockets.remove(connectionId)
    // NanoWSD sends only the close codes that it names; any other goes out as 1000.
    it.close(code?.let { CloseCode.find(it.toInt()) } ?: CloseCode.NormalClosure, reason, false)
  }

  /**
   * Stops and clears whatever holds the slot before starting, so a new server can bind the port
   * the old one held. If start throws, the slot stays empty and the promise rejects. Port 0 lets
   * the system choose, and listeningPort reports the port actually bound.
   */
  private fun startSlot(slot: Int, server: Server): Promise<Double> = synchronized(servers) {
    servers[slot]?.stop()
    servers[slot] = null
    settle {
      // No read timeout, so that idle WebSockets stay open.
      server.start(0, true)
      servers[slot] = server
      if (slot == MAIN) mainStartedAt = System.nanoTime()
      Log.i(TAG, "Server ${SLOT_NAMES[slot]} listening on ${server.hostname ?: "*"}:${server.listeningPort}")
      server.listeningPort.toDouble()
    }
  }

  /**
   * Resolves even when the slot was already empty.
   */
  private fun stopSlot(slot: Int): Promise<Unit> = synchronized(servers) {
    servers[slot]?.stop()
    servers[slot] = null
    Log.i(TAG, "Server ${SLOT_NAMES[slot]} stopped")
    Promise.resolved(Unit)
  }

  /** Answers a pending request; false when it isn't pending. */
  private fun answer(requestId: String, statusCode: Double, headers: Map<String, String>?, body: ByteArray?): Boolean {
    // Removing first means that of two callers racing on one id, only one gets the entry and
    // completes the future.
    val request = pending.remove(requestId) ?: return false
    request.response.complete(response(statusCode.toInt(), headers, body))
    return true
  }

  private fun answer(requestId: String, response: HttpResponse) =
    answer(requestId, response.statusCode, response.headers, response.body?.toByteArray())

  /**
   * Answers 500 with the error's message as the body. If the request was already answered nothing
   * is sent, but the error still counts.
   */
  private fun fail(requestId: String, error: Throwable) {
    errorCount.incrementAndGet()
    Log.e(TAG, "Handler failed for request $requestId", error)
    answer(requestId, Response.Status.INTERNAL_ERROR.requestStatus.toDouble(), null, (error.message ?: error.toString()).toByteArray())
  }

  /**
   * Content-Type is found case-insensitively, used as the MIME type and not added a second time;
   * without it the body is UTF-8 plain text. A code NanoHTTPD doesn't list, such as 299, gets a
   * status whose description is just the number. Every body built here, 404 and 500 included,
   * counts toward bytesSent.
   */
  private fun response(statusCode: Int, headers: Map<String, String>?, body: ByteArray?): Response {
    val type = headers?.entries?.find { it.key.equals("Content-Type", ignoreCase = true) }
    val data = body ?: ByteArray(0)
    bytesSent.addAndGet(data.size.toLong())
    val status = Response.Status.lookup(statusCode) ?: object : Response.IStatus {
      override fun getDescription() = "$statusCode"
      override fun getRequestStatus() = statusCode
    }
    return NanoHTTPD.newFixedLengthResponse(status, type?.value ?: "text/plain; charset=utf-8", ByteArrayInputStream(data), data.size.toLong())
      .apply { headers?.forEach { if (it != type) addHeader(it.key, it.value) } }
  }

  /**
   * Turns an Exception thrown by block into a rejected promise; Errors still propagate.
   */
  private fun <T> settle(block: () -> T): Promise<T> =
    try {
      Promise.resolved(block())
    } catch (e: Exception) {
      Promise.rejected(e)
    }

  /**
   * True when the id is known and send returned, false for an unknown id, rejected if send throws.
   */
  private fun sendTo(connectionId: String, send: (Socket) -> Unit) =
    settle { sockets[connectionId]?.let(send) != null }

  private fun toMap(json: JSONObject) = json.keys().asSequence().associateWith { json.getString(it) }

  /**
   * An empty host becomes null, which NanoHTTPD binds on every interface (logged as *). Without a
   * handler only files or 404 are served; without rootDir every request goes to the handler.
   */
  private inner class Server(
    host: String,
    port: Double,
    private val handler: Handler?,
    private val rootDir: File? = null,
    private val headers: Map<String, String> = emptyMap(),
  ) : NanoWSD(host.ifEmpty { null }, port.toInt()) {
    override fun serve(session: IHTTPSession): Response {
      // Counted before routing, so WebSocket handshakes and 404s count as requests too.
      totalRequests.incrementAndGet()
      val response = if (webSocketHandler != null) super.serve(session) else serveHttp(session)
      // Configured headers go on every response, files and handshakes included.
      headers.forEach(response::addHeader)
      return response
    }

    override fun serveHttp(session: IHTTPSession): Response {
      // The body is read first, so the connection is ready for its next request.
      val length = session.headers["content-length"]?.toIntOrNull() ?: 0
      val body = session.inputStream.readNBytes(length)
      bytesReceived.addAndGet(body.size.toLong())
      // Files come before the handler, so on the app server /style.css is read from disk while
      // /api goes to the handler.
      val file = rootDir?.let { findFile(it, session) }
      return when {
        file != null -> {
          // File bytes are counted here because file answers don't pass through response().
          bytesSent.addAndGet(file.length())
          newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.name), FileInputStream(file), file.length())
        }
        handler != null -> callHandler(handler, session, body)
        else -> response(Response.Status.NOT_FOUND.requestStatus, null, "Not Found".toByteArray())
      }
    }

    override fun openWebSocket(handshake: IHTTPSession): WebSocket = Socket(handshake)

    /** The file under [root] that a GET or HEAD asks for ("/" and folders: their index.html). */
    private fun findFile(root: File, session: IHTTPSession): File? {
      if (session.method != Method.GET && session.method != Method.HEAD) return null
      val base = root.canonicalFile
      // A folder, including the root for "/", maps to its index.html.
      val file = File(base, session.uri).canonicalFile.let { if (it.isDirectory) File(it, "index.html") else it }
      // Canonical paths resolve .. and symlinks before this check, and the added separator keeps a
      // sibling such as root2 from passing. With root /site/root, "/../secret.txt" becomes
      // /site/secret.txt and gives null.
      return file.takeIf { it.isFile && it.path.startsWith(base.path + File.separator) }
    }

    private fun callHandler(handler: Handler, session: IHTTPSession, body: ByteArray): Response {
      val requestId = nextId.incrementAndGet().toString()
      val text = isText(session.headers["content-type"])
      // The query goes back onto the path, so the handler sees "/ready?x=1" as one string.
      val query = queryOf(session)?.let { "?$it" } ?: ""
      val bodyText = String(body)
      // Text types get body and all others get binaryBody; an empty body leaves both null.
      val request = HttpRequest(requestId, session.method.name, session.uri + query, session.headers,
        if (body.isNotEmpty() && text) bodyText else null,
        if (body.isNotEmpty() && !text) ArrayBuffer(body) else null)
      // The decoded text is kept even for binary bodies, and readRequestBodyChunk slices it.
      val pendingRequest = PendingRequest(bodyText)
      // Registered before the handler runs, so a handler that calls sendResponse at once still
      // finds its id.
      pending[requestId] = pendingRequest
      try {
        // A direct response is answered at once and a nested promise when it settles. A rejection
        // at either level, or a synchronous throw, becomes a 500 through fail.
        handler(request).then({ result ->
          result.match(
            { answer(requestId, it) },
            { it.then({ response -> answer(requestId, response) }, { e -> fail(requestId, e) }) })
        }, { fail(requestId, it) })
      } catch (e: Exception) {
        fail(requestId, e)
      }
      // Blocks this connection's thread, with no timeout, until some path completes the future.
      return pendingRequest.response.get()
    }

    /** Text, JSON, XML, form data or no Content-Type: the body goes to the handler as text. */
    private fun isText(contentType: String?): Boolean {
      // Parameters and case are dropped first, so "Application/JSON; charset=utf-8" becomes
      // application/json; a suffix type such as application/vnd.api+json also counts as text.
      val type = contentType?.substringBefore(';')?.trim()?.lowercase() ?: return true
      return type.startsWith("text/") || type.endsWith("json") || type.endsWith("xml") ||
        type == "application/x-www-form-urlencoded" || type == "multipart/form-data"
    }
  }

  /**
   * One accepted WebSocket; closed lets at most one CLOSE event reach the handler, whichever close
   * path fires first.
   */
  private inner class Socket(handshake: IHTTPSession) : NanoWSD.WebSocket(handshake) {
    private val id = nextId.incrementAndGet().toString()
    private val closed = AtomicBoolean()

    override fun onOpen() {
      // Registered before the OPEN event, so the handler can reply to this id right away.
      sockets[id] = this
      val request = handshakeRequest
      emit(WebSocketEventType.OPEN, path = request.uri, query = queryOf(request),
        headersJson = JSONObject(request.headers).toString())
    }

    override fun close(code: CloseCode?, reason: String?, initiatedByRemote: Boolean) {
      super.close(code, reason, initiatedByRemote)
      // NanoWSD answers the client's close without reporting it, then reports an error close.
      if (initiatedByRemote) onClose(code, reason, true)
    }

    override fun onClose(code: CloseCode?, reason: String?, initiatedByRemote: Boolean) {
      // Removed on every call, but only the first call emits.
      sockets.remove(id)
      if (closed.compareAndSet(false, true)) {
        emit(WebSocketEventType.CLOSE, closeCode = code?.value?.toDouble(), closeReason = reason)
      }
    }

    override fun onMessage(message: WebSocketFrame) {
      // Payload bytes count for text frames too: "hi" adds 2.
      bytesReceived.addAndGet(message.binaryPayload.size.toLong())
      if (message.opCode == WebSocketFrame.OpCode.Text) {
        emit(WebSocketEventType.MESSAGE, textData = message.textPayload)
      } else {
        emit(WebSocketEventType.MESSAGE, binaryData = ArrayBuffer(message.binaryPayload))
      }
    }

    override fun onPong(pong: WebSocketFrame) {}

    override fun onException(exception: IOException) {
      errorCount.incrementAndGet()
      emit(WebSocketEventType.ERROR, errorMessage = exception.message ?: exception.toString())
    }

    private fun emit(
      type: WebSocketEventType,
      path: String? = null,
      query: String? = null,
      headersJson: String? = null,
      textData: String? = null,
      binaryData: ArrayBuffer? = null,
      closeCode: Double? = null,
      closeReason: String? = null,
      errorMessage: String? = null,
    ) {
      // With no handler set the event is dropped; the handler runs on whichever thread reported
      // the event.
      webSocketHandler?.invoke(
        WebSocketEvent(id, type, path, query, headersJson, textData, binaryData, closeCode, closeReason, errorMessage))
    }
  }

  private companion object {
    /**
     * Slot indices into servers, matching the positions in SLOT_NAMES.
     */
    const val MAIN = 0
    const val STATIC = 1
    const val APP = 2
    val SLOT_NAMES = arrayOf("main", "static", "app")
    /**
     * Measured in characters of the body text, not bytes.
     */
    const val BODY_CHUNK_LENGTH = 64 * 1024
  }
}
