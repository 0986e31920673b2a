// Stand-in for the AI interpretation server (https://tarot-api.example/interpretations/) that network/data/RetrofitService posts to; point the app at it with -Dinterpretation.url=<baseUrl>.
package zennetro.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Collections

/**
 * A small HTTP server on 127.0.0.1 answering the form posts of InterpretationService
 * (simpleNew, spreadNew, spreadFull, chat, spreadGen, meaningGen, and the older simple,
 * spreadVariant, tarot_interpretations_fixed.php, vision/reading) with the JSON the app's models
 * read. Every text is composed from the request's own fields. A request lacking its required
 * fields gets the error JSON the app maps (AIRepository.getErrorResourceMessageIdByErrorId):
 * {"error": 0} for a missing or empty secret_key, {"error": 2} for a missing question / cards /
 * other required field.
 *
 * Usage: `val server = InterpretationServer().start()`; `System.setProperty("interpretation.url",
 * server.baseUrl)` before RetrofitService is first created; `server.stop()` at the end.
 */
class InterpretationServer(port: Int = 0, basePath: String = "/interpretations/") {

    /** One request the server received: the endpoint (path below the base) and its form fields. */
    data class Received(val endpoint: String, val fields: Map<String, List<String>>)

    private val basePath: String = "/" + basePath.trim('/') + "/"
    private val requestedPort = port
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val log: MutableList<Received> = Collections.synchronizedList(mutableListOf())
    private var server: HttpServer? = null

    /** When set, the next requests are answered {"error": forcedError} (a server-side error). */
    @Volatile
    var forcedError: Int? = null

    /** When set, the next requests are answered with this HTTP status (e.g. 502) and no JSON. */
    @Volatile
    var forcedHttpStatus: Int? = null

    /** The card names vision/reading finds in the next photos: the stand-in has no vision, so only a test's own call sets them. */
    @Volatile
    var visionCards: List<String> = emptyList()

    /** The requests received so far, oldest first. */
    val received: List<Received>
        get() = synchronized(log) { log.toList() }

    val port: Int
        get() = server?.address?.port ?: throw IllegalStateException("server not started")

    /** The base URL to give Retrofit, with its trailing slash, e.g. http://127.0.0.1:PORT/interpretations/ */
    val baseUrl: String
        get() = "http://127.0.0.1:$port$basePath"

    @Synchronized
    fun start(): InterpretationServer {
        if (server != null) return this
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0)
        s.createContext("/") { exchange -> handle(exchange) }
        s.executor = null
        s.start()
        server = s
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    // ------------------------------------------------------------------------------------------

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path ?: ""
            if (!path.startsWith(basePath)) {
                respond(exchange, 404, error(404))
                return
            }
            if (!exchange.requestMethod.equals("POST", ignoreCase = true)) {
                respond(exchange, 405, error(405))
                return
            }
            val endpoint = path.removePrefix(basePath).trimEnd('/')
            val bodyBytes = exchange.requestBody.readBytes()
            val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            val fields = if (contentType.startsWith("multipart/", ignoreCase = true)) {
                parseMultipart(bodyBytes, contentType)
            } else {
                parseForm(String(bodyBytes, StandardCharsets.UTF_8))
            }
            log.add(Received(endpoint, fields))

            // Both test hooks act after the request is logged but before any endpoint or
            // secret_key check: a set forcedHttpStatus answers every request with that status and
            // an empty {} body and wins over forcedError, which answers status 200 with {"error":
            // code}.
            forcedHttpStatus?.let {
                respond(exchange, it, JsonObject())
                return
            }
            forcedError?.let {
                respond(exchange, 200, error(it))
                return
            }

            val answer: JsonObject = when (endpoint) {
                "simpleNew" -> simpleNew(fields)
                "spreadNew", "spreadFull" -> spread(fields)
                "chat" -> chat(fields)
                "spreadGen" -> spreadGen(fields)
                "meaningGen" -> meaningGen(fields)
                "simple", "spreadVariant", "tarot_interpretations_fixed.php" -> oldFormat(endpoint, fields)
                "vision/reading" -> vision(fields)
                else -> {
                    respond(exchange, 404, error(404))
                    return
                }
            }
            respond(exchange, 200, answer)
        } catch (t: Throwable) {
            t.printStackTrace()
            try {
                respond(exchange, 500, error(500))
            } catch (_: Throwable) {
            }
        } finally {
            exchange.close()
        }
    }

    private fun respond(exchange: HttpExchange, status: Int, json: JsonObject) {
        val bytes = gson.toJson(json).toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    // ---- endpoints ---------------------------------------------------------------------------

    /** simpleNew: question (blank only for a blind reading), cards[] → {"overall", "cards": [{"card", "interpretation"}]} */
    private fun simpleNew(f: Map<String, List<String>>): JsonObject {
        keyError(f)?.let { return it }
        val blind = f.one("isBlindReading").equals("true", ignoreCase = true)
        val question = f.one("question").trim()
        val cards = f.many("cards")
        if ((question.isEmpty() && !blind) || cards.isEmpty()) return error(2)
        val about = if (blind) "this blind reading" else "\"$question\""
        val items = JsonArray()
        cards.forEachIndexed { i, card ->
            items.add(JsonObject().apply {
                addProperty("card", card)
                addProperty("interpretation", "$card (card ${i + 1} of ${cards.size}): $card answers $about.")
            })
        }
        return JsonObject().apply {
            addProperty("overall", "Overall for $about: ${cards.joinToString(", ")}.")
            add("cards", items)
        }
    }

    /**
     * spreadNew / spreadFull: question (may be blank), spread, cards[] as "<position>: <card>"
     * (spreadFull may add " with clarification card: <card>")
     * → {"overall", "cards": [{"card", "interpretation", "positionTitle"}]}
     */
    private fun spread(f: Map<String, List<String>>): JsonObject {
        keyError(f)?.let { return it }
        val spreadTitle = f.one("spread").trim()
        val cards = f.many("cards")
        if (spreadTitle.isEmpty() || cards.isEmpty()) return error(2)
        val question = f.one("question").trim()
        val about = if (question.isEmpty()) "the spread \"$spreadTitle\"" else "\"$question\" in the spread \"$spreadTitle\""
        val items = JsonArray()
        val named = mutableListOf<String>()
        cards.forEachIndexed { i, entry ->
            val marker = " with clarification card: "
            val main = entry.substringBefore(marker)
            val clarification = if (entry.contains(marker)) entry.substringAfter(marker).trim() else null
            // The position is what comes before the last ": ", e.g. "Near future: The Tower with
            // clarification card: Ten of Swords" gives card "The Tower", position "Near future"
            // and an interpretation opening "The Tower (Near future), clarified by Ten of
            // Swords:"; an entry with no ": " gets "Position n" for its 1-based index.
            val sep = main.lastIndexOf(": ")
            val position = if (sep >= 0) main.substring(0, sep).trim() else "Position ${i + 1}"
            val card = if (sep >= 0) main.substring(sep + 2).trim() else main.trim()
            named += "$card ($position)"
            val clarified = if (clarification != null) ", clarified by $clarification" else ""
            items.add(JsonObject().apply {
                addProperty("card", card)
                addProperty("positionTitle", position)
                addProperty("interpretation", "$card ($position)$clarified: $card in the position \"$position\" answers $about.")
            })
        }
        return JsonObject().apply {
            addProperty("overall", "Overall for $about: ${named.joinToString(", ")}.")
            add("cards", items)
        }
    }

    /** chat: question, cards[], modelId → {"answer", "cards": [{"card", "interpretation"}]} */
    private fun chat(f: Map<String, List<String>>): JsonObject {
        keyError(f)?.let { return it }
        val question = f.one("question").trim()
        val cards = f.many("cards")
        val modelId = f.one("modelId").trim().toIntOrNull()
        if (question.isEmpty() || cards.isEmpty() || modelId == null) return error(2)
        val items = JsonArray()
        cards.forEach { card ->
            items.add(JsonObject().apply {
                addProperty("card", card)
                addProperty("interpretation", "$card answers \"$question\".")
            })
        }
        return JsonObject().apply {
            addProperty("answer", "Model $modelId on \"$question\": ${cards.joinToString(", ") { "$it answers \"$question\"" }}.")
            add("cards", items)
        }
    }

    /** spreadGen: request, cards (a count) → {"title", "spreadDescription", "cards": [{"positionTitle", "subtitle"} × count]} */
    private fun spreadGen(f: Map<String, List<String>>): JsonObject {
        keyError(f)?.let { return it }
        val request = f.one("request").trim()
        val count = f.one("cards").trim().toIntOrNull()
        if (request.isEmpty() || count == null || count < 1 || count > 78) return error(2)
        val items = JsonArray()
        for (i in 1..count) {
            items.add(JsonObject().apply {
                addProperty("positionTitle", "Card $i of $count")
                addProperty("subtitle", "Aspect $i of \"$request\"")
            })
        }
        return JsonObject().apply {
            addProperty("title", "Spread: $request")
            addProperty("spreadDescription", "A $count-card spread for \"$request\".")
            add("cards", items)
        }
    }

    /** meaningGen: card, category, subcategory? → {"meaning"} */
    private fun meaningGen(f: Map<String, List<String>>): JsonObject {
        keyError(f)?.let { return it }
        val card = f.one("card").trim()
        val category = f.one("category").trim()
        val subcategory = f.one("subcategory").trim()
        if (card.isEmpty() || category.isEmpty()) return error(2)
        val topic = if (subcategory.isEmpty()) category else "$category / $subcategory"
        return JsonObject().apply {
            addProperty("meaning", "$card ($topic): the meaning of $card for $topic.")
        }
    }

    /** simple, spreadVariant, tarot_interpretations_fixed.php (unused by the app) → {"choices": [{"text"}]} */
    private fun oldFormat(endpoint: String, f: Map<String, List<String>>): JsonObject {
        keyError(f)?.let { return it }
        val text = if (endpoint == "tarot_interpretations_fixed.php") {
            val prompt = f.one("prompt").trim()
            if (prompt.isEmpty()) return error(2)
            "Answer to: $prompt"
        } else {
            val question = f.one("question").trim()
            val cards = f.many("cards")
            if (question.isEmpty() || cards.isEmpty()) return error(2)
            val spread = f.one("spread").trim()
            val inSpread = if (spread.isEmpty()) "" else " in the spread \"$spread\""
            cards.joinToString(" ") { "$it answers \"$question\"$inSpread." }
        }
        return JsonObject().apply {
            add("choices", JsonArray().apply { add(JsonObject().apply { addProperty("text", text) }) })
        }
    }

    /**
     * vision/reading (multipart): {"cards": [{"card_name", "pos_x", "pos_y"}]} with the names of
     * visionCards laid out in a row (none unless a test sets them), or {"error": "555"} when no
     * image part was sent.
     */
    private fun vision(f: Map<String, List<String>>): JsonObject {
        // No image is read: a request with a non-blank secret_key and any image part gets the same
        // visionCards names, placed in one row 260 apart at y 160, e.g. the third at (580, 160);
        // the errors here are the strings "0" and "555", not numbers.
        if (f.one("secret_key").isBlank()) return JsonObject().apply { addProperty("error", "0") }
        if (f.many("image").isEmpty()) return JsonObject().apply { addProperty("error", "555") }
        val cards = JsonArray()
        visionCards.forEachIndexed { i, name ->
            cards.add(JsonObject().apply {
                addProperty("card_name", name)
                addProperty("pos_x", 60 + 260 * i)
                addProperty("pos_y", 160)
            })
        }
        return JsonObject().apply { add("cards", cards) }
    }

    /**
     * Only a blank secret_key is refused: any non-blank value passes, as the key is never compared
     * with anything.
     */
    private fun keyError(f: Map<String, List<String>>): JsonObject? =
        if (f.one("secret_key").isBlank()) error(0) else null

    private fun error(code: Int): JsonObject = JsonObject().apply { addProperty("error", code) }

    private fun Map<String, List<String>>.one(key: String): String = this[key]?.firstOrNull() ?: ""

    private fun Map<String, List<String>>.many(key: String): List<String> =
        (this[key] ?: emptyList()).filter { it.isNotBlank() }

    // ---- body parsing ------------------------------------------------------------------------

    /** application/x-www-form-urlencoded, keeping repeated keys (cards=a&cards=b) in order. */
    private fun parseForm(body: String): Map<String, List<String>> {
        val out = LinkedHashMap<String, MutableList<String>>()
        for (pair in body.split('&')) {
            if (pair.isEmpty()) continue
            val eq = pair.indexOf('=')
            val key = URLDecoder.decode(if (eq >= 0) pair.substring(0, eq) else pair, StandardCharsets.UTF_8)
            val value = if (eq >= 0) URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8) else ""
            out.getOrPut(key) { mutableListOf() }.add(value)
        }
        return out
    }

    /** multipart/form-data: text parts by name; a file part is recorded by its file name. */
    private fun parseMultipart(body: ByteArray, contentType: String): Map<String, List<String>> {
        val out = LinkedHashMap<String, MutableList<String>>()
        val boundary = contentType.split(';').map { it.trim() }
            .firstOrNull { it.startsWith("boundary=", ignoreCase = true) }
            ?.substringAfter('=')?.trim('"') ?: return out
        // ISO-8859-1 maps bytes 1:1, so binary parts survive the split.
        val text = String(body, StandardCharsets.ISO_8859_1)
        for (part in text.split("--$boundary")) {
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0) continue
            val headers = part.substring(0, headerEnd)
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) } ?: continue
            val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: continue
            val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            val raw = part.substring(headerEnd + 4).removeSuffix("\r\n")
            // A file part keeps only its file name, so the uploaded bytes never reach vision().
            val value = fileName ?: String(raw.toByteArray(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
            out.getOrPut(name) { mutableListOf() }.add(value)
        }
        return out
    }
}
