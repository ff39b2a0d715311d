/*
 * Room access interface for the user table in suspend form: each method takes a Kotlin
 * Continuation, returns Object, and inserts, updates or reads users by uid.
 */
package com.alvevo.wedding.message.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * Data Access Object 数据访问对象
 * <p>
 * Desc: 与数据库进行交互的接口，封装对用户数据的查询、插入和更新操作
 */

@Dao
public interface JDDao {
    /**
     * Rows whose key already exists are replaced instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertUsers(@NotNull User[] users, @NotNull Continuation<? super Unit> continuation);

    @Update
    @Nullable
    Object updateUsers(@NotNull User[] users, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM user WHERE uid = :uid")
    @Nullable
    Object getUserByUid(@NotNull String uid, @NotNull Continuation<? super User> continuation);

    /**
     * Room expands the uid list into the IN clause, one bound parameter per entry.
     */
    @Query("SELECT * FROM user WHERE uid IN (:userIds)")
    @Nullable
    Object getUsersByUids(@Nullable ArrayList<String> userIds, @NotNull Continuation<? super User[]> continuation);
}
