// Stand-in for the app's HTTP API server (base https://api.example/) and for Firebase Storage's download host:
// a small HTTP server on this machine's loopback interface, random port, started on demand. start() returns its
// base URL and puts it in the system property eps.api.baseUrl, which the app's Retrofit builder reads.
// Routes (answers computed from the in-memory data that the Firestore stand-in holds):
//   POST   api/locationInfo      {lng, lat, distance(km)} -> stores within that distance, nearest first
//   GET    api/companyList       -> companies (collection "companies": companyTaxIdNumber, verifyHint)
//   DELETE api/user?phoneNumber=&uid=  -> deletes the account, users/{uid}, its favorites and messages
//   POST   api/ticket/exchange   {userNo, compNo, ticketKind, ticketId} -> exchanges the ticket once
//   GET    v0/b/{bucket}/o/{path}?alt=media -> a stored file;  GET voucher/{code} -> an exchanged ticket's page
package stubs

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Db
import com.google.firebase.storage.FirebaseStorage
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object ApiServer {
    const val BASE_URL_PROPERTY = "eps.api.baseUrl"
    private var server: HttpServer? = null

    /** Starts the server once and returns its base URL, e.g. "http://localhost:40123/". */
    @JvmStatic @Synchronized
    fun start(): String {
        val s = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/") { ex ->
                try { handle(ex) } catch (e: Exception) { json(ex, 500, mapOf("status" to 0, "message" to e.toString(), "total" to 0)) } finally { ex.close() }
            }
            it.start()
            server = it
        }
        return "http://localhost:${s.address.port}/".also { System.setProperty(BASE_URL_PROPERTY, it) }
    }

    @JvmStatic @Synchronized
    fun stop() { server?.stop(0); server = null; System.clearProperty(BASE_URL_PROPERTY) }

    private fun handle(ex: HttpExchange) {
        Backend.ensureSeeded()
        val path = ex.requestURI.rawPath.trimStart('/')
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        @Suppress("UNCHECKED_CAST")
        val body = ex.requestBody.readBytes().decodeToString().takeIf { it.isNotBlank() }?.let { Backend.parse(it) as? Map<String, Any?> }.orEmpty()
        when {
            path == "api/locationInfo" -> json(ex, 200, ok(nearby(body), "success"))
            path == "api/companyList" -> json(ex, 200, ok(Db.children("companies").map { (_, c) ->
                mapOf("taX_ID_NUMBER" to c["companyTaxIdNumber"], "vertifY_HINT" to c["verifyHint"]) }, "success"))
            path == "api/user" -> deleteUser(ex, query["phoneNumber"], query["uid"])
            path == "api/ticket/exchange" -> exchange(ex, body)
            // Firebase Storage answers with the object's stored content type, and gives metadata
            // JSON instead of the file unless alt=media is set; this route ignores the query and
            // always sends the raw bytes as image/jpeg.
            path.startsWith("v0/b/") && "/o/" in path -> FirebaseStorage.blobs[path.removePrefix("v0/b/").let {
                it.substringBefore("/o/") + "/" + URLDecoder.decode(it.substringAfter("/o/"), "UTF-8") }]
                ?.let { send(ex, 200, "image/jpeg", it) } ?: json(ex, 404, mapOf("error" to mapOf("code" to 404, "message" to "Not Found.")))
            path.startsWith("voucher/") -> send(ex, 200, "text/html; charset=utf-8",
                "<html><body><h1>${path.removePrefix("voucher/")}</h1></body></html>".toByteArray())
            else -> json(ex, 404, mapOf("status" to 0, "message" to "no route: $path", "total" to 0))
        }
    }

    private fun nearby(req: Map<String, Any?>): List<Map<String, Any?>> {
        val lat = req["lat"].toString().toDouble()
        val lng = req["lng"].toString().toDouble()
        val maxKm = req["distance"]?.toString()?.toDoubleOrNull() ?: 10.0
        val cities = Db.read("sideDatas/cityNames").orEmpty()
        return Db.children("stores").map { it.second }
            .filter { it["display"] != false && it["expired"] != true && it["lat"] is Number && it["lng"] is Number }
            .map { it to km(lat, lng, (it["lat"] as Number).toDouble(), (it["lng"] as Number).toDouble()) }
            .filter { it.second <= maxKm }.sortedBy { it.second }
            .map { (s, d) ->
                mapOf("storE_NO" to s["storeNo"], "storE_NAME" to s["storeName"], "address" to s["address"],
                    "citY_NAME" to (cities[s["city"]] ?: s["city"]), "distance" to "%.4f".format(java.util.Locale.ROOT, d),
                    "maiN_URL" to s["mainPictureUrl"])
            }
    }

    private fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = Math::toRadians
        val h = sin(r(lat2 - lat1) / 2).pow(2) + cos(r(lat1)) * cos(r(lat2)) * sin(r(lng2 - lng1) / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    private fun deleteUser(ex: HttpExchange, phone: String?, uid: String?) {
        if (uid.isNullOrEmpty()) return json(ex, 400, mapOf("status" to 0, "message" to "uid is required", "total" to 0))
        val user = Db.read("users/$uid")
        if (user != null && phone != null && user["phoneNumber"].let { it != null && it != "" && it != phone })
            return json(ex, 400, mapOf("status" to 0, "message" to "phoneNumber does not match", "total" to 0))
        val done = "刪除成功"
        val mine = { c: String -> Db.children(c).filter { (_, d) -> user != null && d["userNo"] == user["userNo"] && d["compNo"] == user["compNo"] } }
        val favorites = mine("favorites").onEach { (id, _) -> Db.write("favorites/$id") { null } }
        val messages = mine("messages").onEach { (id, _) -> Db.write("messages/$id") { null } }
        Db.write("users/$uid") { null }
        val auth = FirebaseAuth.getInstance().deleteAccount(uid)
        json(ex, 200, mapOf("status" to 1, "message" to done, "total" to 1, "result" to mapOf(
            "auth" to if (auth) done else "查無帳號", "users" to if (user != null) done else "查無資料",
            "favorites" to "$done (${favorites.size})", "messages" to "$done (${messages.size})")))
    }

    private fun exchange(ex: HttpExchange, req: Map<String, Any?>) {
        fun error(code: String) = json(ex, 400, mapOf("status" to 0, "message" to code, "total" to 0, "errorInfo" to mapOf("errorCode" to code)))
        val id = req["ticketId"]?.toString() ?: return error("ticketIdRequired")
        var result: Map<String, Any?>? = null
        var failure: String? = null
        Db.write("tickets/$id") { t ->
            when {
                t == null || t["userNo"] != req["userNo"] || t["compNo"] != req["compNo"] -> { failure = "ticketNotFound"; t }
                t["exchangeCode"].let { it != null && it != "" } -> { failure = "ticketAlreadyExchanged"; t }
                else -> {
                    val code = UUID.randomUUID().toString().substring(0, 8).uppercase()
                    val url = start() + "voucher/$code"
                    result = mapOf("result_message" to "兌換成功", "ticketGroup" to (req["ticketKind"] ?: t["ticketKind"]),
                        "ticketName" to t["compaignName"], "ticketNo" to code, "url" to url)
                    t + mapOf("exchangeCode" to code, "url" to url)
                }
            }
        }
        failure?.let { return error(it) }
        json(ex, 200, mapOf("status" to 1, "message" to "success", "total" to 1, "result" to result))
    }

    private fun ok(result: Any?, message: String) = mapOf("status" to 1, "message" to message, "total" to ((result as? List<*>)?.size ?: 1), "result" to result)

    private fun json(ex: HttpExchange, code: Int, body: Any?) = send(ex, code, "application/json; charset=utf-8", Backend.toJson(body).toByteArray())

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
