// Stand-in for the app's API server (RetrofitCreator's base URL): serves stubs/data/ over HTTP on
// localhost and answers the article request with a text built from the prompt it got.
// Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.server.StubServer [-Dexec.args="PORT DATA_DIR"]
package stubs.server

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

object StubServer {
    /** Starts serving dataDir on localhost:port (0: a free port); the server's address tells which. */
    fun start(port: Int, dataDir: File): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/data/") { ex ->
            val file = File(dataDir, ex.requestURI.path.removePrefix("/data/"))
            if (file.isFile && file.parentFile == dataDir) send(ex, 200, file.readText())
            else send(ex, 404, """{"error":"not found"}""")
        }
        server.createContext("/article") { ex ->
            val prompt = runCatching { JSON.parseObject(ex.requestBody.reader().readText()).getString("prompt") }.getOrNull()
            if (ex.requestMethod != "POST" || prompt.isNullOrBlank()) send(ex, 400, """{"error":"no prompt"}""")
            else send(ex, 200, JSONObject(mapOf<String, Any>("response" to article(prompt))).toJSONString())
        }
        server.start()
        return server
    }

    /** A letter on the prompt, as long as the "N字" it asks for (300 characters when it names none). */
    fun article(prompt: String): String {
        val size = Regex("(\\d+)字").find(prompt)?.groupValues?.get(1)?.toInt() ?: 300
        val text = StringBuilder("检讨书\n\n    关于“$prompt”，我深刻认识到了自己的错误。")
        while (text.length < size) text.append("我保证今后严格要求自己，认真改正，不再重犯。")
        return text.toString()
    }

    private fun send(ex: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val server = start(args.getOrNull(0)?.toInt() ?: 8080, File(args.getOrNull(1) ?: "stubs/data").absoluteFile)
        println("Stand-in API server: http://localhost:${server.address.port}/ (run the app with -Dapi.base.url=that)")
    }
}
