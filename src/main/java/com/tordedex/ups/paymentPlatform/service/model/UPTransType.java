/*
 * Names transaction types by their two-digit code, so far only consumption as "01".
 */
package com.tordedex.ups.paymentPlatform.service.model;

/**
 * 
 * <p>Title: UPTransType</p>
 * <p>Description: 交易类型</p>
 */
public enum UPTransType {
	/** 消费 */
	CONSUME("01");

	private final String typeString;

	UPTransType(String typeString) {
		this.typeString = typeString;
	}

	public String getTypeString() {
		return typeString;
	}
}
