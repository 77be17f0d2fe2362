/*
 * Runs once per JVM on first use, in declaration order: copy the data, start the server, then set
 * the base URL.
 */
package com.bellemex.re.view.make

import java.io.File
import stubs.server.StubServer

/**
 * The stand-in API server for the tests, started once on a free port over a copy of stubs/data
 * (so a test can change update.json), with RetrofitCreator's base-URL setting pointed at it.
 */
object StubApi {
    /**
     * The temp file is deleted so its unique name can be reused as the copy's directory.
     */
    val data: File = File.createTempFile("stub-data", "").let { dir ->
        dir.delete()
        File("stubs/data").copyRecursively(dir)
        dir
    }
    private var server = StubServer.start(0, data)
    val port = server.address.port

    init {
        System.setProperty("api.base.url", "http://localhost:$port/")
    }

    fun updateCode(code: Int) {
        File(data, "update.json").writeText("""{"version_code": $code, "content": "新版本说明", "link": "https://app.example/new"}""")
    }

    fun stop() = server.stop(0)

    fun restart() {
        // The server restarts on the same port, so api.base.url stays right.
        server = StubServer.start(port, data)
    }
}
