/*
 * Plain holder for the common response fields code, message, sign and rpid; sign and rpid can only
 * be set, since this class gives no getter for them.
 */
package com.dallanex.creditcard.android;

/**
 * 响应基础类
 * 
 */
public class BaseResponse {
    private String code;
    private String message;
    private String sign;
    private String rpid;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getMessage() {
        return message;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }
}
