package com.dallanex.creditcard.android;

import java.io.Serializable;

/**
 * 每条信用卡信息
 *
 */
public class BankBean implements Serializable {

    /**
     * 支持的付款方式
     */
    private String payElements;
    /**
     * 银行 ID
     */
    private String bankId;
    /**
     * 银行名称
     */
    private String bankName;
    /**
     * 银行卡 bin
     */
    private String binBankId;

    /**
     * @return the payElements
     */
    public String getPayElements() {
        return payElements;
    }

    /**
     * @param payElements
     *            the payElements to set
     */
    public void setPayElements(String payElements) {
        this.payElements = payElements;
    }

    /**
     * @return the bankId
     */
    public String getBankId() {
        return bankId;
    }

    /**
     * @param bankId
     *            the bankId to set
     */
    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    /**
     * @return the bankName
     */
    public String getBankName() {
        return bankName;
    }

    /**
     * @param bankName
     *            the bankName to set
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * @return the binBankId
     */
    public String getBinBankId() {
        return binBankId;
    }

    /**
     * @param binBankId
     *            the binBankId to set
     */
    public void setBinBankId(String binBankId) {
        this.binBankId = binBankId;
    }

    /**
     * Lists every field, which makes this form fit for logging the bank entry as one line.
     */
    @Override
    public String toString() {
        return "BankBean [payElements=" + payElements + ", bankId=" + bankId
                + ", bankName=" + bankName + ", binBankId=" + binBankId + "]";
    }

}
