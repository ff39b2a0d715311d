/*
 * Holds one nullable string field, abnormal_notice, as a data class.
 */
package com.alvevo.wedding.watch.bean

data class DotReportBean(
    val abnormal_notice: String?,
)
