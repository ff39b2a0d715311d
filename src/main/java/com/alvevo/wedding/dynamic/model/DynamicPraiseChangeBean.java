package com.alvevo.wedding.dynamic.model;

/**
 * Posted on LiveDataBus "praise_num_changed" after a like or unlike: the dynamic, its new count
 * and whether it is now liked.
 */
public class DynamicPraiseChangeBean {
    private final String relateId;
    private final long num;
    public final boolean praised;

    public DynamicPraiseChangeBean(String relateId, long num, boolean praised) {
        this.relateId = relateId;
        this.num = num;
        this.praised = praised;
    }

    public String getRelateId() {
        return relateId;
    }

    public long getNum() {
        return num;
    }
}
