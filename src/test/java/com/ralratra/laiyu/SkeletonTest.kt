package com.ralratra.laiyu

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SkeletonTest {
    @Test
    fun resourcesLoad() {
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals("Wedding", ctx.getString(R.string.app_name))
    }
}
