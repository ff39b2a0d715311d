/*
 * Binds one recommended-user row: the name, verification icons, profile summary, avatar and a
 * right-hand action button. The button either opens a message or sends a greeting, depending on
 * the bean's sixin flag. Row clicks and operator actions go to the UserRecommendClickListener, and
 * greetings go through the shared CPSayHelloHelper. update runs on each bind, because it stores
 * the item used by the row click and attaches the action listener again. Each action also logs a
 * tracking event with the current user's uid and the row user's uid.
 */
package com.alvevo.wedding.message.ui.half

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.cp.CPSayHelloHelper
import com.alvevo.wedding.databinding.UserRecommendItemBinding
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.UserItemBean
import com.ralratra.laiyu.R

import java.util.HashMap

class UserRecommendViewHolder(val binding: UserRecommendItemBinding,
                              val recommendListener: UserRecommendClickListener,
                              val sayHelloHelper: CPSayHelloHelper) : BaseViewHolder(binding.root) {

    /**
     * This stays null until the first update, so a row click before that passes null to the
     * listener.
     */
    private var item: UserItemBean? = null

    init {
        binding.root.setOnClickListener {
            recommendListener.onUserClick(item)
        }
    }

    fun update(feedBean: UserItemBean) {
        this.item = feedBean
        binding.tvRecommendNickname.setText(feedBean.nickname)
        binding.userVerifyView.updateVerifyIcons(false, feedBean.isNameVerified, feedBean.isZhenrenVerified);
        binding.descTv.setText(UserManager.instance.formatProfileSummary(feedBean.age, feedBean.location, feedBean.height))
        // A null gender counts as not male. Otherwise the value is compared with the ordinal of
        // Gender.MALE.
        val isMale = feedBean.gender != null && feedBean.gender == Gender.MALE.ordinal
        binding.avatar.setAvatar(UserAvatarBean(toMiddleImageUrl(feedBean.avatar), isMale, false, 0, false, null, false, false))
        // On the current user's own row the action is hidden, and the method returns before any
        // action listener is set.
        if (TextUtils.equals(feedBean.uid, UserUtils.getUserUid())) {
            binding.recommendRightAction.visibility = View.GONE
            return
        } else {
            binding.recommendRightAction.visibility = View.VISIBLE
        }
        if (feedBean.sixin) {
            binding.recommendRightActionValue.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_icon_shouye_sixin_n, 0, 0);
            binding.recommendRightActionValue.setText(R.string.sixin)
        } else {
            binding.recommendRightActionValue.setText(R.string.say_hello)
            binding.recommendRightActionValue.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_icon_shouye_dashan_n, 0, 0);
        }

        binding.recommendRightAction.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // sixin is read at click time. After a greeting succeeds, the next tap therefore
                // takes this message branch.
                if (feedBean.sixin) {
                    recommendListener.onOperatorClick(feedBean.toOperatorBean())
                    val params = HashMap<String, String>()
                    params["anchor"] = UserUtils.getUserUid()
                    params["sender"] = feedBean.uid
                    EventManager.trackEventWithParams("livingroom_recommend_message" ,params)

                } else {
                    // The callback may run later. On success it sets sixin on the shared bean, so
                    // the row shows the message label if it is bound again.
                    sayHelloHelper.checkAndSayHello(feedBean.uid, "列表_搭讪") {
                        if (it?.success == true) {
                            feedBean.sixin = true;
                            // This is an identity check because the holder may have been recycled
                            // for another user before the callback runs. The views change only if
                            // they still show this bean.
                            if (item === feedBean) {
                                binding.recommendRightActionValue.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_icon_shouye_sixin_n, 0, 0);
                                binding.recommendRightActionValue.setText(R.string.sixin)
                            }
                            // For male users, the chat opens right after a successful greeting.
                            if (UserManager.instance.isMale()) {
                                recommendListener.onOperatorClick(feedBean.toOperatorBean())
                            }
                        }
                    }
                    // This event is logged as soon as the greeting is started, whatever its
                    // result.
                    val params = HashMap<String, String>()
                    params["anchor"] = UserUtils.getUserUid()
                    params["sender"] = feedBean.uid
                    EventManager.trackEventWithParams("livingroom_recommend_dazhaohu" ,params)

                }
            }
        })

    }

    companion object {
        /**
         * The row is inflated without attaching it to the parent, and RecyclerView attaches it
         * itself.
         */
        fun create(parent: ViewGroup, recommendListener: UserRecommendClickListener, sayHelloHelper: CPSayHelloHelper): UserRecommendViewHolder {
            val binding = UserRecommendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return UserRecommendViewHolder(binding, recommendListener, sayHelloHelper)
        }
    }
}
