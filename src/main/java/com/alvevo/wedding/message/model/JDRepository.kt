/*
 * Caches chat partners as one JSON text per uid in a local SQLite file, opened through one shared
 * SQLiteOpenHelper. Saving replaces any row with the same uid. Reading parses the JSON back into
 * User. The single-user read and the writes switch to the IO dispatcher, but getUsers runs on the
 * caller's thread.
 */
package com.alvevo.wedding.message.model

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.bralefen.env.AppEnv
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.message.db.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地用户库：聊天对象的资料按 uid 存一行。
 */
class JDRepository {

    suspend fun getUser(uid: String): User? = withContext(Dispatchers.IO) {
        getUsers(listOf(uid)).firstOrNull()
    }

    /**
     * Rows come back in cursor order, not the order of uids, and uids with no row are left out, so
     * the list can be shorter than uids.
     */
    fun getUsers(uids: List<String>): List<User?> {
        if (uids.isEmpty()) {
            return emptyList()
        }
        val users = ArrayList<User?>()
        // One placeholder per uid, so three uids give "?,?,?" and the ids are bound as arguments.
        val marks = uids.joinToString(",") { "?" }
        db().rawQuery("SELECT data FROM user WHERE uid IN ($marks)", uids.toTypedArray()).use {
            while (it.moveToNext()) {
                users.add(JSONUtils.fromJson(User::class.java, it.getString(0)))
            }
        }
        return users
    }

    suspend fun saveUser(user: User) = withContext(Dispatchers.IO) {
        val values = ContentValues()
        values.put("uid", user.uid)
        values.put("data", JSONUtils.toJson(user))
        // CONFLICT_REPLACE overwrites an existing uid, so a save inserts or updates.
        db().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    suspend fun updateUser(user: User) = saveUser(user)

    private fun db(): SQLiteDatabase = helper(AppEnv.getContext()).writableDatabase

    private class Helper(context: Context) : SQLiteOpenHelper(context, "jd_user.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE user (uid TEXT PRIMARY KEY, data TEXT)")
        }

        /**
         * Any version change drops the table, losing every cached user.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.execSQL("DROP TABLE IF EXISTS user")
            onCreate(db)
        }
    }

    companion object {
        /**
         * One helper per process, built from the application context; the synchronized getter
         * keeps two threads from each making one.
         */
        private var helper: Helper? = null

        @Synchronized
        private fun helper(context: Context): Helper {
            return helper ?: Helper(context.applicationContext).also { helper = it }
        }
    }
}
