/*
 * Holds one process-wide LLMessageManager, created on first access to MSGMANAGER.
 */
@file:JvmName("LLMessageManagerKt")

package top.garlavik.msite

val MSGMANAGER by lazy {
    LLMessageManager()
}
