/*
 * Sends a signed form POST to the query URL and returns the reply's raw name=value entries only
 * when their signature checks out, or null otherwise. merBusiness reduces those entries to one
 * result code, so it must be given a non-null array from queryTrans.
 */
package com.tordedex.ups.paymentPlatform.unionPay.desktop;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * 
 * <p>Title: UnionQuickPayQuery</p>
 * <p>Description: 向银联查询交易状态，并解析查询结果</p>
 */
public class UnionQuickPayQuery {

	/**
	 * 返回银联应答的name=value各项；请求失败或应答签名不符时返回null
	 */
	public String[] queryTrans(String transType, String orderNumber, String orderTime, String merId,
			String queryUrl, String securityKey) {
		// Seven values in queryVo order; the last one, merReserved, is sent empty.
		String[] values = { UnionQuickPayConf.version, UnionQuickPayConf.charset, transType, merId, orderNumber,
				orderTime, "" };
		Map<String, String> fields = UnionQuickPayUtils.toMap(UnionQuickPayConf.queryVo, values);
		fields.put("signMethod", UnionQuickPayConf.signMethod);
		// The signature is computed over the other fields and added last; sign skips signMethod
		// and signature by name.
		fields.put("signature", UnionQuickPayUtils.sign(fields, securityKey));
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> field : fields.entrySet()) {
				body.append(body.length() == 0 ? "" : "&").append(field.getKey()).append('=')
						.append(URLEncoder.encode(field.getValue(), UnionQuickPayConf.charset));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(queryUrl).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.toString().getBytes(UnionQuickPayConf.charset));
			}
			try (Scanner in = new Scanner(conn.getInputStream(), UnionQuickPayConf.charset)) {
				String[] entries = in.useDelimiter("\\A").next().split("&");
				Map<String, String> answer = toMap(entries);
				// A reply without a signature field gives null from get, so it fails the same way
				// as a wrong signature.
				return UnionQuickPayUtils.sign(answer, securityKey).equals(answer.get("signature")) ? entries : null;
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * respCode为00时返回queryResult（0成功，1失败，2交易中，3无此交易），否则返回-1；无queryResult时返回空串
	 */
	public String merBusiness(String[] entries) {
		Map<String, String> answer = toMap(entries);
		// Example: respCode=00 with queryResult=0 gives "0"; respCode=01 gives "-1" whatever
		// queryResult says.
		if (!"00".equals(answer.get("respCode"))) {
			return "-1";
		}
		String queryResult = answer.get("queryResult");
		return queryResult == null ? "" : queryResult;
	}

	private static Map<String, String> toMap(String[] entries) {
		Map<String, String> answer = new HashMap<String, String>();
		for (String entry : entries) {
			// Limit 2 keeps any later = signs in the value, so a=b=c maps a to b=c; an entry with
			// no = gets an empty value.
			String[] pair = entry.split("=", 2);
			answer.put(pair[0], pair.length > 1 ? pair[1] : "");
		}
		return answer;
	}
}
