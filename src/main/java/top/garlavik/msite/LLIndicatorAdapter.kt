/*
 * Builds the CommonNavigator for the discover page tabs with no side padding, adjust mode and
 * pivot scroll, backed by a PostTypeAdapterForMagicIndicator whose selectblock receives block.
 */
package top.garlavik.msite

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

fun discoverPageNavigator(
    context: Context,
    block: (Int) -> Unit
): CommonNavigator {
    val navigator = CommonNavigator(context)
    navigator.leftPadding = dip2px(0)
    navigator.rightPadding = dip2px(0)
    navigator.isFollowTouch = false
    navigator.isEnablePivotScroll = true
    navigator.isAdjustMode = true
    navigator.adapter = PostTypeAdapterForMagicIndicator().apply {
        selectblock = block
        initTitleView(context)
    }
    return navigator
}
