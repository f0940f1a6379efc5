/*
 * Parses a JSON reply and splits its api tag into the name and the sequence index that wsSend
 * added, so replies can be matched to requests. jsonArray and jsonObject give data only when state
 * is 200 and the data has that shape, and otherwise return null. Only a non-200 state is logged.
 * jsonElement ignores state and gives JsonNull when there is no data.
 */
package top.garlavik.msite.web

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import top.garlavik.msite.printInfo

class ResponseData(jsonstring: String) {
    /**
     * Parsing happens on construction, so malformed JSON makes Gson throw here.
     */
    var model: ResponseDataModel = Gson().fromJson(jsonstring, ResponseDataModel::class.java)
    /**
     * This must come after model, because property initializers run in declaration order.
     */
    val apikey = model.api
    var api: String
    var idx: Int
    init {
        // apikey has the form "api:idx"; without an index idx is -1
        // Only the first colon splits: "user/info:7" gives api "user/info" and idx 7. A leading
        // colon counts as no index. A non-numeric suffix throws NumberFormatException.
        val pos = apikey.indexOf(':').takeIf { it > 0 }
        if (pos != null) {
            api = apikey.substring(0, pos)
            idx = apikey.substring(pos + 1).toInt()
        } else {
            api = apikey
            idx = -1
        }
    }

    val jsonElement: JsonElement get() {
        // The state is not checked here, so error replies still expose their data.
        return model.data ?: JsonNull.INSTANCE
    }

    val jsonArray: JsonArray? get() {
        if (model.state != 200) {
            printInfo("网络错误:${model.state} api:${model.api}")
            printInfo("错误原因:${model.description}")
            return null
        }
        model.data?.let {
            return if (it.isJsonArray) {
                it.asJsonArray
            } else null
        } ?: return null
    }

    val jsonObject: JsonObject? get() {
        if (model.state != 200) {
            printInfo("网络错误:${model.state} api:${model.api}")
            printInfo("错误原因:${model.description}")
            return null
        }
        model.data?.let {
            return if (it.isJsonObject) {
                it.asJsonObject
            } else null
        } ?: return null
    }

    val state get() = model.state

    override fun toString(): String {
        return model.toString()
    }

}
