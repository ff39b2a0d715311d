/*
 * Process-wide start-up. onCreate stores the instance in mContext, hooks the activity lifecycle
 * callbacks and the ringer-mode receiver, then runs initApp, which sets up the app environment,
 * the event bus, images, logging, IM and WeChat. The SDKs that read device data run in
 * initSdkAfterAgree. That happens at once when the privacy dialog is no longer needed, or later
 * through saveSubChannelInfo. The instance also hears ban events on the event bus and, through
 * onActivityResumed, keeps ActivityConstants pointing at the activity in front.
 */
package com.alvevo.wedding

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import com.alvevo.apm.VlogManager
import com.alvevo.subchannel.SubChannel
import com.alvevo.wedding.base.DeviceState
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.dispatch.model.BanInfoEvent
import com.alvevo.wedding.home.ui.MainActivityInvoker
import com.alvevo.wedding.login.TXOneKeyLoginManager
import com.alvevo.wedding.message.WedChatMsgListener
import com.alvevo.wedding.message.im.IMManager
import com.alvevo.wedding.message.tencentim.TIMKit
import com.alvevo.wedding.openinstall.OpenInstallManager
import com.alvevo.wedding.privacy.PrivatePolicyManager
import com.alvevo.wedding.unban.UnBanActivity
import com.alvevo.wedding.utils.RingerModeChangeReceiver
import com.alvevo.wedding.utils.YiDunUtils
import com.bralefen.env.AppEnv
import com.bralefen.finder.Finder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.utils.Utils
import com.bralefen.video_render.tencent.TXContants
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BaseApplication : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        @JvmField
        var mContext: BaseApplication? = null

        /**
         * Throws if called before onCreate has stored mContext; getContext behaves the same way.
         */
        @JvmStatic
        fun getInstance(): BaseApplication = mContext!!

        @JvmStatic
        fun getContext(): Context = mContext!!

        /**
         * Runs the start-up work again, for a process that the system brought back without it.
         */
        @JvmStatic
        fun reInitApp() {
            // Does nothing while mContext is null. initApp can run a second time because the
            // default EventBus install is wrapped in runCatching and registration is checked
            // first.
            mContext?.initApp()
        }
    }

    /**
     * True while none of the app's activities is started.
     */
    val isBackground: Boolean
        get() = AppEnv.isBackground()

    override fun onCreate() {
        super.onCreate()
        // Set before initApp, so code run during start-up can already reach getInstance and
        // getContext.
        mContext = this
        registerActivityLifecycleCallbacks(this)
        DeviceState.refresh(this)
        // Registered outside initApp, so reInitApp does not add a second receiver.
        registerReceiver(RingerModeChangeReceiver(), IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION))
        initApp()
    }

    private fun initApp() {
        val info = packageManager.getPackageInfo(packageName, 0)
        AppEnv.init(this, packageName, info.versionName, info.versionCode, "wedding")
        runCatching {
            // installDefaultEventBus throws once a default bus exists, as on a reInitApp call or
            // after EventBus.getDefault has run; runCatching lets start-up carry on in that case.
            EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).installDefaultEventBus()
        }
        // EventBus rejects a second registration of the same subscriber, so this check keeps
        // reInitApp from failing here.
        if (!EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.register(this)
        }
        FrescoImageLoader.init(this)
        VlogManager.init(this)
        TIMKit.init(this, TXContants.appId)
        // Custom IM messages (a call ringing among them) are heard from the start, before any screen.
        IMManager.setCustomMsgListener(WedChatMsgListener)
        WXAPIFactory.createWXAPI(this, AppConstants.wxAppId, true).registerApp(AppConstants.wxAppId)
        // The SDKs that read device data wait until the privacy policy is agreed.
        if (!PrivatePolicyManager.getInstance().needShowPrivacyDialog()) {
            initSdkAfterAgree()
        }
        // Set only after every step above has run, whether or not the agreement-gated SDKs were
        // started.
        AppEnv.initState = 1
    }

    private fun initSdkAfterAgree() {
        // The same channel is handed to both the YiDun set-up and Finder.
        val channel = AppEnv.getChannel()
        OpenInstallManager.init(this)
        YiDunUtils.initSdk(this, AppConstants.keyPartTwo, channel)
        TXOneKeyLoginManager.initSDK(this)
        // The login screen already waits for the config (ConfigGetEvent).
        GlobalConfigService().getConfig()
        @Suppress("UNCHECKED_CAST")
        Finder.init(this, channel, MainActivityInvoker.INSTANCE as () -> Unit, AppStringCallback(this) as (String) -> Unit)
    }

    /**
     * Called once the privacy policy is agreed: stores the sub channel and starts the SDKs that
     * waited for the agreement.
     */
    fun saveSubChannelInfo() {
        SubChannel.initChannel(0)
        initSdkAfterAgree()
    }

    /**
     * The fast login found the account banned: the ban appeal sheet opens over whatever is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BanInfoEvent) {
        // Skips the launch while UnBanActivity reports itself active, so repeated ban events do
        // not stack copies of it.
        if (!UnBanActivity.foregroundActive) {
            // The application context has no task of its own, so starting an activity from it
            // needs FLAG_ACTIVITY_NEW_TASK.
            startActivity(Intent(this, UnBanActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun onOaidReceived(oaid: String) {
        LogManager.getInstance().log("ByteDanceChannel", "oaid:$oaid")
        // The identifier is logged and then kept in Utils.oaid, where later readers pick it up.
        Utils.oaid = oaid
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Both the activity and its class name are refreshed on each resume, so they follow
        // whichever screen came to the front last; the other callbacks here leave them untouched.
        ActivityConstants.setCurrentActivity(activity)
        ActivityConstants.setCurrentActivityName(activity.javaClass.name)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
