package com.alvevo.wedding.live.model

import com.alvevo.wedding.party.model.ChatGroupInfoBean

/**
 * A party room in the party list.
 */
class PartyFeedBean(val chat_group: ChatGroupInfoBean) : FeedBean(FeedType.FEED_TYPE_PARTY.value)
