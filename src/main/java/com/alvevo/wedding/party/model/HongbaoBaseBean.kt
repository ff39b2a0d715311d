package com.alvevo.wedding.party.model

import com.alvevo.wedding.user.model.UserItemBean

/**
 * 红包结果列表的一行，type 为 HongbaoResultType 的 ordinal
 */
open class HongbaoBaseBean(val type: Int = HongbaoResultType.NORMAL.ordinal)

/** 发红包的人与祝福语 */
class HongbaoUserBean(val user: UserItemBean, val wish: String) : HongbaoBaseBean(HongbaoResultType.TOP_USER.ordinal)

/** 我抢到的金币 */
class HongbaoMyResultBean(val amount: Long) : HongbaoBaseBean(HongbaoResultType.MY_RESULT.ordinal)

/** 已领取 num 个，共 total 个 */
class HongbaoGOTBean(val num: Int, val total: Int?) : HongbaoBaseBean(HongbaoResultType.HAD_GOT.ordinal)

/** 一个领取人：抢到的金币，max 为手气最佳 */
class RedPacketOpenInfoBean(
    val user: UserItemBean? = null,
    val amount: Long? = null,
    val max: Boolean? = null
) : HongbaoBaseBean(HongbaoResultType.NORMAL.ordinal)

/** 抢红包与查看红包的结果：status 为 RedPackageStatus 的 ordinal，my_amount 为我抢到的金币 */
class RedPacketInfoBean(
    val status: Int? = null,
    val my_amount: Long? = null,
    val count: Int? = null,
    val list: List<RedPacketOpenInfoBean>? = null
)
