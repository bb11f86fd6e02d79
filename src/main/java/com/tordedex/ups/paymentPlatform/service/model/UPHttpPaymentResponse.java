/*
 * Wraps the payment page returned to the browser; the example and tests use only the html, which
 * posts itself to the gateway on load.
 */
package com.tordedex.ups.paymentPlatform.service.model;

/**
 * 
 * <p>Title: UPHttpPaymentResponse</p>
 * <p>Description: 银联支付返回给浏览器的页面</p>
 */
public class UPHttpPaymentResponse {

	private String html;
	private String contentType;
	private String charset;

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}
}
