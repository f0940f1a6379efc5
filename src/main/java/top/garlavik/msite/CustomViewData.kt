/*
 * Mutable holder of optional background color, width and height, null by default.
 */
package top.garlavik.msite

data class CustomViewData(
  var backgroundcolor: Int? = null,
  var width: Int? = null,
  var height: Int? = null,
)
