/*
 * Declares MAX_EVENTS, a compile-time Int constant visible across this package.
 */
package top.garlavik.msite.web

const val MAX_EVENTS=10
