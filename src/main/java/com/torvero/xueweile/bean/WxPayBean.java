package com.torvero.xueweile.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The WeChat Pay order the server returns for pay_type 2, read from the top level of the reply:
 * appid, partnerid, prepayid, package, noncestr, timestamp and sign. PayUtils hands it to WeChat.
 */
public class WxPayBean {

    public String appid;
    public String partnerid;
    public String prepayid;
    /** JSON key "package", a Java keyword. */
    @JSONField(name = "package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
