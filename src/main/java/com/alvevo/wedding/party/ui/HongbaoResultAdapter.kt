/*
 * Turns the red-packet result list into four kinds of rows. getItemType reads the type stored on
 * each bean. onCreateItemHolder matches that type against HongbaoResultType ordinals to inflate
 * the matching binding and holder. onBindItemHolder then pairs the holder class with the bean
 * class before calling bind. A type value matching none of the three named ordinals becomes a
 * normal opener row.
 */
package com.alvevo.wedding.party.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.ItemHongbaoHadGotBinding
import com.alvevo.wedding.databinding.ItemHongbaoMyResultBinding
import com.alvevo.wedding.databinding.ItemHongbaoNormalBinding
import com.alvevo.wedding.databinding.ItemHongbaoTopuserBinding
import com.alvevo.wedding.party.model.HongbaoBaseBean
import com.alvevo.wedding.party.model.HongbaoGOTBean
import com.alvevo.wedding.party.model.HongbaoMyResultBean
import com.alvevo.wedding.party.model.HongbaoResultType
import com.alvevo.wedding.party.model.HongbaoUserBean
import com.alvevo.wedding.party.model.RedPacketOpenInfoBean

class HongbaoResultAdapter(
    loadingClickListener: AdapterLoadingView.Listener,
    context: Context
) : ListAdapter<HongbaoBaseBean>(loadingClickListener, context) {

    override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // For example, a type equal to TOP_USER.ordinal gives a HongbaoTopHolder, while any other
        // unmatched value, including an unknown one, falls to the else branch.
        return when (viewType) {
            HongbaoResultType.TOP_USER.ordinal -> {
                val binding =
                    ItemHongbaoTopuserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HongbaoTopHolder(binding)
            }

            HongbaoResultType.MY_RESULT.ordinal -> {
                val binding =
                    ItemHongbaoMyResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HongbaoMyResultHolder(binding)
            }

            HongbaoResultType.HAD_GOT.ordinal -> {
                val binding =
                    ItemHongbaoHadGotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HongbaoGotHolder(binding)
            }

            else -> {
                val binding =
                    ItemHongbaoNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HongbaoNormalHolder(binding)
            }
        }
    }

    override fun getItemType(position: Int): Int {
        // The view type comes from the bean's own type field, not its class, so that field must
        // agree with the bean class checked in onBindItemHolder.
        return getItems()[position].type
    }

    override fun onBindItemHolder(holder: BaseViewHolder, position: Int) {
        val item = getItems()[position]
        // Both checks must pass. If a bean's type and class disagree, no branch matches and the
        // row is left with whatever content it already had.
        if (holder is HongbaoTopHolder && item is HongbaoUserBean) {
            holder.bind(item)
        } else if (holder is HongbaoMyResultHolder && item is HongbaoMyResultBean) {
            holder.bind(item)
        } else if (holder is HongbaoGotHolder && item is HongbaoGOTBean) {
            holder.bind(item)
        } else if (holder is HongbaoNormalHolder && item is RedPacketOpenInfoBean) {
            holder.bind(item)
        }
    }
}
