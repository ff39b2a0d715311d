/*
 * Screen for writing and publishing a dynamic with text, pictures or one video, and an optional
 * topic. The view model owns the content type, topic, publishing state and result; this activity
 * observes them. showContent swaps the picture or video panel into the main layout whenever the
 * type changes. Photos or a video passed at launch, and later picker results from
 * onActivityResult, are handed to the current panel the same way. Publishing validates the text,
 * lets the panel refresh, calls the view model, and on success finishes the screen.
 */
package com.alvevo.wedding.dynamic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.alvevo.ViewModelProviders
import com.bralefen.album.beans.PhotoItem
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.databinding.ActivityDynamicPublishBinding
import com.alvevo.wedding.dynamic.model.DynamicPublishViewModel
import com.alvevo.wedding.dynamic.ui.ContentPublish
import com.alvevo.wedding.dynamic.ui.ContentPublishPicture
import com.alvevo.wedding.dynamic.ui.ContentPublishVideo
import com.alvevo.wedding.dynamic.ui.DynamicTopicSelectDialog
import com.alvevo.wedding.dynamic.ui.PublishContentType
import com.alvevo.wedding.dynamic.ui.TopicSelectListener
import com.alvevo.wedding.live.model.DynamicTopicElementBean
import com.alvevo.wedding.statistics.EventManager

/**
 * Writes a dynamic: text, pictures or one video, a topic. Opened with the pictures or the video
 * picked before, or empty.
 */
class DynamicPublishActivity : BaseActivity() {

    private lateinit var binding: ActivityDynamicPublishBinding
    private lateinit var viewModel: DynamicPublishViewModel
    private var content: ContentPublish? = null
    /**
     * -1 matches no content type, so the first showContent call always builds a panel.
     */
    private var contentType = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDynamicPublishBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProviders.of(this).get(DynamicPublishViewModel::class.java)
        binding.topBar.setTitle("发布动态")

        // The observer and the direct call below can both call showContent; the equality check
        // there keeps a repeated type from rebuilding the panel.
        viewModel.contentTypeData().observe(this, Observer { showContent(it) })
        // Placed before the type is read on the next line, so any change updateVideo makes to that
        // type is seen there.
        intent.getParcelableExtra<PhotoItem>(EXTRA_VIDEO)?.let { viewModel.updateVideo(it) }
        // With no type set yet, the picture panel is used.
        showContent(viewModel.contentTypeData().value ?: PublishContentType.TYPE_IMAGE.ordinal)
        // Launch extras are handed to the new panel with the same source tag as a picker result,
        // so photos picked before opening are taken like photos picked later.
        if (intent.hasExtra(EXTRA_PHOTOS) || intent.hasExtra(EXTRA_VIDEO)) {
            content?.handleResult(this, intent, "from_album")
        }
        // A topic from startPublish pre-fills the topic; with no topic extra, nothing is set and
        // the label shows the default text.
        intent.getParcelableExtra<DynamicTopicElementBean>(EXTRA_TOPIC)?.let { viewModel.topicData.value = it }

        viewModel.topicData.observe(this, Observer { topic ->
            binding.topicText.text = if (topic == null) "选择话题" else "#" + topic.title
            binding.topicDelete.visibility = if (topic == null) View.GONE else View.VISIBLE
        })
        val topicListener = object : TopicSelectListener {
            override fun onTopicSelected(topicItem: DynamicTopicElementBean) {
                viewModel.topicData.value = topicItem
            }
        }
        // A topic dialog restored after a rotation gets the listener back.
        (supportFragmentManager.findFragmentByTag("topic_select") as? DynamicTopicSelectDialog)?.listener = topicListener
        binding.topicContainer.setOnClickListener {
            DynamicTopicSelectDialog(topicListener).show(supportFragmentManager, "topic_select")
        }
        binding.topicDelete.setOnClickListener { viewModel.topicData.value = null }

        binding.commitButton.setOnClickListener {
            // A null text becomes an empty string, so the check below gets a non-null value.
            val text = binding.contentInput.text?.toString().orEmpty()
            if (viewModel.isEmpty(text)) {
                ToastUtils.showToast(AppEnv.getContext(), "请输入动态内容")
                return@setOnClickListener
            }
            // The panel refreshes before publish is called, so publish runs after the panel has
            // updated.
            content?.refresh()
            viewModel.publish(text, null)
        }
        // The button is enabled again for both false and null, and is disabled only while the
        // value is true.
        viewModel.publishingData.observe(this, Observer { binding.commitButton.isEnabled = it != true })
        viewModel.publishResultData.observe(this, Observer { result ->
            result.either({ failure ->
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
            }, {
                ToastUtils.showToast(AppEnv.getContext(), "发布成功")
                // Tracking happens only when the launch carried a source; startPublish sets none,
                // so publishes opened that way are not tracked.
                intent.getStringExtra(EXTRA_FROM)?.let { from -> EventManager.trackEventFrom("home_trends_publish", from) }
                finish()
            })
        })
    }

    private fun showContent(type: Int) {
        // The equality check returns early so the current panel and its state are kept when the
        // same type arrives again.
        if (type == contentType) {
            return
        }
        contentType = type
        content?.reset()
        binding.mainLayout.removeAllViews()
        // Any type other than the video ordinal gets the picture panel. For example,
        // TYPE_IMAGE.ordinal and an unknown value both give ContentPublishPicture.
        content = if (type == PublishContentType.TYPE_VIDEO.ordinal) ContentPublishVideo() else ContentPublishPicture()
        content?.attach(binding.mainLayout)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and results without data are ignored, so the panel only sees real
        // selections.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            REQUEST_PHOTOS -> content?.handleResult(this, data, "from_album")
            REQUEST_VIDEO -> {
                // The picked video goes to the view model before the panel handles the same data,
                // matching the order used at launch.
                data.getParcelableExtra<PhotoItem>(EXTRA_VIDEO)?.let { viewModel.updateVideo(it) }
                content?.handleResult(this, data, "from_album")
            }
        }
    }

    companion object {
        private const val EXTRA_PHOTOS = "pending_publish"
        private const val EXTRA_VIDEO = "pending_publish_video"
        private const val EXTRA_TOPIC = "publish_topic"
        private const val EXTRA_FROM = "key_from"
        /**
         * Request codes that onActivityResult uses to tell photo and video picker results apart.
         */
        private const val REQUEST_PHOTOS = 10001
        private const val REQUEST_VIDEO = 10004

        @JvmStatic
        fun startPublish(activity: Activity, topic: DynamicTopicElementBean? = null) {
            // A null topic still adds the key, but getParcelableExtra then returns null, so no
            // topic is set.
            activity.startActivity(Intent(activity, DynamicPublishActivity::class.java).putExtra(EXTRA_TOPIC, topic))
        }

        @JvmStatic
        fun startWithPhotos(activity: Activity, photos: ArrayList<PhotoItem>, bucketId: String?, bucketPosition: Int, from: String?) {
            activity.startActivity(Intent(activity, DynamicPublishActivity::class.java).apply {
                putParcelableArrayListExtra(EXTRA_PHOTOS, photos)
                // The bucket id and position are passed along with the photos under their own
                // keys; this activity does not read them itself.
                putExtra("selected_buckets", bucketId)
                putExtra("selected_bucket_position", bucketPosition)
                putExtra(EXTRA_FROM, from)
            })
        }

        @JvmStatic
        fun startWithVideo(activity: Activity, video: PhotoItem, from: String?) {
            activity.startActivity(Intent(activity, DynamicPublishActivity::class.java).apply {
                putExtra(EXTRA_VIDEO, video)
                putExtra(EXTRA_FROM, from)
            })
        }
    }
}
