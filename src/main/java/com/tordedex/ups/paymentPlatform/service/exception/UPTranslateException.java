/*
 * Checked exception with a message, thrown when a callback field such as respTime cannot be
 * parsed.
 */
package com.tordedex.ups.paymentPlatform.service.exception;

/**
 * 
 * <p>Title: UPTranslateException</p>
 * <p>Description: 专为一些银联返回的参数进行解析异常</p>
 */
public class UPTranslateException extends Exception{
	
	private static final long serialVersionUID = 4830521089543466247L;

	public UPTranslateException(String msg){
		super(msg);
	}
}
