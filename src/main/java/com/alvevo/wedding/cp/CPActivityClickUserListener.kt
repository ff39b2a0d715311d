/*
 * Accepts user-click callbacks and ignores them, since the handler body is empty.
 */
package com.alvevo.wedding.cp

import com.alvevo.wedding.message.ClickUserListener

class CPActivityClickUserListener : ClickUserListener {
    override fun onUserClicked(uid: String) {
    }
}
