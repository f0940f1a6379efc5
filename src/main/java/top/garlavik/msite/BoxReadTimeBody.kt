package top.garlavik.msite

import io.paperdb.Paper
import top.garlavik.msite.web.BASE_DM

suspend fun getBOXReadTimeIO(key: String, subKey: String) = io {
    // A missing map or a missing subKey entry falls back to lastLogin.
    Paper.book().read(key, mutableMapOf<String, Long>())[subKey] ?: BASE_DM.lastLogin
}
