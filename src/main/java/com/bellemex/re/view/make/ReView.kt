/*
 * Builds a text from three JSON string arrays, headers, middles and footers, scaled to a target
 * size. It totals each array's characters, sets targets of 0.2, 1 and 0.2 times size, and moves
 * the header or footer target into the middle one when that array holds more text than its target.
 * Three loops of the same form then draw distinct random entries until each target is passed, and
 * the parts are joined in order.
 */
package com.bellemex.re.view.make

import com.alibaba.fastjson.JSONObject

class ReView {

    /**
     * All three keys must hold arrays of strings only; a missing key or a non-string entry makes
     * this throw.
     */
    fun make(wJson: JSONObject, size: Int): String {
        val headers = wJson.getJSONArray("headers")
        val middles = wJson.getJSONArray("middles")
        val footers = wJson.getJSONArray("footers")
        //当前header中有 length 个字符

        var headLength = 0
        headers.forEach {
            headLength += (it as String).length
        }
        var middleLength = 0
        middles.forEach {
            middleLength += (it as String).length
        }
        var footerLength = 0
        footers.forEach {
            footerLength += (it as String).length
        }

        // With size 100 the targets are 20.0, 100 and 20.0; headers totaling 50 characters lift
        // the middle target to 120.
        val headLengthWant = size * 0.2 //生成的头所需要的长度
        var middleLengthWant = size * 1 //生成的中间所需要的长度
        val footerLengthWant = size * 0.2 //生成的尾所需要的长度
        //头的长度超过需要的长度时，把需要的长度加入中间部分
        if (headLengthWant < headLength) {
            middleLengthWant += headLengthWant.toInt()
        }

        //footer的长度超过需要的长度时，把需要的长度加入中间部分
        if (footerLengthWant < footerLength) {
            middleLengthWant += footerLengthWant.toInt()

        }

        val result = StringBuilder()
        //header 最多占 0.2 的量

        val headerBuilder = StringBuilder()
        val selectHeaders = mutableListOf<String>()
        // Picks distinct random entries until the text passes the target or all distinct entries
        // are used; each entry adds one newline, five spaces and its length.
        while (headers.size != 0) {
            val header = headers.random()
            if (!selectHeaders.contains(header)) {
                selectHeaders.add(header.toString())
                headerBuilder.append("\n")
                headerBuilder.append("     " + header)
            }
            // With a target of 20.0 and ten-character entries, the first pick makes length 16 and
            // continues, the second makes 32 and stops.
            if (headerBuilder.length > headLengthWant || selectHeaders.size == headers.distinct().size) {
                break
            }
        }

        //middle 最多占 1（不用管他） 的量
        val bodyBuilder = StringBuilder()
        val selectMiddles = mutableListOf<String>()
        // An empty array skips the loop and leaves this part empty.
        while (middles.size != 0) {
            val middle = middles.random()
            if (!selectMiddles.contains(middle)) {
                selectMiddles.add(middle.toString())
                bodyBuilder.append("\n")
                bodyBuilder.append("     " + middle)
            }
            if (bodyBuilder.length > middleLengthWant || selectMiddles.size == middles.distinct().size) {
                break
            }
        }

        //footer 最多占 0.2 的量
        val selectFooters = mutableListOf<String>()
        val footerBuilder = StringBuilder()
        while (footers.size != 0) {
            val footer = footers.random()
            if (!selectFooters.contains(footer)) {
                selectFooters.add(footer.toString())
                footerBuilder.append("\n")
                footerBuilder.append("     " + footer)
            }
            if (footerBuilder.length > footerLengthWant || selectFooters.size == footers.distinct().size) {
                break
            }
        }

        result.append(headerBuilder.toString())
        result.append(bodyBuilder.toString())
        // Each entry already starts with a newline, so this and the next step end the text with a
        // newline and one blank line.
        result.append(footerBuilder.toString()).append("\n")
        result.append("\n")
        return result.toString()
    }
}
