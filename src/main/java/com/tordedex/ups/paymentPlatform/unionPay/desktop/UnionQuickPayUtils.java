/*
 * Builds the payment page and checks notifications with one shared signing routine. toMap pairs a
 * field-name array from UnionQuickPayConf with values by index, sign hashes the sorted fields
 * together with the key's hash, and the page or the check is built around that signature.
 */
package com.tordedex.ups.paymentPlatform.unionPay.desktop;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 
 * <p>Title: UnionQuickPayUtils</p>
 * <p>Description: 生成支付页面，计算与验证MD5签名</p>
 */
public class UnionQuickPayUtils {

	/**
	 * 返回自动提交到银联的支付页面，values按UnionQuickPayConf.reqVo的顺序排列
	 */
	public String createPayHtml(String[] values, String signMethod, String url, String securityKey) {
		// values needs at least reqVo's 26 entries; fewer throws ArrayIndexOutOfBoundsException,
		// and extra ones are ignored.
		Map<String, String> fields = toMap(UnionQuickPayConf.reqVo, values);
		fields.put("signMethod", signMethod);
		fields.put("signature", sign(fields, securityKey));
		StringBuilder html = new StringBuilder("<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"").append(url)
				.append("\" accept-charset=\"UTF-8\">\n");
		for (Map.Entry<String, String> field : fields.entrySet()) {
			html.append("<input type=\"hidden\" name=\"").append(field.getKey()).append("\" value=\"")
					.append(field.getValue()).append("\"/>\n");
		}
		return html.append("</form></body></html>").toString();
	}

	/**
	 * 验证支付通知的签名，values按UnionQuickPayConf.notifyVo的顺序排列
	 */
	public boolean checkSign(String[] values, String signMethod, String signature, String securityKey) {
		// The method check is exact and comes first, so "md5" fails without any hashing.
		return UnionQuickPayConf.signMethod.equals(signMethod)
				&& sign(toMap(UnionQuickPayConf.notifyVo, values), securityKey).equals(signature);
	}

	/**
	 * 除signature与signMethod外的字段按名排序，以name=value&amp;连接，再接上密钥的MD5，取其MD5
	 */
	static String sign(Map<String, String> fields, String securityKey) {
		StringBuilder text = new StringBuilder();
		// TreeMap sorts names in String order, upper case before lower. Example: {b=2, a=1} with
		// key k gives md5("a=1&b=2&" + md5("k")), including the & before the key hash.
		for (Map.Entry<String, String> field : new TreeMap<String, String>(fields).entrySet()) {
			if (!"signature".equals(field.getKey()) && !"signMethod".equals(field.getKey())) {
				// A null value is signed as empty text.
				text.append(field.getKey()).append('=').append(field.getValue() == null ? "" : field.getValue()).append('&');
			}
		}
		return md5(text.append(md5(securityKey)).toString());
	}

	static Map<String, String> toMap(String[] names, String[] values) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (int i = 0; i < names.length; i++) {
			fields.put(names[i], values[i]);
		}
		return fields;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			// Signum 1 keeps the digest positive; %032x gives lower-case hex padded to 32 digits,
			// which keeps leading zeros.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
