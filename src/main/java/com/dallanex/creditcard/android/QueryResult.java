/*
 * Response object for a query that extends BaseResponse, so it carries code and message next to
 * its own fields. It holds order, card, cardholder, merchant and goods values as strings, plus two
 * lists of bank and payment element entries. newestUmpVer and newestUpopVer can only be set, while
 * newestUmpSeq and newestUpopSeq have both getters and setters.
 */
package com.dallanex.creditcard.android;

import java.util.ArrayList;

public class QueryResult extends BaseResponse {
    private String orderId;
    private String status;
    private String bankCode;
    private String cardNo;
    private String expireDate;
    private String phone;
    private String idCard;
    private String name;
    private String result;
    private String remark;
    private String amount;
    /**
     * Stored as passed in: getBankList returns the same list object, so changes made by the caller
     * show up here.
     */
    private ArrayList<BankListInfo> bankList;
    /**
     * Like bankList, the setter keeps the caller's list object, and the getter hands back that
     * same object.
     */
    private ArrayList<PayElement> elementList;
    private String terminalId;
    /**
     * This field and newestUpopVer are write-only here: nothing in this class reads them back.
     */
    private String newestUmpVer;
    private String newestUmpSeq;
    private String newestUpopSeq;
    private String newestUpopVer;
    private String merId;
    private String merName;
    private String goodsName;
    private String orderDate;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setBankList(ArrayList<BankListInfo> bankList) {
        this.bankList = bankList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setElementList(ArrayList<PayElement> elementList) {
        this.elementList = elementList;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public ArrayList<BankListInfo> getBankList() {
        return bankList;
    }

    /**
     * Returns the list given to setElementList, or null if it was never set.
     */
    public ArrayList<PayElement> getElementList() {

        return elementList;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setNewestUmpVer(String newestUmpVer) {
        this.newestUmpVer = newestUmpVer;
    }

    public String getNewestUmpSeq() {
        return newestUmpSeq;
    }

    public void setNewestUmpSeq(String newestUmpSeq) {
        this.newestUmpSeq = newestUmpSeq;
    }

    public String getNewestUpopSeq() {
        return newestUpopSeq;
    }

    public void setNewestUpopSeq(String newestUpopSeq) {
        this.newestUpopSeq = newestUpopSeq;
    }

    public void setNewestUpopVer(String newestUpopVer) {
        this.newestUpopVer = newestUpopVer;
    }

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

}
