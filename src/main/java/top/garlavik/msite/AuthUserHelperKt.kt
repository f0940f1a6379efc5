/*
 * Holds one lazily created AuthUserHelper, built on first access, then reused.
 */
package top.garlavik.msite

val AUHelper: AuthUserHelper by lazy { AuthUserHelper() } // 一键登录单例
