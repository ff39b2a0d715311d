package com.alvevo.wedding.user.model

/**
 * assets/work.json: job categories, each with its jobs.
 */
data class WorkBean(val work: List<WorkItemBean>)

data class WorkItemBean(val cate: String, val sub: List<String>)
