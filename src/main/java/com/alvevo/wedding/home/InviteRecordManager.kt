/*
 * Keeps invite records in memory, one per operator uid, and pushes sorted lists to registered
 * listeners. addInviteRecord writes the full map and, for anchors, the filtered map. It then
 * rebuilds each list from its map, sorts it with InviteRecordComparator and passes the internal
 * lists themselves to listeners. addFilteredRecord and removeFilteredRecord change the filtered
 * side without notifying, and refreshFilteredRecords rebuilds that list and notifies afterwards.
 * setLastTime and isExpired keep a freshness stamp that clearAll resets.
 */
package com.alvevo.wedding.home

import android.text.TextUtils
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import java.util.Collections

object InviteRecordManager {

    /**
     * The comparison is strict. With lastTime at 0, as after clearAll, any current clock reading
     * counts as expired, while exactly 1,200,000 ms after setLastTime it is not yet expired.
     */
    fun isExpired(): Boolean {
        return System.currentTimeMillis() - lastTime > expireMillis
    }

    /**
     * Listeners are dropped as well, so anyone still interested must add themselves again.
     */
    fun clearAll() {
        recordsByUid.clear()
        filteredRecordsByUid.clear()
        records.clear()
        filteredRecords.clear()
        listeners.clear()
        lastTime = 0L
    }

    fun addInviteRecordChangeListener(listener: InviteRecordChangeListener) {
        listeners.add(listener)
    }

    fun removeInviteRecordChangeListener(listener: InviteRecordChangeListener) {
        listeners.remove(listener)
    }

    fun setLastTime(currentTimeMillis: Long) {
        lastTime = currentTimeMillis
    }

    /**
     * Only the map entry is dropped, so filteredRecords and listeners stay stale until
     * refreshFilteredRecords runs.
     */
    fun removeFilteredRecord(inviteBean: MsgLinkInviteBean) {
        val uid = inviteBean.operate_by?.uid ?: return
        filteredRecordsByUid.remove(uid)
    }

    /**
     * Returns the internal list itself, which addInviteRecord clears and refills.
     */
    fun getInviteList(): List<MsgLinkInviteBean> = records

    private fun notifyListeners(records: MutableList<MsgLinkInviteBean>, filteredRecords: MutableList<MsgLinkInviteBean>) {
        listeners.forEach { it.onRecordsChanged(records, filteredRecords) }
    }

    fun addInviteRecord(inviteBean: MsgLinkInviteBean, isAnchor: Boolean = false) {
        val uid = inviteBean.operate_by?.uid
        // TextUtils.isEmpty treats null as empty, so uid!! below cannot be null, and records with
        // an empty uid are ignored without notifying anyone.
        if (!TextUtils.isEmpty(uid)) {
            // A repeated uid replaces its earlier bean, so the rebuilt list holds one record per
            // uid.
            recordsByUid[uid!!] = inviteBean
            records.clear()
            records.addAll(recordsByUid.values)
            Collections.sort(records, InviteRecordComparator())
            if (isAnchor) {
                filteredRecordsByUid[uid] = inviteBean
                filteredRecords.clear()
                filteredRecords.addAll(filteredRecordsByUid.values)
                Collections.sort(filteredRecords, InviteRecordComparator())
            }
            notifyListeners(records, filteredRecords)
        }
    }

    /**
     * Unlike addInviteRecord, this does not notify listeners.
     */
    fun addFilteredRecord(inviteBean: MsgLinkInviteBean) {
        val uid = inviteBean.operate_by?.uid
        if (!TextUtils.isEmpty(uid)) {
            filteredRecordsByUid[uid!!] = inviteBean
            filteredRecords.clear()
            filteredRecords.addAll(filteredRecordsByUid.values)
            Collections.sort(filteredRecords, InviteRecordComparator())
        }
    }

    fun refreshFilteredRecords() {
        filteredRecords.clear()
        filteredRecords.addAll(filteredRecordsByUid.values)
        Collections.sort(filteredRecords, InviteRecordComparator())
        notifyListeners(records, filteredRecords)
    }

    // 20 minutes
    private val expireMillis = 1_200_000L
    private val recordsByUid = hashMapOf<String, MsgLinkInviteBean>()
    private val filteredRecordsByUid = hashMapOf<String, MsgLinkInviteBean>()
    private val records = arrayListOf<MsgLinkInviteBean>()
    private val filteredRecords = arrayListOf<MsgLinkInviteBean>()
    /**
     * Because this is a set, adding the same listener twice registers it once, and the callback
     * order is not defined.
     */
    private val listeners = hashSetOf<InviteRecordChangeListener>()
    private var lastTime = 0L
}
