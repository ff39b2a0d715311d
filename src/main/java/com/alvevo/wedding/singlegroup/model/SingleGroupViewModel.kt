package com.alvevo.wedding.singlegroup.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The users picked in a single group list and their number.
 */
class SingleGroupViewModel : ViewModel() {
    val selectedUids = HashSet<String>()
    val selectedCount = MutableLiveData<Int>()
}
