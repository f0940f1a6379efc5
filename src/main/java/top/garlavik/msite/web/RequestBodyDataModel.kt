/*
 * Holds one flat set of optional request values that callers fill only in part. Every property is
 * nullable and defaults to null, so an unset field reads as null rather than failing, and any code
 * that reads a value must null-check it first.
 */
package top.garlavik.msite.web

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor on the
 * JVM. The properties are var and can be set after construction. The generated equals, hashCode,
 * toString and copy cover all of them, including both lists.
 */
data class RequestBodyDataModel(
        var uuid: String? = null,
        var city: String? = null,
        var phone: String? = null,
        var pw: String? = null,
        var name: String? = null,
        var sex: Int? = null,
        var auth: String? = null,
        var oauth: String? = null,
        var nphone: String? = null,
        var opw: String? = null,
        var npw: String? = null,
        var introduce: String? = null,
        var birthday: String? = null,
        var target: Long? = null,
        var follow: Int? = null,
        var groupcode: Int? = null,
        var aftertime: String? = null,
        var beforetime: String? = null,
        var receiver: Long? = null,
        var message: String? = null,
        var content: String? = null,
        var displaytype: Int? = null,
        var posttype: Int? = null,
        var post: Long? = null,
        var ratio: Float? = null,
        var tagname: String? = null,
        var impressword: String? = null,
        var active: Boolean? = null,
        var text: String? = null,
        var searchtype: Int? = null,
        var sorttype: Int? = null,
        var headid: Long? = null,
        var count: Int? = null,
        var liketype: Int? = null,
        var oldliketype: Int? = null,
        var targettype: Int? = null,
        var complainttype: Int? = null,
        var qq: String? = null,
        var weibo: String? = null,
        var wechat: String? = null,
        var strdata: String? = null,
        var strlist: List<String>? = null,
        var longlist: List<Long>? = null,
        var isupdate: Boolean? = null,
        var appsign: String? = null
)
