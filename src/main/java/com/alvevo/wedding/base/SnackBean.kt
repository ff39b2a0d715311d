package com.alvevo.wedding.base

/**
 * A snackbar request for the SnackBarActivity on top: data picks the variant (an IM message, a
 * link invite or a toast). totalShow shows it even where the activity turns snackbars off.
 */
class SnackBean(val data: Any?, val duration: Int = 3000, val totalShow: Boolean = false)
