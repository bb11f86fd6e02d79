/*
 * Builds UnionPay payment pages, queries transaction status and turns payment callbacks into a
 * transaction model, using the UnionQuickPay helpers. Each public method validates its input with
 * PaymentServiceValidator before reading any getter. A status query repeats while the gateway
 * reports the transaction in progress. A callback must pass the signature check and carry respCode
 * "00" before its fields are copied. The query and the callback both parse times with
 * UnionQuickPayConf.paymentTimeSF, and the class keeps no state between calls.
 */
package com.tordedex.ups.paymentPlatform.service.impl;

import com.tordedex.ups.paymentPlatform.service.PaymentService;
import com.tordedex.ups.paymentPlatform.service.exception.UPHttpPaymentException;
import com.tordedex.ups.paymentPlatform.service.exception.UPQueryFailException;
import com.tordedex.ups.paymentPlatform.service.exception.UPTransactionInProcessException;
import com.tordedex.ups.paymentPlatform.service.exception.UPTranslateException;
import com.tordedex.ups.paymentPlatform.service.exception.UPValidationException;
import com.tordedex.ups.paymentPlatform.service.exception.UPWrongSinatureException;
import com.tordedex.ups.paymentPlatform.service.model.UPHttpPaymentDetail;
import com.tordedex.ups.paymentPlatform.service.model.UPHttpPaymentQuery;
import com.tordedex.ups.paymentPlatform.service.model.UPHttpPaymentResponse;
import com.tordedex.ups.paymentPlatform.service.model.UPHttpQueryReturnDetail;
import com.tordedex.ups.paymentPlatform.service.model.UPHttpTransaction;
import com.tordedex.ups.paymentPlatform.unionPay.desktop.UnionQuickPayConf;
import com.tordedex.ups.paymentPlatform.unionPay.desktop.UnionQuickPayQuery;
import com.tordedex.ups.paymentPlatform.unionPay.desktop.UnionQuickPayUtils;

import java.text.ParseException;
import java.util.Map;

/**
 * 
 * <p>Title: PaymentServiceImpl</p>
 * <p>Description: 进行支付与查询查询的对外接口</p>
 */
public class PaymentServiceImpl implements PaymentService{

	@Override
	public UPHttpPaymentResponse httpPayByUnionPay(
			UPHttpPaymentDetail paymentDetail, String upop_base_url)
			throws UPValidationException {
		// Validation runs first so building valueVo never calls a getter on a null detail or sign
		// type; a failed check throws before any HTML is made.
		checkHttpPayParameters(paymentDetail, upop_base_url);

		UPHttpPaymentResponse result = new UPHttpPaymentResponse();
		// The array has no keys, so each value is known only by its index among the 26 entries,
		// with unused slots as empty strings; adding or removing one shifts every later value.
		String[] valueVo = {
				UnionQuickPayConf.version,
				UnionQuickPayConf.charset,
				"01",
				"",
				paymentDetail.getBusinessCode(),
				paymentDetail.getBusinessName(),
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				paymentDetail.getOrderNo(),
				String.valueOf(paymentDetail.getPaymentAmount()),
				"156",
				UnionQuickPayConf.paymentTimeSF.format(paymentDetail
						.getPaymentTime()),
				paymentDetail.getCallerIPAddress(), "", "", "",
				String.valueOf(paymentDetail.getTransTimeout()),
				paymentDetail.getCallbackFrontEndUrl(),
				paymentDetail.getCallbackBackendUrl(), "" };
		String html = new UnionQuickPayUtils().createPayHtml(valueVo,
				paymentDetail.getSignType().getTypeString(), upop_base_url,
				paymentDetail.getSecurityKey());
		result.setHtml(html);
		result.setContentType("text/html;charset=UTF-8");
		result.setCharset("UTF-8");
		return result;
	}

	/**
	 * Strings must be non-blank, the detail, sign type and payment time non-null, and the amount
	 * strictly positive, so 0 is rejected; transTimeout is not checked, and the first failure
	 * throws.
	 */
	private void checkHttpPayParameters(UPHttpPaymentDetail paymentDetail, String upop_base_url)
			throws UPValidationException {
		PaymentServiceValidator.checkObject(paymentDetail, "参数paymentdetail");
		
		PaymentServiceValidator.checkObject(paymentDetail.getSignType(), "paymentDetail.signType");
		
		PaymentServiceValidator.checkString(paymentDetail.getBusinessCode(), "paymentDetail.businessCode");
		
		PaymentServiceValidator.checkString(paymentDetail.getBusinessName(), "paymentDetail.businessName");
		
		PaymentServiceValidator.checkString(paymentDetail.getOrderNo(), "paymentDetail.orderNo");
		
		PaymentServiceValidator.checkString(paymentDetail.getSecurityKey(), "paymentDetail.securityKey");
		
		if( paymentDetail.getPaymentAmount() <= 0){
			throw new UPValidationException("paymentAmount必须大于0");
		}
		
		PaymentServiceValidator.checkDate(paymentDetail.getPaymentTime(), "paymentDetail.paymentTime");
		
		PaymentServiceValidator.checkString(paymentDetail.getCallerIPAddress(), "paymentDetail.callerIPAddress");
		
		PaymentServiceValidator.checkString(paymentDetail.getCallbackFrontEndUrl(), "paymentDetail.callbackFrontEndUrl");
		
		PaymentServiceValidator.checkString(paymentDetail.getCallbackBackendUrl(), "paymentDetail.callbackBackendUrl");
		
		PaymentServiceValidator.checkString(upop_base_url, "upop_base_url");
	}

	@Override
	public UPHttpQueryReturnDetail httpQueryTransByUinonPay(
			UPHttpPaymentQuery paymentQuery, String upop_query_base_url)
			throws UPValidationException, UPQueryFailException,
			UPTransactionInProcessException {

		// Every query input is checked before any network call; orderTime goes through
		// checkObject, which like checkDate rejects only null.
		PaymentServiceValidator.checkObject(paymentQuery, "参数paymentQuery");
		
		PaymentServiceValidator.checkObject(paymentQuery.getTransType(), "paymentQuery.transType");
		
		PaymentServiceValidator.checkString(paymentQuery.getOrderNumber(), "paymentQuery.orderNumber");
		
		PaymentServiceValidator.checkObject(paymentQuery.getOrderTime(), "paymentQuery.orderTime");
		
		PaymentServiceValidator.checkString(paymentQuery.getBusinessCode(), "paymentQuery.businessCode");
		
		PaymentServiceValidator.checkString(paymentQuery.getSecurityKey(), "paymentQuery.securityKey");
		
		PaymentServiceValidator.checkString(upop_query_base_url, "upop_query_base_url");
		
		UnionQuickPayQuery payQueryUtil = new UnionQuickPayQuery();
		UPHttpQueryReturnDetail uqd = new UPHttpQueryReturnDetail();
		// 交易中时最多查询5次，每次间隔5秒
		for (int i = 0; i < 5; i++) {
			// A null reply uses up one of the five attempts without waiting; if all five are null,
			// uqd comes back with no field set.
			String[] arr = payQueryUtil.queryTrans(paymentQuery.getTransType()
					.getTypeString(), paymentQuery
					.getOrderNumber(), UnionQuickPayConf.paymentTimeSF.format(paymentQuery
					.getOrderTime()), paymentQuery
					.getBusinessCode(), upop_query_base_url, paymentQuery
					.getSecurityKey());
			if (arr != null) {
				// The code from merBusiness picks the branch: only "2" keeps the loop going, and
				// any other code returns at once.
				String rs = payQueryUtil.merBusiness(arr);
				if ("0".equals(rs)) {
					// Each entry is read as key=value, and limit -1 keeps an empty value, so
					// "qid=" gives s[1] = ""; queryResult comes from the reply itself, and unknown
					// keys are skipped.
					for (int ii = 0; ii < arr.length; ii++) {
						String[] s = arr[ii].split("=", -1);
						if (s[0] == "queryResult" || "queryResult".equals(s[0])) {
							uqd.setQueryResult(s[1]);
						} else if (s[0] == "qid" || "qid".equals(s[0])) {
							uqd.setQid(s[1]);
						} else if (s[0] == "respCode"
								|| "respCode".equals(s[0])) {
							uqd.setRespCode(s[1]);
						} else if (s[0] == "respTime"
								|| "respTime".equals(s[0])) {
							uqd.setRespTime(s[1]);
						} else if (s[0] == "settleDate"
								|| "settleDate".equals(s[0])) {
							uqd.setSettleDate(s[1]);
						} else if (s[0] == "traceNumber"
								|| "traceNumber".equals(s[0])) {
							uqd.setTraceNumber(s[1]);
						} else if (s[0] == "traceTime"
								|| "traceTime".equals(s[0])) {
							try {
								// A traceTime that does not match paymentTimeSF is only printed,
								// so traceTime stays unset and the other fields are still
								// returned.
								uqd.setTraceTime(UnionQuickPayConf.paymentTimeSF.parse(s[1]));
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					}
					return uqd;
				} else if ("1".equals(rs)) {
					uqd.setQueryResult(rs);
					return uqd;
				} else if ("2".equals(rs)) {
					try {
						// An interrupt is printed and set again, so the remaining waits end at once.
						Thread.sleep(5 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						Thread.currentThread().interrupt();
					}
					// The sleep also runs on the fifth attempt, so a transaction that stays in
					// progress waits five times, about 25 seconds, before "2" is recorded and
					// returned.
					if (i == 4) {
						uqd.setQueryResult(rs);
					}
					System.out.println("交易中！！！！");
				} else if ("3".equals(rs)) {
					uqd.setQueryResult(rs);
					return uqd;
				} else if ("-1".equals(rs)) {
					uqd.setQueryResult(rs);
					return uqd;
				} else if ("".equals(rs)) {
					uqd.setQueryResult(rs);
					return uqd;
				} else {
					return uqd;
				}
			}
		}
		return uqd;
	}

	@Override
	public UPHttpTransaction httpPayCallbackTranslateByUnionPay(Map<String, String> requestValues, String securityKey)
			throws UPValidationException, UPTranslateException,
			UPWrongSinatureException, UPHttpPaymentException {

		PaymentServiceValidator.checkObject(requestValues, "参数requestValues");
		// 验证签名
		String signature = requestValues.get("signature");
		String signMethod = requestValues.get("signMethod");

		// Values are gathered in the order of UnionQuickPayConf.notifyVo, and a key the request
		// lacks leaves null in its slot.
		String[] resArr = new String[UnionQuickPayConf.notifyVo.length];
		for (int i = 0; i < UnionQuickPayConf.notifyVo.length; i++) {
			resArr[i] = requestValues.get(UnionQuickPayConf.notifyVo[i]);
		}

		boolean signatureCheck = new UnionQuickPayUtils().checkSign(resArr,
				signMethod, signature, securityKey);

		// The signature is checked before respCode, so no field of a request that fails the check
		// is used; the exception carries the checked values.
		if (!signatureCheck) {
			throw new UPWrongSinatureException(resArr, signMethod, signature);
		}
		String responseCode = requestValues.get("respCode");
		// Only the exact code "00" counts as success; any other value, including a missing one,
		// throws with respCode and respMsg in the message.
		if (!"00".equals(responseCode)) {
			throw new UPHttpPaymentException("错误代码["+responseCode+"] 错误内容["
					+ requestValues.get("respMsg") + "]");
		}
		UPHttpTransaction result = new UPHttpTransaction();
		result.setMerId(requestValues.get("merId"));
		result.setOrderAmount(requestValues.get("orderAmount"));
		result.setOrderNumber(requestValues.get("orderNumber"));
		result.setQid(requestValues.get("qid"));
		result.setRespCode(requestValues.get("respCode"));
		result.setRespMsg(requestValues.get("respMsg"));
		
		
		// respTime is the only field parsed; a mismatch with paymentTimeSF throws
		// UPTranslateException, while traceTime and the amounts are copied as raw strings.
		String respTime = requestValues.get("respTime");
		try {
			result.setRespTime(UnionQuickPayConf.paymentTimeSF.parse(respTime));
		} catch (ParseException e) {
			throw new UPTranslateException("转换respTime出错，resptime值["+respTime+"]，企图转换为日期格式["+UnionQuickPayConf.paymentTimeSF.toString()+"]");
		}
		
		
		result.setSettleAmount(requestValues.get("settleAmount"));
		result.setSettleDate(requestValues.get("settleDate"));
		result.setTraceNumber(requestValues.get("traceNumber"));
		result.setTransType(requestValues.get("transType"));
		result.setTraceTime(requestValues.get("traceTime"));
		return result;
	}

}
