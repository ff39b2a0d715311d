package com.alvevo.wedding.comment.model;

/**
 * Posted on LiveDataBus "comment_num_changed" when the comment count of a dynamic changes.
 */
public class CommentNumChangedBean {
    private final String relateId;
    private final long size;

    public CommentNumChangedBean(String relateId, long size) {
        this.relateId = relateId;
        this.size = size;
    }

    public String getRelateId() {
        return relateId;
    }

    public long getSize() {
        return size;
    }
}
