/*
 * Stand-in for the store's HTTP API, which can't be had. It serves the stores and products of a
 * plain data file (stores.json beside it) on 127.0.0.1:
 *   GET /api.php?path=check_store                    the name of the store in header X-Store-Id
 *   GET /api.php?path=get_product&barcode=BARCODE   that store's product with that barcode
 * Each answers application/json {"message": "", "data": ...}, data null when there is none; any
 * other path is 404. Start it by hand as the README says; tests start it in their own process.
 */
package api

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

fun startStoreApi(port: Int, data: File): HttpServer {
    val stores = Json.parseToJsonElement(data.readText()).jsonObject.getValue("stores").jsonArray
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    server.createContext("/api.php") { exchange ->
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val storeId = exchange.requestHeaders.getFirst("X-Store-Id")
        val store = stores.map { it.jsonObject }.find { it["id"]?.jsonPrimitive?.content == storeId }
        val data: JsonElement? = when (query["path"]) {
            "check_store" -> store?.get("name")
            "get_product" -> store?.get("products")?.jsonArray
                ?.find { it.jsonObject["barcode"]?.jsonPrimitive?.content == query["barcode"] }
            else -> {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
                return@createContext
            }
        }
        val body = buildJsonObject {
            put("message", "")
            put("data", data ?: JsonNull)
        }.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
    server.start()
    return server
}

fun main(args: Array<String>) {
    val server = startStoreApi(args.getOrNull(0)?.toInt() ?: 8080, File(args.getOrNull(1) ?: "stubs/api/stores.json"))
    println("Store API at http://${server.address.hostString}:${server.address.port}")
}
