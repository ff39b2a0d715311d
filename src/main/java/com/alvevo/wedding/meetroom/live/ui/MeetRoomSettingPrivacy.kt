package com.alvevo.wedding.meetroom.live.ui

/**
 * Which actions MeetRoomSettingDialog offers: the host may mute and kick, a guest only mutes
 * their own seat.
 */
class MeetRoomSettingPrivacy(private val audio: Boolean, private val kick: Boolean) {
    fun showAudio(): Boolean = audio

    fun showKick(): Boolean = kick
}
