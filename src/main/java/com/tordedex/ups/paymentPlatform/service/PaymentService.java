package com.tordedex.ups.paymentPlatform.service;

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

import java.util.Map;

/**
 * 
 * <p>Title: PaymentService</p>
 * <p>Description: 进行支付与查询查询的对外接口</p>
 */
public interface PaymentService {
	
	/**
	 * 
	 * <p>Title: httpPayByUnionPay</p>
	 * <p>Description: 获取浏览器传送过去的请求param，存于object该类</p>
	 * @param paymentDetail
	 * 		支付传递到中国银联参数
	 * @return 返回支付结果
	 * @throws UPValidationException
	 */
	public UPHttpPaymentResponse httpPayByUnionPay(UPHttpPaymentDetail paymentDetail, String upop_base_url) throws UPValidationException;
	
	/**
	 * 
	 * <p>Title: httpQueryTransByUinonPay</p>
	 * <p>Description: 查询银联交易状态</p>
	 * @param transquery
	 * 		银联查询传递过去的参数
	 * @return 返回查询结果
	 * @throws UPQueryFailException
	 * @throws UPTransactionInProcessException
	 */
	public UPHttpQueryReturnDetail httpQueryTransByUinonPay(UPHttpPaymentQuery transquery, String upop_query_base_url) throws UPValidationException,
	UPQueryFailException, UPTransactionInProcessException;
	
	
	/**
	 * 
	 * <p>Title: httpPayCallbackTranslateByUnionPay</p>
	 * <p>Description: 通过银联支付后将回调请求参数转换统一的实体model，否则抛出异常</p>
	 * @param requestNotifyData
	 * 		银联返回的参数
	 * @param securityKey
	 * 		商户密钥，用于验证签名
	 * @return 返回交易结果
	 * @throws UPTranslateException
	 * @throws UPWrongSinatureException
	 * @throws UPHttpPaymentException
	 */
	public UPHttpTransaction httpPayCallbackTranslateByUnionPay(
			Map<String, String> requestNotifyData,String securityKey)
			throws UPValidationException, UPTranslateException, UPWrongSinatureException, UPHttpPaymentException;
			
}
