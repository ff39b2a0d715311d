/*
 * Describes one parcelable gift resource with file url, checksum and repeat count; its type code
 * decides whether isVideoGift is true and which render type the gift widget gets.
 */
package com.alvevo.wedding.gift.model

import android.os.Parcelable
import com.bralefen.video_render.widget.GiftWidget
import kotlinx.android.parcel.Parcelize

/**
 * 礼物素材
 */
@Parcelize
data class GiftResBean(
    val resource_id:String?,
    val type:Int,
    val biz_id:String?,
    val file_url:String?,
    val repeat:Int?,
    val checksum:String?
) :Parcelable{
    fun isVideoGift():Boolean {
        return type == 4 //4-video_h264
    }

    fun convertRenderType():GiftWidget.GiftType {
        return when(type) {
            4->GiftWidget.GiftType.Gift_VideoH264
            else->GiftWidget.GiftType.Gift_VideoH264
        }
    }
}
