/*
 * Collects fifteen client and device values through setters and renders them as one parameter
 * string in toString. No getters exist, so toString is the only way the values leave this class.
 */
package com.dallanex.creditcard.android;

public class ClientInfo {
	private String terminalId;
	private String channelId;
	private String payType;
	private String imei;
	private String imsi;
	private String appId;
	private String systemVersion;
	private String mobileType;
	private String clientType;
	private String clientVersion;
	private String mobileId;
	private String umpKeyVersion;
	private String upopKeyVersion;
	private String tradeNo;
	private String resolution;

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}

	/**
	 * The parameter is spelled clienType, but it is stored in clientType.
	 */
	public void setClientType(String clienType) {
		this.clientType = clienType;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setMobileId(String mobileId) {
		this.mobileId = mobileId;
	}

	public void setUmpKeyVersion(String umpKeyVersion) {
		this.umpKeyVersion = umpKeyVersion;
	}

	public void setUpopKeyVersion(String upopKeyVersion) {
		this.upopKeyVersion = upopKeyVersion;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	/**
	 * Each field goes through StringUtils.appendParam in a fixed order, so the output order
	 * follows these calls, not the order of the fields above.
	 */
	@Override
	public String toString() {
		StringBuffer content = new StringBuffer();
		StringUtils.appendParam(content, "terminalId", terminalId);
		StringUtils.appendParam(content, "channelId", channelId);
		StringUtils.appendParam(content, "payType", payType);
		StringUtils.appendParam(content, "imei", imei);
		StringUtils.appendParam(content, "imsi", imsi);
		StringUtils.appendParam(content, "appId", appId);
		StringUtils.appendParam(content, "systemVersion", systemVersion);
		StringUtils.appendParam(content, "mobileType", mobileType);
		StringUtils.appendParam(content, "clientType", clientType);
		StringUtils.appendParam(content, "clientVersion", clientVersion);
		StringUtils.appendParam(content, "mobileId", mobileId);
		StringUtils.appendParam(content, "umpKeyVersion", umpKeyVersion);
		StringUtils.appendParam(content, "upopKeyVersion", upopKeyVersion);
		StringUtils.appendParam(content, "tradeNo", tradeNo);
		StringUtils.appendParam(content, "resolution", resolution);
		// drop the trailing separator
		content.deleteCharAt(content.length() - 1);
		return content.toString();
	}
}
