/*
 * Plain bean naming one earlier order to look up; the example fills it with the same merchant id,
 * key and order number used for payment, and with UPTransType.CONSUME.
 */
package com.tordedex.ups.paymentPlatform.service.model;

import java.util.Date;

/**
 * 
 * <p>Title: UPHttpPaymentQuery</p>
 * <p>Description: 银联交易查询参数</p>
 */
public class UPHttpPaymentQuery {

	private UPTransType transType;
	/**
	 * Must equal the orderNo the order was paid under; an order never posted reads back as
	 * queryResult 3 from the test gateway.
	 */
	private String orderNumber;
	private Date orderTime;
	private String businessCode;
	private String securityKey;

	public UPTransType getTransType() {
		return transType;
	}

	public void setTransType(UPTransType transType) {
		this.transType = transType;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Date getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}

	public String getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public String getSecurityKey() {
		return securityKey;
	}

	public void setSecurityKey(String securityKey) {
		this.securityKey = securityKey;
	}
}
