/*
 * Fixes the protocol constants and the field-name arrays that UnionQuickPayUtils.toMap pairs by
 * index with value arrays, so each array's order and length bind the callers' value arrays.
 */
package com.tordedex.ups.paymentPlatform.unionPay.desktop;

import java.text.SimpleDateFormat;

/**
 * 
 * <p>Title: UnionQuickPayConf</p>
 * <p>Description: 银联接口（1.0.0版，MD5签名）的常量与字段名</p>
 */
public class UnionQuickPayConf {

	public static final String version = "1.0.0";

	/**
	 * Used both to URL-encode values and to turn request bodies into bytes.
	 */
	public static final String charset = "UTF-8";

	/**
	 * checkSign accepts a notification only when its signMethod equals this exactly.
	 */
	public static final String signMethod = "MD5";

	/**
	 * Fourteen digits from year to second, the same layout as the gateway's respTime.
	 */
	public static final SimpleDateFormat paymentTimeSF = new SimpleDateFormat("yyyyMMddHHmmss");

	/** 支付请求字段，顺序与PaymentServiceImpl的valueVo一致 */
	public static final String[] reqVo = { "version", "charset", "transType", "origQid", "merId", "merAbbr",
			"acqCode", "merCode", "commodityUrl", "commodityName", "commodityUnitPrice", "commodityQuantity",
			"commodityDiscount", "transferFee", "orderNumber", "orderAmount", "orderCurrency", "orderTime",
			"customerIp", "customerName", "defaultPayType", "defaultBankNumber", "transTimeout", "frontEndUrl",
			"backEndUrl", "merReserved" };

	/** 支付通知字段，按字段名排序 */
	public static final String[] notifyVo = { "charset", "cupReserved", "exchangeDate", "exchangeRate",
			"merAbbr", "merId", "orderAmount", "orderCurrency", "orderNumber", "qid", "respCode", "respMsg",
			"respTime", "settleAmount", "settleCurrency", "settleDate", "traceNumber", "traceTime", "transType",
			"version" };

	/** 查询请求字段 */
	public static final String[] queryVo = { "version", "charset", "transType", "merId", "orderNumber",
			"orderTime", "merReserved" };
}
