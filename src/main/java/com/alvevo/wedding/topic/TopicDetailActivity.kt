/*
 * Reads a DynamicTopicElementBean from the Intent and writes its title, description, poster count
 * and picture into both the header and the top bar. It hosts one DynamicFragment for the topic id
 * in a one-tab ViewPager. Callers open it through start(), which packs the topic and an optional
 * source; a source, when present, is reported to EventManager.
 */
package com.alvevo.wedding.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.NumberUtils
import com.alvevo.wedding.databinding.ActivityTopicDetailBinding
import com.alvevo.wedding.dynamic.DynamicPublishActivity
import com.alvevo.wedding.home.ui.DynamicFragment
import com.alvevo.wedding.home.ui.PagerSlidingFragment
import com.alvevo.wedding.live.model.DynamicTopicElementBean
import com.alvevo.wedding.statistics.EventManager

/**
 * One topic: its picture, name, description and number of posters on top, its dynamics below;
 * the add button publishes under it.
 */
class TopicDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityTopicDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTopicDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val topic = intent.getParcelableExtra<DynamicTopicElementBean>(EXTRA_TOPIC)
        // Covers both a missing extra and a topic without an id; in either case the screen closes
        // before any view is filled.
        if (topic?.id == null) {
            finish()
            return
        }
        // One string serves both title views; for example, title 旅行 gives #旅行.
        val title = "#" + topic.title
        binding.topicTitle.text = title
        binding.topicDetailTopbarTitle.text = title
        binding.topicDesc.text = topic.desc.orEmpty()
        // A missing count reads as 0; formatCount shapes the number and 人参与 follows it.
        val users = "${NumberUtils.formatCount(topic.users ?: 0L)}人参与"
        binding.topicUsers.text = users
        binding.topicDetailTopbarDetail.text = users
        FrescoImageLoader.getInstance().loadImage(binding.topicTopImg, topic.image, "")
        FrescoImageLoader.getInstance().loadImage(binding.topicDetailTopbarImg, topic.image, "")
        binding.topicBackImg.setOnClickListener { finish() }
        binding.topicDetailAddBtn.setOnClickListener { DynamicPublishActivity.startPublish(this, topic) }

        // Fragments and tab titles pair by position, so the two lists must keep the same length.
        val fragments = arrayListOf<Fragment>(DynamicFragment.newInstance(FROM, topic.id))
        binding.topicDetailViewPager.adapter =
            PagerSlidingFragment.ViewPagerAdapter(supportFragmentManager, fragments, arrayListOf("最新"))
        binding.topicDetailTabBar.setViewPager(binding.topicDetailViewPager)
        // start() with a null source stores a null extra, so no event is sent.
        intent.getStringExtra(EXTRA_SOURCE)?.let { EventManager.trackEventFrom("topic_detail_page", it) }
    }

    companion object {
        private const val EXTRA_TOPIC = "topic"
        private const val EXTRA_SOURCE = "source"
        private const val FROM = "话题页"

        @JvmStatic
        fun start(context: Context, topic: DynamicTopicElementBean, source: String?) {
            // No new-task flag is added, so context should be an Activity.
            context.startActivity(Intent(context, TopicDetailActivity::class.java).apply {
                putExtra(EXTRA_TOPIC, topic)
                putExtra(EXTRA_SOURCE, source)
            })
        }
    }
}
