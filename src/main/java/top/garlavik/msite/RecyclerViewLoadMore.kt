/*
 * Paged list loading; reverse loading is off by default.
 */
package top.garlavik.msite

interface RecyclerViewLoadMore {
    suspend fun loadMoreData(): List<*>?
    fun canReverseLoadMoreData(): Boolean = false
    suspend fun reverseLoadMoreData(): List<*>? = null
}
