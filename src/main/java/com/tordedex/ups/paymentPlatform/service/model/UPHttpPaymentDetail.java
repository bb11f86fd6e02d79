/*
 * Holds one payment order as the caller sets it before it is turned into a signed payment page; it
 * is a plain bean with no checks of its own. The tests expect a blank order number or a zero
 * amount to be rejected when the order is submitted, not when it is set.
 */
package com.tordedex.ups.paymentPlatform.service.model;

import java.util.Date;

/**
 * 
 * <p>Title: UPHttpPaymentDetail</p>
 * <p>Description: 银联支付请求参数</p>
 */
public class UPHttpPaymentDetail {

	/**
	 * Merchant id; PaymentExample sets it from the merchant id argument.
	 */
	private String businessCode;
	private String businessName;
	private String orderNo;
	/** 支付金额，单位为分 */
	private long paymentAmount;
	private Date paymentTime;
	private String callerIPAddress;
	/** 交易超时时间，单位为毫秒 */
	private long transTimeout;
	private String callbackFrontEndUrl;
	private String callbackBackendUrl;
	/**
	 * UPSignType offers only MD5, the one method that checkSign accepts.
	 */
	private UPSignType signType;
	/**
	 * Merchant key; in the tests signatures only match because the gateway is started with this
	 * same key.
	 */
	private String securityKey;

	public String getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public long getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(long paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public Date getPaymentTime() {
		return paymentTime;
	}

	public void setPaymentTime(Date paymentTime) {
		this.paymentTime = paymentTime;
	}

	public String getCallerIPAddress() {
		return callerIPAddress;
	}

	public void setCallerIPAddress(String callerIPAddress) {
		this.callerIPAddress = callerIPAddress;
	}

	public long getTransTimeout() {
		return transTimeout;
	}

	public void setTransTimeout(long transTimeout) {
		this.transTimeout = transTimeout;
	}

	public String getCallbackFrontEndUrl() {
		return callbackFrontEndUrl;
	}

	public void setCallbackFrontEndUrl(String callbackFrontEndUrl) {
		this.callbackFrontEndUrl = callbackFrontEndUrl;
	}

	public String getCallbackBackendUrl() {
		return callbackBackendUrl;
	}

	public void setCallbackBackendUrl(String callbackBackendUrl) {
		this.callbackBackendUrl = callbackBackendUrl;
	}

	public UPSignType getSignType() {
		return signType;
	}

	public void setSignType(UPSignType signType) {
		this.signType = signType;
	}

	public String getSecurityKey() {
		return securityKey;
	}

	public void setSecurityKey(String securityKey) {
		this.securityKey = securityKey;
	}
}
