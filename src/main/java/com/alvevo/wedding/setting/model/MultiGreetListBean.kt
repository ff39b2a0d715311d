package com.alvevo.wedding.setting.model

data class MultiGreetListBean(val text: List<GreetInfoBean>?, val audio: List<GreetInfoBean>?)
