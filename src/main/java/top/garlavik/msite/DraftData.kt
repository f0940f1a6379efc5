/*
 * Holds a draft's text, an integer type and its list of tags.
 */
package top.garlavik.msite

data class DraftData(
    var content: String,
    var type: Int,
    var tags: List<String>)
