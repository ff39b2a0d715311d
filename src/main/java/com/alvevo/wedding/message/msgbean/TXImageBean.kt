/*
 * Mutable holder for an image message: its dimensions, path and three V2TIMImage variants, each
 * null until assigned.
 */
package com.alvevo.wedding.message.msgbean

import com.tencent.imsdk.v2.V2TIMImageElem

class TXImageBean(){
    var height: Int?=null

    var path: String?=null

    var small: V2TIMImageElem.V2TIMImage?=null

    var width: Int?=null

    var big: V2TIMImageElem.V2TIMImage?=null

    var origin: V2TIMImageElem.V2TIMImage?=null
}
