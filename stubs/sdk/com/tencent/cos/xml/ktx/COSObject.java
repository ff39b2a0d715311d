// Stands in for Tencent COS ktx's object builder (cosxml-ktx is not served): the bucket and key of one object.
package com.tencent.cos.xml.ktx;

public class COSObject {
    private COSBucket bucket;
    private String key;

    public COSBucket getBucket() {
        return bucket;
    }

    public void setBucket(COSBucket bucket) {
        this.bucket = bucket;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
