package top.garlavik.msite

import io.paperdb.Paper
import top.garlavik.msite.web.BASE_DM

suspend fun getBOXReadTimeIO(key: String, key2: String) = io {
    // A missing map or a missing key2 entry falls back to lastLogin.
    Paper.book().read(key, mutableMapOf<String, Long>())[key2] ?: BASE_DM.lastLogin
}
