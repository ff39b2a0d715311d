package com.alvevo.wedding.home.request

/**
 * 关系网信息
 */
data class RelationInfoBean(
        val friends: Int?,  // 朋友数量
        val follow: Int?,  // 关注数量
        val fans: Int?  //粉丝数量
)
