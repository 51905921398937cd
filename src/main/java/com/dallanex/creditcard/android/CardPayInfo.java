package com.dallanex.creditcard.android;

/**
 * 信用卡支付信息
 * 
 * 
 */
public class CardPayInfo {
    /**
     * 终端标识
     */
    private String terminalId;
    /**
     * 用户标识
     */
    private String mobileId;

    /**
     * 交易流水号
     */
    private String tradeNo;

    /**
     * 加密后的卡号
     */
    private String secretCardId;

    /**
     * 明文卡号
     */
    private String cardId;

    /**
     * 商户号
     */
    private String merId;

    /**
     * 银行卡 bin
     */
    private String binBankId;

    /**
     * 银行 ID
     */
    private String bankId;

    /**
     * 证件类型
     */
    private String identityType;

    /**
     * 证件号码
     */
    private String identityCode;

    /**
     * 持卡人姓名
     */
    private String cardHolder;

    /**
     * 密码
     */
    private String password;

    /**
     * 验证码
     */
    private String verifyCode;
    /**
     * 安全码
     */
    private String cvv2;
    /**
     * 有效期
     */
    private String validDate;

    /**
     * @return the mobileId
     */
    public String getMobileId() {
        return mobileId;
    }

    /**
     * @param terminalId
     *            the terminalId to set
     */
    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    /**
     * @return the cardId
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * @param mobileId
     *            the mobileId to set
     */
    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    /**
     * @return the identityCode
     */
    public String getIdentityCode() {
        return identityCode;
    }

    /**
     * @param tradeNo
     *            the tradeNo to set
     */
    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * @return the cardHolder
     */
    public String getCardHolder() {
        return cardHolder;
    }

    /**
     * @param secretCardId
     *            the secretCardId to set
     */
    public void setSecretCardId(String secretCardId) {
        this.secretCardId = secretCardId;
    }

    /**
     * @return the verifyCode
     */
    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * @param cardId
     *            the cardId to set
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * @return the validDate
     */
    public String getValidDate() {
        return validDate;
    }

    /**
     * @param merId
     *            the merId to set
     */
    public void setMerId(String merId) {
        this.merId = merId;
    }

    /**
     * @param binBankId
     *            the binBankId to set
     */
    public void setBinBankId(String binBankId) {
        this.binBankId = binBankId;
    }

    /**
     * @param bankId
     *            the bankId to set
     */
    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    /**
     * @param identityType
     *            the identityType to set
     */
    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    /**
     * @param identityCode
     *            the identityCode to set
     */
    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    /**
     * @param cardHolder
     *            the cardHolder to set
     */
    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @param verifyCode
     *            the verifyCode to set
     */
    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * @param cvv2
     *            the cvv2 to set
     */
    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    /**
     * @param validDate
     *            the validDate to set
     */
    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    /**
     * Builds one string from every field through StringUtils.appendParam, in a fixed order.
     */
    @Override
    public String toString() {

        StringBuffer sb = new StringBuffer();
        StringUtils.appendParam(sb, "terminalId", this.terminalId);
        StringUtils.appendParam(sb, "mobileId", this.mobileId);
        StringUtils.appendParam(sb, "tradeNo", this.tradeNo);
        StringUtils.appendParam(sb, "secretCardId", this.secretCardId);
        StringUtils.appendParam(sb, "cardId", this.cardId);
        StringUtils.appendParam(sb, "merId", this.merId);
        StringUtils.appendParam(sb, "binBankId", this.binBankId);
        StringUtils.appendParam(sb, "bankId", this.bankId);
        StringUtils.appendParam(sb, "identityType", this.identityType);
        StringUtils.appendParam(sb, "identityCode", this.identityCode);
        StringUtils.appendParam(sb, "cardHolder", this.cardHolder);
        StringUtils.appendParam(sb, "cvv2", this.cvv2);
        // This output also holds the plain card number, cvv2, password and verify code, so the
        // string carries card secrets in clear.
        StringUtils.appendParam(sb, "validDate", this.validDate);
        StringUtils.appendParam(sb, "password", this.password);
        StringUtils.appendParam(sb, "verifyCode", this.verifyCode);
        // 删除最后一个分隔符
        sb.deleteCharAt(sb.length() - 1);
        // The last character of the buffer is removed, so at least one appendParam call must have
        // written something, or deleteCharAt(-1) throws.
        return sb.toString();
    }

}
