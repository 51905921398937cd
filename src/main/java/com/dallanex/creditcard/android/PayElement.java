package com.dallanex.creditcard.android;

import java.io.Serializable;

/**
 * 支付要素
 * 
 * 
 */
public class PayElement implements Serializable {

    // 支付要素编号
    private String elementId;
    /**
     * 支付要素名称
     */
    private String elementName;
    /**
     * 支付要素类型
     */
    private String elementType;
    /**
     * 支付要素值
     */
    private String elementValue;
    /**
     * 说明
     */
    private String elementDesc;
    /**
     * 支付要素链接
     */
    private String elementUrl;
    /**
     * 支付要素图标
     */
    private String elementIcon;
    /**
     * 银行 ID
     */
    private String elementCode;

    /**
     * @return the elementId
     */
    public String getElementId() {
        // Getters and setters store and return the values as given, with no checks; every field
        // may be null.
        return elementId;
    }

    /**
     * @param elementId
     *            the elementId to set
     */
    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    /**
     * @return the elementName
     */
    public String getElementName() {
        return elementName;
    }

    /**
     * @param elementName
     *            the elementName to set
     */
    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    /**
     * @return the elementType
     */
    public String getElementType() {
        return elementType;
    }

    /**
     * @param elementType
     *            the elementType to set
     */
    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    /**
     * @return the elementValue
     */
    public String getElementValue() {
        return elementValue;
    }

    /**
     * @param elementValue
     *            the elementValue to set
     */
    public void setElementValue(String elementValue) {
        this.elementValue = elementValue;
    }

    /**
     * @return the elementDesc
     */
    public String getElementDesc() {
        return elementDesc;
    }

    /**
     * @param elementDesc
     *            the elementDesc to set
     */
    public void setElementDesc(String elementDesc) {
        this.elementDesc = elementDesc;
    }

    /**
     * @return the elementUrl
     */
    public String getElementUrl() {
        return elementUrl;
    }

    /**
     * @param elementUrl
     *            the elementUrl to set
     */
    public void setElementUrl(String elementUrl) {
        this.elementUrl = elementUrl;
    }

    /**
     * @return the elementIcon
     */
    public String getElementIcon() {
        return elementIcon;
    }

    /**
     * @param elementIcon
     *            the elementIcon to set
     */
    public void setElementIcon(String elementIcon) {
        this.elementIcon = elementIcon;
    }

    public String getElementCode() {
        return elementCode;
    }

    public void setElementCode(String elementCode) {
        this.elementCode = elementCode;
    }

}
