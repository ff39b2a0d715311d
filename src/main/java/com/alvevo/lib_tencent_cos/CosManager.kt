package com.alvevo.lib_tencent_cos

import android.content.Context
import com.tencent.cos.xml.CosXmlService

/**
 * Hands out the COS service that uploads go through; the several names are one factory.
 */
class CosManager(private val context: Context) {
    fun createService(): CosXmlService = CosXmlService(context)

    fun createCosXmlService(): CosXmlService = createService()

    fun getCosService(): CosXmlService = createService()

    val cosService: CosXmlService
        @JvmName("cosService") get() = createService()
}
