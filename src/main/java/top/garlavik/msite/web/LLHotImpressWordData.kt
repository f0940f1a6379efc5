/*
 * Pairs a word with a count, both defaulted so no arguments are needed.
 */
package top.garlavik.msite.web

data class LLHotImpressWordData (
        val word:String = "",
        val count:Int = 0
)
