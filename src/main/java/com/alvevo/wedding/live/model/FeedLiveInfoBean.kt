package com.alvevo.wedding.live.model

/**
 * The live info of a feed; UserService keeps a LiveData of it and reads no field.
 */
class FeedLiveInfoBean
