/*
 * Plays gift effects in a live room. addGift sends video gifts into a one-at-a-time queue and
 * every other gift onto two RepeatGiftView slots that show a running count. A queued video gift
 * has GiftVideoManager load its effect, and onDownloadSuccess shows it through a GiftWidget on the
 * gift texture view. The widget listener's success or error callback, or a failed download, calls
 * scheduleNext. scheduleNext frees the playing flag and posts MSG_LOOP_NEXT, and handling that
 * message starts the next pending gift. Both repeat views get the same repeat list and map in
 * init.
 */
package com.alvevo.wedding.gift

import android.os.Message
import android.text.TextUtils
import android.view.View
import com.bralefen.base.WeakHandler
import com.bralefen.utils.LivingLog
import com.bralefen.video_render.engine.TargetScreenSurface
import com.bralefen.video_render.engine.VideoRenderEngine
import com.bralefen.video_render.views.RenderTextureView
import com.bralefen.video_render.widget.GiftWidget
import com.alvevo.wedding.gift.model.GiftResBean
import com.alvevo.wedding.gift.ui.RepeatGiftInfo
import com.alvevo.wedding.gift.ui.RepeatGiftView
import com.alvevo.wedding.live.WidgetZorder
import com.alvevo.wedding.message.msgbean.MsgGiftBean
import com.ralratra.laiyu.R
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class GiftEffectManager(rootView: View) : WeakHandler.IHandler, GiftVideoManager.OnDownloadPngListener {
    companion object {
        private const val TAG = "GiftEffectManager"
        /**
         * Message that pulls the next pending video gift. It is removed before each send, so at
         * most one is waiting in the handler.
         */
        private const val MSG_LOOP_NEXT = 505
    }

    private var giftWidget: GiftWidget? = null
    /**
     * Extra payload of the video gift now loading or showing. It goes to bigGiftListener at start
     * and end, then is cleared.
     */
    private var extraData: Any? = null
    private var bigGiftListener: BigGiftExtraListener? = null
    /**
     * Repeat entries that could not be shown because both repeat views were busy.
     */
    private val repeatGiftInfos = LinkedList<RepeatGiftInfo>()
    //按key保存重复礼物信息
    private val repeatGiftInfoMap: HashMap<String, RepeatGiftInfo> = HashMap()
    /**
     * Running count per repeat key. For example, a third gift with the same key and a non-empty
     * repeatId gets count 3.
     */
    private val repeatCountMap: HashMap<String, Int> = HashMap(100)
    private val repeatGiftView1: RepeatGiftView = rootView.findViewById(R.id.repeat_gift_view_1)
    private val repeatGiftView2: RepeatGiftView = rootView.findViewById(R.id.repeat_gift_view_2)
    private val giftRenderView: RenderTextureView = rootView.findViewById(R.id.gift_render)
    /**
     * Video gifts waiting for the playing flag. Only-animation gifts go to the head.
     */
    private val pendingGifts = LinkedList<MsgGiftBean>()
    /**
     * Acts as the single-play lock. playGift sets it. scheduleNext, onDownloadFailed or reset clears it.
     */
    private val playing = AtomicBoolean(false)
    private val handler  = WeakHandler(this)
    /**
     * When false, playGift skips the repeat counter for video gifts.
     */
    private var repeatEnabled: Boolean = true

    init {
        repeatGiftView1.setRepeatGiftData(repeatGiftInfos, repeatGiftInfoMap)
        repeatGiftView2.setRepeatGiftData(repeatGiftInfos, repeatGiftInfoMap)
    }

    private val giftWidgetListener = GiftWidgetListener()

    /**
     * Success and error are handled alike: end the big-gift callback, drop extraData, and advance
     * the queue.
     */
    inner class GiftWidgetListener : GiftWidget.GiftListener {
        private var currentKey: String? = null

        override fun onShowStart() {
            LivingLog.e(TAG, "onShowStart")
            extraData?.let {
                bigGiftListener?.onBigGiftStart(it)
            }
        }

        override fun onShowSuccessed() {
            extraData?.let {
                bigGiftListener?.onBigGiftEnd(it)
            }
            extraData = null
            scheduleNext()
            LivingLog.e(TAG, "onShowSuccessed")
        }

        override fun onGiftBestTime() {
            LivingLog.e(TAG, "onGiftBestTime")
        }

        override fun onShowError() {
            extraData?.let {
                bigGiftListener?.onBigGiftEnd(it)
            }
            extraData = null
            scheduleNext()
            LivingLog.e(TAG, "onShowError")
        }

        fun setCurrentKey(key: String?) {
            this.currentKey = key
        }
    }

    private fun showGift(path: String, repeat: Int?, giftType: GiftWidget.GiftType?) {
        val screen = arrayOf<TargetScreenSurface>(giftRenderView.getTargetSurface())
        giftWidgetListener.setCurrentKey(path)
        // Detaches the previous widget so its late callbacks no longer reach the shared listener
        // and advance the queue a second time.
        giftWidget?.setGiftListener(null)
        giftWidget = GiftWidget(giftWidgetListener, WidgetZorder.gift.ordinal)
        var repeat = repeat
        // A null or zero repeat from the resource bean becomes 1, so the effect plays once.
        if(repeat == null || repeat == 0){
            repeat = 1
        }
        giftWidget?.setLoop(false)
        giftWidget?.show(giftType, screen, path, repeat, giftRenderView.getRenderSize(), 3000L)
    }

    /**
     * After queueing, it tries the head at once. If a gift is already playing, the bean waits
     * until scheduleNext posts MSG_LOOP_NEXT.
     */
    private fun enqueueVideoGift(bean: MsgGiftBean) {
        if (bean.onlyAnim) {
            pendingGifts.addFirst(bean)
        } else {
            pendingGifts.addLast(bean)
        }
        pendingGifts.peek()?.let {
            if (playGift(it)) {
                pendingGifts.poll()
            }
        }
    }

    //显示重复礼物
    private fun showRepeatGift(bean: MsgGiftBean) {
        if (bean.gift == null) return
        //用当前时间生成一个id
        //这里repeat 传 1;
        bean.repeatId = java.lang.System.currentTimeMillis().toString()
        val info = RepeatGiftInfo(bean)
        val avail2: RepeatGiftView? = findAvailableView(info)
        if (avail2 != null) {
            avail2.showGift(bean, 1)
            avail2.startShow()
        } else {
            // With both views busy, the entry goes to the front of the backlog rather than the
            // end.
            info.updateCount(1)
            repeatGiftInfos.addFirst(info)
        }
    }

    @Synchronized
    private fun addRepeatGift(bean: MsgGiftBean) {
        if (bean.gift == null) return
        val info = RepeatGiftInfo(bean)
        var num: Int
        val key = info.key
        var count: Int?
        count = repeatCountMap[key]
        if (count == null) {
            num = 1
        }else{
            num = count + 1
        }

        if (TextUtils.isEmpty(bean.repeatId)) {
            num = 1
        }
        else {
            //设置同类型的礼物多少个
            repeatCountMap[key] = num
        }
        val avail: RepeatGiftView? = findAvailableView(info)
        if (avail != null) {
            avail.showGift(bean, num)
            avail.startShow()
        } else {
            // The backlog keeps one entry per key. A later gift with the same key only updates
            // that entry's count.
            var cachedInfo = repeatGiftInfoMap[key]
            if (cachedInfo == null) {
                cachedInfo = RepeatGiftInfo(bean)
                repeatGiftInfos.add(cachedInfo)
                repeatGiftInfoMap[cachedInfo.key] = cachedInfo
            }
            cachedInfo.updateCount(num)
        }
    }

    /**
     * A view already showing the same gift wins over an idle one, so counts keep adding up in
     * place. View 1 is tried before view 2 at each step.
     */
    private fun findAvailableView(info: RepeatGiftInfo): RepeatGiftView? {
        return if (repeatGiftView1.isSameGift(info)) {
            repeatGiftView1
        } else if (repeatGiftView2.isSameGift(info)) {
            repeatGiftView2
        } else if (repeatGiftView1.isIdle()) {
            repeatGiftView1
        } else if (repeatGiftView2.isIdle()) {
            repeatGiftView2
        } else {
            null
        }
    }

    private fun clearAll() {
        repeatGiftInfos.clear()
        repeatGiftView1.reset()
        repeatGiftView2.reset()
        repeatCountMap.clear()
        repeatGiftInfoMap.clear()
    }

    /**
     * Returns false without touching the bean while another gift holds the flag. The caller then
     * leaves the bean at the queue head.
     */
    private fun playGift(bean: MsgGiftBean): Boolean {
        if (playing.get()) return false
        //获取锁
        playing.set(true)
        if (repeatEnabled && !bean.onlyAnim) {
            //增加礼物数目
            showRepeatGift(bean)
        }
        if (bean.gift.isVideoGift) {
            extraData = bean.extraData
            GiftVideoManager.getInstance().loadGiftAsync(bean.gift.effect, this)
        } else {
            // Without a video effect there is nothing to wait for, so the flag is released and the
            // next gift is posted at once.
            scheduleNext()
        }
        return true
    }

    /**
     * Polls the bean only after playGift accepted it, so a refused gift stays first in line.
     */
    private fun playNextGift() {
        //判断锁有没有被占
        if (playing.get()) return
        pendingGifts.peek()?.let {
            if (playGift(it)) {
                pendingGifts.poll()
            }
        }
    }

    /**
     * Order matters. The flag is cleared before the send, so the posted playNextGift finds it
     * free.
     */
    private fun scheduleNext() {
        //清空消息
        handler.removeMessages(MSG_LOOP_NEXT)
        //释放锁，将playing设置为false
        playing.set(false)
        //发送消息，处理下一个礼物
        handler.sendEmptyMessage(MSG_LOOP_NEXT)
    }

    override fun onDownloadSuccess(resBean: GiftResBean?, filePath: String?) {
        LivingLog.e(TAG, "load success, filePath: $filePath")
        // Only a non-null path and bean lead to showGift. The widget callbacks then advance the
        // queue.
        if (filePath != null) {
            //展示礼物
            resBean?.let {
                showGift(filePath, it.repeat, it.convertRenderType())
            }
        }
    }

    override fun onDownloadFailed(bean: GiftResBean?) {
        // Clears the lock and posts MSG_LOOP_NEXT so the next queued gift starts.
        scheduleNext()
        LivingLog.e(TAG, "load failed, filePath: $bean")
    }

    /**
     * Drops any duplicate MSG_LOOP_NEXT before starting the next gift.
     */
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            MSG_LOOP_NEXT -> {
                handler.removeMessages(MSG_LOOP_NEXT)
                playNextGift()
            }
        }
    }

    /**
     * Routing is decided only by isVideoGift.
     */
    fun addGift(msgGiftBean: MsgGiftBean) {
        if (msgGiftBean.gift.isVideoGift) {
            enqueueVideoGift(msgGiftBean)
        } else {
            addRepeatGift(msgGiftBean)
        }
    }

    /**
     * Clears state first, then releases the render view that showGift draws on.
     */
    fun release() {
        reset()
        giftRenderView.release()
    }

    /**
     * Repeat state, extraData and the playing flag are cleared here. pendingGifts are left as
     * they are.
     */
    fun reset() {
        clearAll()
        extraData = null
        giftWidget?.let {
            it.setGiftListener(null)
            VideoRenderEngine.instance.removeWidget(it, true)
        }
        playing.set(false)
    }

    fun setRepeatEnabled(enable: Boolean) {
        repeatEnabled = enable
    }

    fun setBigGiftListener(listener: BigGiftExtraListener?) {
        this.bigGiftListener = listener
    }
}
