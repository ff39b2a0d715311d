package com.alvevo.wedding.message2

//礼物
data class PointCloudBean(
    val point : String?
    , val receiver_point : String?
    , val point_type : Int?
    , val gift_icon : String?
    , val icon_type : Int?
    , val msg_key : String?
    , val need_reflect : Boolean? ):BaseCloudCustomBean()
