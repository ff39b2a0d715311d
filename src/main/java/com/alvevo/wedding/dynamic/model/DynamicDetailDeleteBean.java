package com.alvevo.wedding.dynamic.model;

/**
 * Posted on LiveDataBus "dynamic_detail_delete" when a dynamic is deleted from its detail page.
 */
public class DynamicDetailDeleteBean {
    private final String relateId;

    public DynamicDetailDeleteBean(String relateId) {
        this.relateId = relateId;
    }

    public String getRelateId() {
        return relateId;
    }
}
