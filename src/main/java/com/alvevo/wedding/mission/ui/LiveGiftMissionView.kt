package com.alvevo.wedding.mission.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The place of the room's gift mission over the viewer's screen.
 */
class LiveGiftMissionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
