/*
 * Holds a package URL and MD5; isValid requires both non-empty.
 */
package com.alvevo.wedding.jd

import android.text.TextUtils

data class JDInfoBean(val url: String?,
                      val md5: String?) {

    fun isValid(): Boolean {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)
    }
}
