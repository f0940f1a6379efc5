/*
 * Holds a response's numeric state, description, api label and optional JSON data.
 */
package top.garlavik.msite.web

import com.google.gson.JsonElement

data class ResponseDataModel(var state:Int = 444, var description:String = "", var api:String = "async", var data: JsonElement? = null)
