// Stand-in for the app's backend: a small working HTTP server (JDK HttpServer + Gson) that keeps
// users, codes, tokens, enterprises and the rest in memory, seeded from stubs/server/seed.json.
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/**
 * Starts and stops the stand-in server. In-process: `StubServer.start()` returns the bound port
 * (0 picks a free one); `StubServer.stop()` ends it. As a process: `main(port, seedPath)`.
 *
 * The seed file is found from the system property "stubserver.seed", else `stubs/server/seed.json`
 * relative to the working directory (the project root), or it can be passed to [start].
 */
object StubServer {
    const val DEFAULT_SEED = "stubs/server/seed.json"

    private var server: HttpServer? = null
    private var executor: java.util.concurrent.ExecutorService? = null

    /** The state of the running server; null when stopped. */
    @JvmStatic
    @Volatile
    var store: Store? = null
        private set

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0, seed: File = seedFile()): Int {
        stop()
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        val boundPort = http.address.port
        val state = try {
            Store.load(seed, "http://127.0.0.1:$boundPort/")
        } catch (e: Exception) {
            http.stop(0)
            throw e
        }
        val routes = Routes()
        UserEndpoints.register(routes, state)
        HomeEndpoints.register(routes, state)
        EmployeeEndpoints.register(routes, state)
        MessageEndpoints.register(routes, state)
        MineEndpoints.register(routes, state)
        CollegeEndpoints.register(routes, state)
        MallEndpoints.register(routes, state)
        ManageEndpoints.register(routes, state)
        BusinessEndpoints.register(routes, state)
        DailyFormEndpoints.register(routes, state)
        InspectEndpoints.register(routes, state)
        RecordEndpoints.register(routes, state)
        UploadEndpoints.register(routes, state)
        Pages.register(routes, state)
        http.createContext("/") { exchange -> Dispatcher(routes, state).handle(exchange) }
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "stubserver").apply { isDaemon = true } }
        http.executor = pool
        http.start()
        server = http
        executor = pool
        store = state
        return boundPort
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
        store = null
    }

    /** The port the server listens on, or -1 when it is not running. */
    @JvmStatic
    val port: Int get() = server?.address?.port ?: -1

    @JvmStatic
    fun seedFile(): File = File(System.getProperty("stubserver.seed") ?: DEFAULT_SEED)

    /** Arguments: [port (default 8765)] [seed file]. Runs until the process is stopped. */
    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.getOrNull(0)?.toInt() ?: 8765
        val seed = args.getOrNull(1)?.let { File(it) } ?: seedFile()
        val bound = start(port, seed)
        println("stand-in backend listening on http://127.0.0.1:$bound/ (seed ${seed.path})")
        Thread.currentThread().join()
    }
}

/** Reads a request, finds its route, writes the reply. */
private class Dispatcher(val routes: Routes, val store: Store) {
    fun handle(exchange: HttpExchange) {
        try {
            val rawPath = exchange.requestURI.rawPath ?: "/"
            val path = Request.normalise(rawPath)
            val match = routes.find(exchange.requestMethod, path)
            val reply = if (match == null) {
                Reply.json(Envelope.fail("接口不存在: ${exchange.requestMethod} $path", "404"), 404)
            } else {
                val request = Request(exchange, path, match.second)
                try {
                    match.first(request)
                } catch (e: BadRequest) {
                    Reply.json(Envelope.fail(e.message ?: "请求有误"))
                }
            }
            reply.send(exchange, store.baseUrl)
        } catch (e: Throwable) {
            try {
                Reply.json(Envelope.fail("服务器错误: ${e.message}", "500"), 500).send(exchange, store.baseUrl)
            } catch (ignored: Throwable) {
            }
        } finally {
            exchange.close()
        }
    }
}
