/*
 * Keeps one process-wide LLWSHandler behind a single helper. The first getHelper call builds it
 * with the context given then, and later calls return the same helper whatever context they pass.
 * connect has to open the socket before sendRequest, which returns null when the socket is closed
 * rather than connecting. Hooks register per-key message callbacks on the same client.
 */
package top.garlavik.msite

import android.content.Context
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.java_websocket.enums.ReadyState
import top.garlavik.msite.web.LLWSHandler
import top.garlavik.msite.web.RequestDataModel
import top.garlavik.msite.web.RequestPack
import top.garlavik.msite.web.ResponseData
import top.garlavik.msite.web.SubMsgData

class WebSocketHelper {
    private lateinit var client: LLWSHandler
    companion object {
        private var helper: WebSocketHelper? = null
        fun getHelper(context: Context): WebSocketHelper {
            if (this.helper == null) {
                helper = WebSocketHelper()
                helper?.client = LLWSHandler(context, URI(WSSURL))
            }
            return helper!!
        }
        /**
         * Returns null until getHelper has run and never creates a helper.
         */
        val existingHelper: WebSocketHelper?
            get() {
                return helper
            }
    }


    /**
     * Returns true at once if already open; otherwise it starts connect or reconnect on IO based
     * on readyState, then polls. With the default 1000, that is at most 100 checks of 10 ms.
     */
    suspend fun connect(wait: Int = 1000): Boolean {
        if (client.isOpen) {
            return true
        }
        return withContext(Dispatchers.IO) {
            try {
                when (client.readyState) {
                    ReadyState.NOT_YET_CONNECTED -> {
                        // Before connect, readyState only becomes OPEN if another call opens the
                        // socket, so usually all ten 100 ms pauses run, about one second.
                        repeat(10) {
                            if (client.readyState != ReadyState.OPEN)
                                delay(100)
                        }
                        client.connect()
                    }
                    // CLOSING and CLOSED both take the reconnect path.
                    ReadyState.CLOSING -> {
                        client.reconnect()
                    }
                    ReadyState.CLOSED -> {
                        client.reconnect()
                    }
                    else -> {
                        printInfo("connected")
                    }
                }

            } catch (e: Exception) {
                // A failed connect or reconnect skips the polling and reports the current open
                // state.
                printInfo(e)
                return@withContext client.isOpen
            }
            // Poll every 10 ms until the socket is open or `wait` ms have passed
            kotlin.run {
                var waited = 0
                while (!client.isOpen && waited < wait) {
                    delay(10)
                    waited += 10
                }
            }

            return@withContext client.isOpen
        }
    }

    fun disconnect() {
        if (client.isOpen) {
            printInfo("close")
            client.closeBlocking()
        }
    }

    suspend fun sendRequest(
        model: RequestDataModel,
        files: List<ByteArray>? = null
    ): ResponseData? {
        if (client.isOpen) {
            var response: ResponseData? = null

            // With files, they are packed with the model; with null, the pack holds the model
            // alone.
            val requestData = files?.let { RequestPack(model, it) } ?: run {
                RequestPack(model)
            }
            // The send runs on IO, and its result, possibly null, is what the caller gets.
            withContext(Dispatchers.IO) {
                response = client.wsSend(requestData)
            }
            return response
        }
        return null
    }

    fun hookResponse(key: String, block: (SubMsgData) -> Unit) {
        client.wsHook(key, block)
    }

    fun unHookResponse(key: String) {
        client.wsRemoveHook(key)
    }

    val isOpen
    get() = client.isOpen
}
