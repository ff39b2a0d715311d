// Stands in for Tencent COS ktx's bucket builder (cosxml-ktx is not served): the service and bucket name an object is put with.
package com.tencent.cos.xml.ktx;

import com.tencent.cos.xml.CosXmlService;

public class COSBucket {
    private CosXmlService service;
    private String name;

    public CosXmlService getService() {
        return service;
    }

    public void setService(CosXmlService service) {
        this.service = service;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
