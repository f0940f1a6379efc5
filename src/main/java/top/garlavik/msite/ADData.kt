/*
 * Holds one Long identifier as an immutable value with structural equality.
 */
package top.garlavik.msite

data class ADData(val id:Long)
