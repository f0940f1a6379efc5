package top.garlavik.msite.web

/**
 * The request envelope: Gson writes it as {"api":…, "body":{…}, "imagesizes":[…]}, leaving out
 * imagesizes while it is null (no files attached).
 */
data class RequestDataModel(var api: String,
                            val body: RequestBodyDataModel = RequestBodyDataModel(),
                            var imagesizes: List<Int>? = null)
