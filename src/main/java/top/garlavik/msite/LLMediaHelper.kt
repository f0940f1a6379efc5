/*
 * Reads images from MediaStore grouped by album, and writes photos either to the shared Pictures
 * folder or to an app-owned cache folder. getImageAlbums counts images per bucket name in one
 * cursor pass, then calls getImageOf once per album for a cover, plus once more for a leading
 * "ALL" entry. getImageOf returns (id, content-uri string) pairs, newest first by modification
 * date. savePhoto depends on getPhotoUri to create its destination. getCacheFile and
 * cleanPhotoCache work on the same Cache directory under the app's external Pictures folder.
 */
package top.garlavik.msite

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import java.io.File

class LLMediaHelper(private val context: Context) {

    fun getImageAlbums(): List<TBSpinner.AlbumData> {
        printInfo("get Image Albums!!")
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            ),
            null,
            null,
            null
        )
        val albumcounts = mutableMapOf<String, Int>()
        val albums = mutableListOf<TBSpinner.AlbumData>()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val albumname =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                // Rows with a null bucket name are skipped, so they count toward no album and not
                // toward the "ALL" total.
                albumname?.let {
                    if (!albumcounts.containsKey(it)) {
                        albumcounts[it] = 0
                    }
                    val count = albumcounts[it]!!
                    albumcounts[it] = count + 1
                }
            }
            cursor.close()
        }
        albums.addAll(albumcounts.map {
            // Each album's cover is the content-uri string of its single newest image, fetched
            // with a limit of 1.
            TBSpinner.AlbumData(it.key, it.value, img = getImageOf(it.key, 1)[0].second)
        })
        var total = 0
        // The "ALL" count is the sum of the per-album counts, for example albums of 3 and 5 images
        // give 8.
        albumcounts.forEach { k, v -> total += v }
        // Inserted at index 0 so "ALL" comes first; its cover falls back to an empty string when
        // the query returns no image.
        albums.add(
            0,
            TBSpinner.AlbumData("ALL", total, img = getImageOf("ALL", 1).firstOrNull()?.second ?: "")
        )
        printInfo("get Image Albums end!!")
        return albums.toList()
    }

    fun getImageOf(albumsname: String, count: Int? = null): Array<Pair<Long, String>> {
        printInfo("get image of $albumsname")
        // "ALL" means no selection at all, so every external image is queried; any other name
        // filters on the bucket display name.
        val searchval = if (albumsname == "ALL") {
            null
        } else {
            "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} = ?"
        }
        val searchargs = if (albumsname == "ALL") {
            null
        } else {
            arrayOf(albumsname)
        }
        // From API 26 the filter, sort and limit go in a Bundle of query arguments; older versions
        // put them in the plain query parameters.
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val bundle = Bundle()
            if (albumsname != "ALL") {
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, searchval)
                bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, searchargs)
            }
            val sortcolumn = MediaStore.MediaColumns.DATE_MODIFIED
            val sortdirection = "desc"
            bundle.putString(
                ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortcolumn + " " + sortdirection
            )
            // A null count leaves the query without a limit, returning every matching image.
            if (count != null) {
                bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, count)
            }
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Images.Media._ID,
                ),
                bundle,
                null
            )
        } else {
            val sortcolumn = MediaStore.MediaColumns.DATE_MODIFIED
            val sortdirection = "desc"
            var order = "$sortcolumn $sortdirection"
            if (count != null) {
                // Older versions append the limit to the sort string, so count 1 yields
                // "date_modified desc limit 1".
                order += " limit $count"
            }
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Images.Media._ID,
                ),
                searchval,
                searchargs,
                order
            )
        }
        // A null cursor gives an empty array rather than an error.
        val imgids: Array<Pair<Long, String>> = if (cursor == null) {
            printInfo("empty albums")
            arrayOf()
        } else {
            val images = arrayListOf<Pair<Long, String>>()
            while (cursor.moveToNext()) {
                val id =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                val url = getOriginImage(id)
                images.add(Pair(id, url))
            }
            cursor.close()
            images.toTypedArray()
        }
        return imgids
    }

    /**
     * Builds the content uri string for an image id by appending it to the external images uri, so
     * id 42 becomes that uri followed by "/42".
     */
    fun getOriginImage(imageid: Long): String {
        return ContentUris.withAppendedId(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            imageid
        ).toString()
    }

    /**
     * Decodes the bytes, rotates by degrees through rotateBitmap, and writes a JPEG at quality
     * 100. Failures are logged and swallowed, and the caller gets no result either way.
     */
    fun savePhoto(bytes: ByteArray, degrees: Float = 0f) {
        //save photo from byteArray
        val path = getPhotoUri()
        // With no destination nothing is written and the gallery is not notified.
        if (path == null) return
        try {
            val uri = path.first
            val savepath = path.second
            val stream = context.contentResolver.openOutputStream(uri)
            if (stream != null) {
                stream.use {
                    var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    bitmap = rotateBitmap(bitmap, degrees)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }
                // 最后通知图库更新
                updateStorageAlbums(context, savepath)
            }
        } catch (e: Exception) {
            printInfo(e)
        }
    }

    /**
     * On Android 10 and later this inserts a MediaStore row under Pictures/dirname and returns its
     * uri with an empty path. On older versions it builds a File in the public Pictures folder,
     * creates the folder, and returns a FileProvider uri with the absolute path. That second value
     * is what savePhoto passes to updateStorageAlbums. The authority string must match a
     * FileProvider declared for the app.
     */
    fun getPhotoUri(dirname: String = "百里卡册"): Pair<Uri, String>? {
        val filename = "IMG${timeex()}.jpg"
        return if (isAndroid10Q()) {
            val values = ContentValues().apply {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + dirname
                )
                put(MediaStore.Images.Media.DISPLAY_NAME, filename)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }
            val path = context.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (path != null) {
                Pair(path, "")
            } else null
        } else {
            val savepath = dirname + File.separator + filename
            val path = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                savepath
            )
            // A path with no parent yields null, which savePhoto treats as nothing to save.
            val dir = path.parentFile ?: return null
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val uri =
                FileProvider.getUriForFile(
                    context,
                    "top.garlavik.msite.fileprovider",
                    path
                )
            Pair(uri, path.absolutePath)
        }
    }

    /**
     * Only the Cache folder is created here; the returned File names an image that does not exist
     * yet.
     */
    fun getCacheFile(): File {
        val photodir =
            File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Cache")
        printInfo("cache dir ->")
        printInfo(photodir)
        if (!photodir.exists()) {
            photodir.mkdirs()
        }
        return File(photodir, "IMG${timeex()}.jpg")
    }

    fun cleanPhotoCache() {
        //删除缓存的拍摄图像
        val photodir =
            File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Cache")
        if (photodir.exists()) {
            delFile(photodir)
        }
    }

    /**
     * Deletes files recursively but never deletes a directory, so Cache and any subfolders remain,
     * only emptied.
     */
    private fun delFile(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                if (it.isDirectory) {
                    delFile(it)
                } else {
                    it.delete()
                }
            }
        } else {
            file.delete()
        }
    }
}
