/*
 * Shows a list of greeting rows (text, audio, title, empty) and plays audio greetings through one
 * shared player. The row type picks both the view holder and how it is bound. Audio rows report
 * taps back through onGreetItemClick, which toggles the bean's isPlay flag and stops or starts
 * playback. playingBean is the shared state: download, completion and error callbacks reset a row
 * only while it is still the current one. releasePlayer releases the player and clears its
 * listeners.
 */
package com.alvevo.wedding.setting.view

import android.app.Activity
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.ViewGroup
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.FileUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.message2.IMAudioPlayer
import com.alvevo.wedding.setting.model.DazhaohuSettingViewModel
import com.alvevo.wedding.setting.model.GreetInfoBean
import com.alvevo.wedding.setting.model.GreetType
import java.io.File

class DazhaohuListAdapter(loadingClickListener: AdapterLoadingView.Listener, context: Activity,
                          private val viewModel: DazhaohuSettingViewModel
) :
    ListAdapter<GreetInfoBean>(loadingClickListener, context), DazhaohuItemListener {
    /**
     * A single player serves every audio row, so starting a new greeting goes through stopPlayback
     * first.
     */
    private val audioPlayer = IMAudioPlayer()
    /**
     * The bean whose audio is playing or downloading, or null when idle; callbacks compare against
     * it so they ignore rows the user has since left.
     */
    private var playingBean: GreetInfoBean? = null
    init {
        audioPlayer.preparedListener = (MediaPlayer.OnPreparedListener {

        })

        audioPlayer.completionListener = (object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(p0: MediaPlayer?) {
                // The reset happens only while the flag is still set, so a row already stopped by
                // a tap is not refreshed a second time.
                if(playingBean?.audio?.isPlay == true){
                    playingBean?.audio?.isPlay = false
                    playingBean = null
                    notifyDataSetChanged()
                }
            }
        })
        audioPlayer.errorListener = (object : MediaPlayer.OnErrorListener{
            override fun onError(p0: MediaPlayer?, p1: Int, p2: Int): Boolean {
                if(playingBean?.audio?.isPlay == true){
                    playingBean?.audio?.isPlay = false
                    playingBean = null
                    notifyDataSetChanged()
                }
                // Returning false makes MediaPlayer also call the completion listener, which then
                // finds isPlay cleared and playingBean null and does nothing.
                return false
            }
        })
    }

    fun releasePlayer() {
        audioPlayer.release2()
        audioPlayer.preparedListener = null
        audioPlayer.errorListener = null
        audioPlayer.completionListener = null
    }

    /**
     * Clears the flag, stops by cached path and returns true if something was current; it does not
     * refresh the list, so callers call notifyDataSetChanged. If playingBean has no audio, it
     * stays set and false is returned.
     */
    fun stopPlayback(): Boolean {
        playingBean?.audio?.let {
            it.isPlay = false
            it.path?.let { path ->
                audioPlayer.stopAudio(path)
            }
            playingBean = null
            return true
        }
        return false
    }

    private fun playGreetAudio(info: GreetInfoBean) {
        if(info.audio == null) {
            ToastUtils.showToast(AppEnv.getContext(), "没有语音数据")
            return
        }
        // Set before any download starts so the download callbacks can tell whether another row
        // took over meanwhile.
        playingBean = info
        var filePath = info.audio?.path
        // With no cached path, one is built from the URL's file name inside the audio cache
        // directory and stored on the bean, so the next tap finds the file and skips the download.
        if (TextUtils.isEmpty(filePath)) {
            val saveFileName = StringUtils.fileNameFromUrl(info.audio?.url)
            filePath = FileUtils.getAudioCachePath() + saveFileName
            info.audio?.path = filePath
        }
        if (File(filePath!!).exists()) {
            audioPlayer.playAudio(filePath);
        } else {
            val downloader = CustomAudioDownload(info.audio?.url!!, filePath)
            downloader.startDownload(object : CustomAudioDownloadListener {
                override fun onDownloadSuccess(path: String) {
                    // Identity check: if the user tapped another row while this file downloaded,
                    // the result is not played.
                    if (playingBean !== info) return
                    audioPlayer.playAudio(path);
                }

                override fun onDownloadFailed() {
                    LogManager.getInstance().log("custom_audio", "download failed")
                    if (playingBean !== info) return
                    info.audio?.isPlay = false
                    playingBean = null
                    notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * 类型取自GreetType的序号，为空时为UNSPECIFIED
     * -1 标题 -2 空
     */
    override fun getListItemViewType(position: Int): Int {
        return getItems()[position].type ?: GreetType.UNSPECIFIED.ordinal
    }

    override fun onBindListViewHolder(holder: BaseViewHolder, position: Int) {
        val entity = getItems()[position]
        // Type and holder class must both match; any other pairing binds nothing.
        if (entity.type == GreetType.TEXT.ordinal && holder is DazhaohuItemViewHolder) {
            holder.bindGreetInfo(entity)
        } else if (entity.type == GreetType.AUDIO.ordinal && holder is DazhaohuAudioItemViewHolder) {
            holder.bindAudioInfo(entity)
        } else if (entity.type == -1 && holder is DazhaohuTitleViewHolder) {
            holder.bindTitle(entity)
        }else if(entity.type == -2 && holder is DazhaohuEmptyViewHolder) {
            holder.bindEmptyInfo(entity)
        }
    }

    override fun onCreateListViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == GreetType.TEXT.ordinal) {
            DazhaohuItemViewHolder.newInstance(parent, viewModel)
        } else if (viewType == GreetType.AUDIO.ordinal) {
            DazhaohuAudioItemViewHolder.newInstance(parent, viewModel, this)
        }else if(viewType == -1){
            DazhaohuTitleViewHolder.newInstance(parent)
        }else if(viewType == -2){
            DazhaohuEmptyViewHolder.newInstance(parent)
        }else  {
            DazhaohuItemViewHolder.newInstance(parent, viewModel)
        }
    }

    override fun onGreetItemClick(info: GreetInfoBean) {
        if(info.type == GreetType.AUDIO.ordinal) {
            // Tapping the playing row stops it. Tapping row B while A plays stops A, clears
            // A.isPlay, sets B.isPlay and starts B.
            if(info.audio?.isPlay == true){
                info.audio?.isPlay = false
                stopPlayback()
            }else {
                stopPlayback()
                info.audio?.isPlay = true
                playGreetAudio(info)
            }
            // A single full refresh redraws the play state of both the old and the new row.
            notifyDataSetChanged()
        }
    }

    companion object
}
