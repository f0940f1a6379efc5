package top.garlavik.msite

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class LLDownloadHelper(context: Context) {

    private val mContext: Context = context

    interface OnDownloadListener {
        fun onDownloadComplete() // complete
        fun onDownloadFailed() // fail !!
        fun onDownloading(progress : Int) // in 0 .. 100
    }

    private var isdownloading = false // if downloading?
    var delegate : OnDownloadListener? = null

    fun apkdownload(context: Context, apkurl: String ) {
        // don't download again !
        if (isdownloading) {
            return
        }

        val client = OkHttpClient.Builder().build()

        val request = Request.Builder().url(apkurl).addHeader("Connection", "close").build();

        isdownloading = true ;

        // Callbacks from enqueue run on an OkHttp worker thread, so the delegate methods are
        // invoked off the main thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {

                isdownloading = false ;
                printInfo("error: download fail ?? $e")
                delegate?.onDownloadFailed()

            }

            override fun onResponse(call: Call, response: Response) {

                printInfo("on Response")

                val buffer = ByteArray(2048)
                val completecount = 100
                var progress = 0
                var lasttime = 0L
                var fos : FileOutputStream? = null
                var ins : InputStream? = null
                // file name is the last path segment of the url
                val apkname = apkurl.substring(apkurl.lastIndexOf("/") + 1)

                try {
                    // An error status (404, 500...) answers with an error page, not the apk.
                    if (!response.isSuccessful) {
                        throw IOException("download fail: ${response.code()}")
                    }
                    ins = response.body()!!.byteStream()
                    val contentLength = response.body()!!.contentLength()

                    val storePath = context.getExternalFilesDir("apks")!!
                    if (!storePath.exists()) {
                        storePath.mkdirs()
                    }

                    val file = File(storePath, apkname)
                    // Rejects names whose canonical path leaves storePath (for example a url
                    // ending in "/.."), so the write stays inside the apks directory.
                    if (file.canonicalFile.parentFile != storePath.canonicalFile) {
                        throw IOException("invalid file name: $apkname")
                    }
                    if (file.exists()) {
                        file.delete()
                    }

                    fos = file.outputStream()

                    var len = 1

                    progress = 0
                    var downloadedBytes = 0


                    while (len != -1) {
                        len = ins.read(buffer)
                        if (len > 0) {
                            fos.write(buffer, 0, len)
                            downloadedBytes += len
                            // Percent of contentLength. For example, 512 of 2048 bytes gives 25.
                            // A chunked answer has no length (-1), so 0 is reported on the way.
                            progress = if (contentLength > 0) (downloadedBytes * 1.0f / contentLength * completecount).toInt() else 0
                            val currenttime = System.currentTimeMillis()
                            // Progress callbacks are sent at most once per 50 ms. Chunks read in
                            // between are still written, just not reported.
                            if (currenttime - 50 < lasttime) {
                                continue
                            } else {
                                lasttime = currenttime
                            }

                            delegate?.onDownloading(progress)
                        }
                    }

                    fos.flush()
                    // The stream has ended, so the whole body is written, with or without a length.
                    progress = completecount
                }
                catch (e: Exception) {
                    printInfo("error: download fail $e")
                    delegate?.onDownloadFailed()
                } finally {
                    ins?.close()
                    fos?.close()

                    printInfo("download end!")
                    isdownloading = false ;

                    // Completion is reported only if the whole body was written (progress set to
                    // 100), so an exception partway through reports failure and no completion.
                    if (progress == completecount) {
                        delegate?.onDownloadComplete()
                    }
                }

            }
        })

    }



}
