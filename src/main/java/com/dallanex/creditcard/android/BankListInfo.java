package com.dallanex.creditcard.android;

import java.util.ArrayList;

/**
 * 返回的银行卡集合
 * 
 * 
 */
public class BankListInfo {

    /**
     * 支付类型
     */
    private String payType;
    /**
     * 卡类型
     */
    private String cardType;
    /**
     * Payment description, set and read as is.
     */
    private String payDesc;
    /**
     * 产品 id
     */
    private String productId;
    /**
     * 银行列表
     */
    private ArrayList<BankBean> bankList;
    /**
     * 支付要素列表
     */
    private ArrayList<PayElement> elementList;

    /**
     * @return the elementList
     */
    public ArrayList<PayElement> getElementList() {
        return elementList;
    }

    /**
     * @param payType
     *            the payType to set
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * @param elementList
     *            the elementList to set
     */
    public void setElementList(ArrayList<PayElement> elementList) {
        this.elementList = elementList;
    }

    /**
     * @return the payType
     */
    public String getPayType() {
        return payType;
    }

    /**
     * @param cardType
     *            the cardType to set
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * @param bankList
     *            the bankList to set
     */
    public void setBankList(ArrayList<BankBean> bankList) {
        this.bankList = bankList;
    }

    /**
     * @return the cardType
     */
    public String getCardType() {
        return cardType;
    }

    /**
     * @param payDesc
     *            the payDesc to set
     */
    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    /**
     * @return the payDesc
     */
    public String getPayDesc() {
        return payDesc;
    }

    /**
     * @param productId
     *            the productId to set
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return the bankList
     */
    public ArrayList<BankBean> getBankList() {
        return bankList;
    }

    /**
     * @return the productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * elementList is left out of this string, while bankList is printed through each BankBean's
     * toString.
     */
    @Override
    public String toString() {
        return "BankListInfo [payType=" + payType + ", cardType=" + cardType
                + ", payDesc=" + payDesc + ", productId=" + productId
                + ", bankList=" + bankList + "]";
    }

}
