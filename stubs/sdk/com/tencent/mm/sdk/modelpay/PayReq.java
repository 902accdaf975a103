// Stand-in for the WeChat Pay SDK's pay request.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String prepayId;
    public String timeStamp;
    public String packageValue;
    public String extData;
}
