/*
 * Lists the signing methods offered, so far only MD5, whose string must equal
 * UnionQuickPayConf.signMethod for checkSign to pass.
 */
package com.tordedex.ups.paymentPlatform.service.model;

/**
 * 
 * <p>Title: UPSignType</p>
 * <p>Description: 签名方式</p>
 */
public enum UPSignType {
	MD5("MD5");

	private final String typeString;

	UPSignType(String typeString) {
		this.typeString = typeString;
	}

	public String getTypeString() {
		return typeString;
	}
}
