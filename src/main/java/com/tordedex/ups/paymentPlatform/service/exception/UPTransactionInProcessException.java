/*
 * Checked exception without a message, declared by the status query for in-progress transactions.
 */
package com.tordedex.ups.paymentPlatform.service.exception;

/**
 * 
 * <p>Title: UPTransactionInProcessException</p>
 * <p>Description: 交易执行中异常</p>
 */
public class UPTransactionInProcessException extends Exception{

	
	public UPTransactionInProcessException(){
		super();
	}
}
