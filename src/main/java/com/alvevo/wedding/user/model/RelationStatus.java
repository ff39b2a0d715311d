package com.alvevo.wedding.user.model;

/**
 * Constants are in the order None, Follow, Fans, Friends, Reverse. Reordering them changes their
 * ordinal() values.
 */
public enum RelationStatus {
    None,
    Follow, // 主动关注
    Fans, // 被关注
    Friends, // 互关
    Reverse
}
