/*
 * Talks to the server over one WebSocket, carrying request replies and pushed messages. Incoming
 * text frames go into a Buffer; wsSend asks that buffer for a sequence id, sends the request, and
 * then reads the reply for that tag back from it. In onOpen a handler is registered with
 * hookWSResponse under "msgmanager", and onClose removes it. Each pushed SubMsgData is first saved
 * locally by handleMsg on a gLaunch coroutine. Only when it was saved do the notification sound
 * (private messages only) and the MSGMANAGER delegates run on the main dispatcher.
 */
package top.garlavik.msite.web

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.java_websocket.client.WebSocketClient
import org.java_websocket.framing.CloseFrame
import org.java_websocket.handshake.ServerHandshake
import top.garlavik.msite.LLLocalDataHelper
import top.garlavik.msite.LeaveWordBoxData
import top.garlavik.msite.MSGMANAGER
import top.garlavik.msite.gLaunch
import top.garlavik.msite.hookWSResponse
import top.garlavik.msite.daodata.SmsData
import top.garlavik.msite.playNotification
import top.garlavik.msite.printInfo
import top.garlavik.msite.snowflakeIdToTimestamp
import top.garlavik.msite.unHookWSResponse
import java.net.URI
import java.nio.ByteBuffer
import java.util.Date

class LLWSHandler(
    private val context: Context,
    serverURI: URI,
) :
    WebSocketClient(serverURI) {

    /**
     * One Buffer serves all traffic on this connection: text frames are written into it, wsSend
     * reads replies from it, and hooks are added to it.
     */
    private var buffer: Buffer = Buffer()
    override fun onOpen(handshakedata: ServerHandshake) {
        hookWSResponse("msgmanager") { smd: SubMsgData -> gLaunch {
            if (!handleMsg(smd)) return@gLaunch
            // UI-facing work is moved to the main dispatcher, while the local storage in handleMsg
            // runs before it on the gLaunch coroutine.
            launch(Dispatchers.Main) {
                if (smd.type == 0) {
                    playNotification(context)
                }
                MSGMANAGER.delegates.forEach { it.onRecvMessages(smd) }
            }
        }}
    }

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        unHookWSResponse("msgmanager")
        // Normal closes go unlogged; any other close code is printed together with its reason.
        if (code != CloseFrame.NORMAL) {
            printInfo("closed with exit code $code additional info: $reason")
        }
    }

    override fun onMessage(message: String) {
        buffer.setdata(message)
        printInfo("received string: $message")
    }

    override fun onMessage(message: ByteBuffer?) {
        // The !! turns a null frame into a NullPointerException, and binary frames are never
        // stored in the buffer.
        printInfo("received ByteBuffer: ${message!!.toString()}")
    }

    override fun onError(ex: Exception) {
        System.err.println("an error occurred:$ex")
    }

    fun wsSend(rq: RequestPack): ResponseData? {
        // If the buffer gives no sequence id, nothing is sent and the caller gets null.
        val seqid = buffer.getid() ?: return null
        // tag the api with the sequence id so the response can be matched to this request
        rq.rdict.api += ":$seqid"
        // The api is changed in place, so sending the same RequestPack twice adds a second ":id"
        // suffix.
        val wsid = rq.rdict.api
        val t1 = Date()
        when (val request = rq.packToRequest()) {
            is String -> send(request)
            is ByteArray -> send(request)
            else -> throw Exception("not Strig or Bytes")
        }
        // The elapsed time printed below covers both sending and getting the reply here.
        val res = buffer.getdata(wsid, seqid)
        val t2 = Date()
        printInfo("网络传输耗时: ${t2.time - t1.time} 毫秒")
        return res
    }

    fun wsHook(key: String, block: (SubMsgData) -> Unit) {
        buffer.addHookBlock(key, block)
    }

    fun wsRemoveHook(key: String) {
        buffer.removeHookBlock(key)
    }

    // type 0 is a private message, type 1 a leave-word box entry; other types are ignored
    private suspend fun handleMsg(smd: SubMsgData): Boolean {
        if (smd.type > 1) return false
        if (smd.type == 0) {
            // coerceAtLeast keeps the id from going down: with lastMSGid 500 and an incoming id of
            // 300 it stays 500.
            BASE_DM.lastMSGid = smd.snowflakeid.coerceAtLeast(BASE_DM.lastMSGid)
            LLLocalDataHelper().addLocalSmsRecord(smd.sender, listOf(SmsData().also {
                it.smsid = smd.snowflakeid
                it.usertalkto = smd.sender
                it.receive = true
                it.content = smd.content }))
        } else {
            BASE_DM.lastBoxid = smd.snowflakeid.coerceAtLeast(BASE_DM.lastBoxid)
            val content = smd.content
            val uri = urlChangeTest(smd.fimg)
            val timestamp = snowflakeIdToTimestamp(smd.snowflakeid)
            LLLocalDataHelper().addLocalLeaveWordBox(listOf(LeaveWordBoxData(smd.sender, content, smd.snowflakeid, timestamp, smd.postid, uri)))
        }
        return true
    }
}
