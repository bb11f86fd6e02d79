/*
 * Checked exception whose message names the bad parameter, thrown by PaymentServiceValidator and
 * by the amount check.
 */
package com.tordedex.ups.paymentPlatform.service.exception;

/**
 * 
 * <p>Title: UPValidationException</p>
 * <p>Description: 参数验证异常</p>
 */
public class UPValidationException extends Exception{

	private static final long serialVersionUID = -297239735568990371L;
	
	public UPValidationException(String msg){
		super(msg);
	}
}
