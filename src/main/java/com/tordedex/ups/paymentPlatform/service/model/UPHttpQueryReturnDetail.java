/*
 * Plain bean for one parsed query answer; besides the result code it carries the transaction's qid
 * and timing fields, which the test gateway fills only for a paid order.
 */
package com.tordedex.ups.paymentPlatform.service.model;

import java.util.Date;

/**
 * 
 * <p>Title: UPHttpQueryReturnDetail</p>
 * <p>Description: 银联交易查询结果</p>
 */
public class UPHttpQueryReturnDetail {

	/**
	 * As read by UnionQuickPayQuery.merBusiness: 0 succeeded, 1 failed, 2 in progress, 3 no such
	 * order, -1 when respCode is not 00, and empty when absent.
	 */
	private String queryResult;
	private String qid;
	private String respCode;
	private String respTime;
	private String settleDate;
	private String traceNumber;
	/**
	 * Held as a Date, while respTime stays a string.
	 */
	private Date traceTime;

	public String getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(String queryResult) {
		this.queryResult = queryResult;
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

	public String getRespTime() {
		return respTime;
	}

	public void setRespTime(String respTime) {
		this.respTime = respTime;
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

	public Date getTraceTime() {
		return traceTime;
	}

	public void setTraceTime(Date traceTime) {
		this.traceTime = traceTime;
	}
}
