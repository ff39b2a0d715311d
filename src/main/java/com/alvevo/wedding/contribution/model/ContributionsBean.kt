package com.alvevo.wedding.contribution.model

/**
 * The gift rankings of the seated users: the avatars of each one's top givers, and the total.
 */
class ContributionsBean(
    private val avatars: HashMap<String, ArrayList<String>>,
    val totals: HashMap<String, Long>
) {
    fun getAvatars(uid: String): List<String>? = avatars[uid]
}
