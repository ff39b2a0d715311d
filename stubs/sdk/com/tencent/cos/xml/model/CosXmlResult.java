// Stands in for Tencent COS's CosXmlResult (cosxml is not served): the HTTP status of an upload and the URL of the stored object.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public String accessUrl;
}
