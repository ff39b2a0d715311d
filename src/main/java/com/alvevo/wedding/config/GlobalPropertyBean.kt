package com.alvevo.wedding.config

/**
 * 通用配置
 */
data class GlobalPropertyBean(val hitch_dur: HitchDurBean?, val busy: BusyBean?) {

}
