package com.alvevo.wedding.user

/**
 * Posted when the next-profile list has loaded.
 */
class ProfileListResultEvent
