/*
 * Checked exception thrown when a payment callback's respCode is not "00".
 */
package com.tordedex.ups.paymentPlatform.service.exception;

/**
 * 
 * <p>Title: UPHttpPaymentException</p>
 * <p>Description: 交易失败</p>
 */
public class UPHttpPaymentException extends Exception{

	public UPHttpPaymentException(String message){
		super(message);
	}
	
}
