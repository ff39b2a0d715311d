/*
 * Response model for the sweet-friends list, parsed by SweetListRequest; every field is nullable.
 */
package com.alvevo.wedding.message.tencentim.sweet

import com.alvevo.wedding.friends.model.FriendInfoBean

data class SweetListBean(val list: List<FriendInfoBean>?,
                         val more:Boolean?,
                         val next:String?)
