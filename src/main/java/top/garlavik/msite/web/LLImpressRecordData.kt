/*
 * Links an id, word and time string to a user, all defaulted.
 */
package top.garlavik.msite.web

data class LLImpressRecordData (
        var impressid:Long = 0L,
        var word:String = "",
        var time:String = "",
        var user:UserDataModel = UserDataModel()

)
