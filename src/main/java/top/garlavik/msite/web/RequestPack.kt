/*
 * Turns a RequestDataModel into the WebSocket payload, optionally with file bytes attached. The
 * second constructor joins the files into one array and records each length in rdict.imagesizes,
 * in file order, so the receiver can split them. packToRequest then returns a JSON string, or a
 * length-prefixed byte array when data is attached.
 */
package top.garlavik.msite.web

import com.google.gson.Gson
import top.garlavik.msite.printInfo
import top.garlavik.msite.toByteArray
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteOrder

class RequestPack {
    var rdict: RequestDataModel
    private var datas: ByteArray? = null

    constructor(model: RequestDataModel) {
        rdict = model
    }
    constructor(model: RequestDataModel, files: List<ByteArray>) : this(model) {
        val sizes = mutableListOf<Int>()
        val bf = ByteArrayOutputStream()
        files.forEach { file ->
            bf.write(file)
            sizes.add(file.size)
        }
        // An empty file list still sets datas to an empty array, so the binary form is used with
        // nothing after the JSON.
        datas = bf.toByteArray()
        // Files of 3 and 5 bytes give [3, 5] over 8 joined bytes.
        rdict.imagesizes = sizes.toList()
    }

    // with attached data: big-endian json length, json bytes, then the raw data
    fun packToRequest(): Any {
        val jstr = Gson().toJson(rdict)
        printInfo("send jstr -> $jstr")
        return datas?.let { d ->
            val length = jstr.toByteArray().size
            val buffer = ByteArrayOutputStream()
            buffer.write(length.toByteArray(ByteOrder.BIG_ENDIAN))
            buffer.write(jstr.toByteArray())
            buffer.write(d)
            buffer.toByteArray()
        } ?: jstr
    }

    companion object {
        fun fileToByteArray(filepath: String): ByteArray {
            return File(filepath).readBytes()
        }
    }
}
