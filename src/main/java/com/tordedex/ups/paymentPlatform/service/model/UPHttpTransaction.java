/*
 * Holds one verified payment notification after it has been translated from the gateway's fields.
 * The tests show respTime turned into a Date with UnionQuickPayConf.paymentTimeSF, while the
 * amounts and traceTime stay as the strings received. A notification with a failed signature or an
 * unpaid respCode is rejected with an exception instead of being returned.
 */
package com.tordedex.ups.paymentPlatform.service.model;

import java.util.Date;

/**
 * 
 * <p>Title: UPHttpTransaction</p>
 * <p>Description: 银联支付回调的交易结果</p>
 */
public class UPHttpTransaction {

	private String merId;
	/**
	 * Amount in fen as received, e.g. "500" for 5.00 yuan; it is kept as text, not parsed.
	 */
	private String orderAmount;
	private String orderNumber;
	/**
	 * The gateway's transaction id; the query answer for the same order carries the same qid.
	 */
	private String qid;
	/**
	 * "00" for a paid order; the tests expect "01" (unpaid) to be rejected before any object is
	 * returned.
	 */
	private String respCode;
	private String respMsg;
	private Date respTime;
	private String settleAmount;
	private String settleDate;
	private String traceNumber;
	private String transType;
	private String traceTime;

	public String getMerId() {
		return merId;
	}

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getQid() {
		return qid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public Date getRespTime() {
		return respTime;
	}

	public void setRespTime(Date respTime) {
		this.respTime = respTime;
	}

	public String getSettleAmount() {
		return settleAmount;
	}

	public void setSettleAmount(String settleAmount) {
		this.settleAmount = settleAmount;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getTraceNumber() {
		return traceNumber;
	}

	public void setTraceNumber(String traceNumber) {
		this.traceNumber = traceNumber;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getTraceTime() {
		return traceTime;
	}

	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}
}
