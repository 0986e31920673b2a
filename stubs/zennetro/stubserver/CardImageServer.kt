// Stand-in for the card image server (https://images.example/tarot_big/) that cardsdata/bigcards/BigCardActivity loads a card's large picture from; point the app at it with -Dcardimage.url=<baseUrl>.
package zennetro.stubserver

import android.content.res.Resources
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * A small HTTP server on 127.0.0.1 answering GET <base>/<card id>.jpeg (img1..img78,
 * cel_img1..cel_img156) with that card's own picture from the app's drawables. It has no art of
 * its own: an id that is no card picture of the app gets a 404.
 *
 * Usage: `val server = CardImageServer(context.resources, context.packageName).start()`;
 * `System.setProperty("cardimage.url", server.baseUrl)`; `server.stop()` at the end.
 */
class CardImageServer(private val resources: Resources, private val packageName: String) {

    private var server: HttpServer? = null

    /** The base URL the app appends "<card id>.jpeg" to, with its trailing slash. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server!!.address.port}/tarot_big/"

    @Synchronized
    fun start(): CardImageServer {
        if (server != null) return this
        // Plain http on the loopback address at a port the system picks, unlike the https image
        // server, so baseUrl works only between start() and stop().
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/tarot_big/") { exchange -> handle(exchange) }
            start()
        }
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) = exchange.use {
        val id = it.requestURI.path.substringAfterLast('/').removeSuffix(".jpeg")
        val res = if (CARD_ID.matches(id)) resources.getIdentifier(id, "drawable", packageName) else 0
        if (it.requestMethod != "GET" || res == 0) {
            it.sendResponseHeaders(404, -1)
            return@use
        }
        val bytes = resources.openRawResource(res).use { stream -> stream.readBytes() }
        it.responseHeaders.add("Content-Type", "image/png")
        it.sendResponseHeaders(200, bytes.size.toLong())
        it.responseBody.write(bytes)
    }

    private companion object {
        val CARD_ID = Regex("(cel_)?img\\d+")
    }
}
