/*
 * Thrown when a gateway answer fails signature checking; its message carries the sign method, the
 * received signature and every field value.
 */
package com.tordedex.ups.paymentPlatform.service.exception;

import java.util.Arrays;

/**
 * 
 * <p>Title: UPWrongSinatureException</p>
 * <p>Description: 银联返回参数签名验证失败</p>
 */
public class UPWrongSinatureException extends Exception{

	public UPWrongSinatureException(String[] values, String signMethod, String signature){
		super("签名验证失败，signMethod["+signMethod+"] signature["+signature+"] 参数"+Arrays.toString(values));
	}
}
