/*
 * Routes MobPush events into in-app navigation through one lazily created LLPushHelper that the
 * SDK and the companion functions share. initPush attaches the receiver but stops push,
 * registerHelper restarts it under a user alias, and unRegisterHelper removes the alias and tags
 * and stops it again. When a notification is opened, the receiver picks a target screen from its
 * title and raises neednav. goClickNotify then consumes that flag once to navigate through the
 * delegate fragment, either at once when isWSConnected holds or on a later call.
 */
package top.garlavik.msite

import android.content.Context
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver

/**
 * A single shared instance, so the flag, target and delegate set by SDK callbacks are the same
 * ones the companion functions read.
 */
internal val thePushHelper by lazy { LLPushHelper() }

class LLPushHelper : MobPushReceiver {

	companion object {

		fun registerHelper(userid: String) {
			thePushHelper.register(userid)
		}

		fun unRegisterHelper() {
			thePushHelper.unRegister()
		}

		fun initPush() {
			MobPush.addPushReceiver(thePushHelper)
			MobPush.stopPush()
		}

		fun setDelegate(fm: LLNavFragment) {
			thePushHelper.delegate = fm
		}

		fun closeNav() {
			printInfo("close nav")
			thePushHelper.neednav = false
		}

		fun goClickNotify() {
			val helper = thePushHelper
			val fragment = helper.delegate ?: return
			if (!helper.neednav) {
				return
			}
			// Cleared before the touch and destination checks, so a request that either check
			// drops is not retried.
			helper.neednav = false
			val view = fragment.requireView()
			if (MainActivity.dispatchTouch) {
				return
			}
			disableAllTouch(true)
			val controller = Navigation.findNavController(view)
			val destination = controller.currentDestination
			// Already showing the target screen, so there is nothing to navigate to
			if (destination != null && destination.id == helper.targetfragment) {
				disableAllTouch(false)
				return
			}
			// popUpTo mainFragment, not inclusive, trims the back stack down to mainFragment, so
			// Back from the target screen returns there.
			val navOptions = NavOptions.Builder().setEnterAnim(R.anim.rightin)
				.setExitAnim(R.anim.leftout)
				.setPopEnterAnim(R.anim.leftin)
				.setPopExitAnim(R.anim.rightout)
				.setPopUpTo(R.id.mainFragment, false)
				.build()
			controller.navigate(helper.targetfragment, null, navOptions)
		}

	}

	private var newstring = ""
	private var targetfragment = R.id.LLLeaveWordBoxFragment
	private var neednav = false
	private var delegate: LLNavFragment? = null
	private fun register(alias: String) {
		printInfo("注册push userid:$alias")
		MobPush.restartPush()
		MobPush.setAlias(alias)
		MobPush.clearAllNotification()
	}

	private fun unRegister() {
		printInfo("注销push")
		MobPush.deleteAlias()
		MobPush.cleanTags()
		MobPush.stopPush()
	}


	override fun onCustomMessageReceive(mobPushContext: Context?,
	                                    message: MobPushCustomMessage?) {
		printInfo("接收自定义消息:" + message?.content)
	}


	override fun onNotifyMessageReceive(mobPushContext: Context?,
	                                    message: MobPushNotifyMessage?) {
		printInfo("接收通知消息:" + message?.content)
	}


	override fun onNotifyMessageOpenedReceive(mobPushContext: Context?,
	                                          message: MobPushNotifyMessage?) {
		printInfo("接收通知消息被点击事件:" + message?.content + ' ' + message?.channelName + ' ' + message?.title)
		newstring = message?.content ?: ""
		// Raised before the delegate and connection checks, so a tap that arrives without a
		// delegate or a connection stays pending for a later goClickNotify.
		neednav = true
		val fragment = delegate ?: return
		val title = message?.title ?: return
		// A title matching neither string keeps the previous target, which starts as
		// LLLeaveWordBoxFragment.
		if (title == "新贴文简讯") {
			thePushHelper.targetfragment = R.id.LLLeaveWordBoxFragment
		} else if (title == "新私信") {
			thePushHelper.targetfragment = R.id.messageFragment
		}
		val ctx = fragment.requireContext()
		if (ctx.isWSConnected()) {
			goClickNotify()
		}
	}

	override fun onTagsCallback(context: Context?, tags: Array<out String>?, operation: Int, errorCode: Int) {
		printInfo("接收tags的增改删查操作: $tags")
	}

	override fun onAliasCallback(context: Context?, alias: String?, operation: Int, errorCode: Int) {
		printInfo("接收alias的增改删查操作: $alias $operation $errorCode")
	}


}
