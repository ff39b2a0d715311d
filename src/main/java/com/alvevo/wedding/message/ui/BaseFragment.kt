package com.alvevo.wedding.message.ui

import androidx.fragment.app.Fragment

/**
 * 消息页面的 Fragment 基类
 */
open class BaseFragment : Fragment()
