/*
 * Static checks that throw UPValidationException naming the item, run by PaymentServiceImpl before
 * it reads request fields.
 */
package com.tordedex.ups.paymentPlatform.service.impl;

import com.tordedex.ups.paymentPlatform.service.exception.UPValidationException;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * <p>Title: PaymentServiceValidator</p>
 * <p>Description: 帮助验证的一些工具方法</p>
 */
public class PaymentServiceValidator {

	
	public static void checkDate(Date dateToCheck,String itemName) throws UPValidationException{
		if( dateToCheck == null)
			throw new UPValidationException(itemName+"取值为空");
	}

	/**
	 * isBlank rejects null, empty and whitespace-only strings, so "  " fails just as null does.
	 */
	public static void checkString(String value,String itemName) throws UPValidationException{
		if( StringUtils.isBlank(value) )
			throw new UPValidationException(itemName+"取值为空");
	}

	public static void checkObject(Object obj,String itemName) throws UPValidationException{
		if( obj == null )
			throw new UPValidationException(itemName+"为null");
	}
}
