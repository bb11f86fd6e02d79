/*
 * Checked exception with a message, declared by the status query for failed queries.
 */
package com.tordedex.ups.paymentPlatform.service.exception;

/**
 * 
 * <p>Title: UPQueryFailException</p>
 * <p>Description:掉银联手动查询支付状态失败 </p>
 */
public class UPQueryFailException extends Exception{

	public UPQueryFailException(String msg){
		super(msg);
	}
	
}
