/*
 * Holds up to three nullable link items; each stays null unless assigned.
 */
package com.alvevo.wedding.home.viewmodel

import com.alvevo.wedding.config.UrlItemBean

class MineServerBean {
    var invite: UrlItemBean? = null
    //人脉
    var renmai: UrlItemBean? = null
    //任务中心
    var task: UrlItemBean? = null

}
