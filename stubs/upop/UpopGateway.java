/*
 * A stand-in for the UnionPay gateway, not the gateway: it plays the gateway and the customer's browser on
 * 127.0.0.1 so that the library's jobs run end to end. As a payment stand-in it answers unpaid, unless a
 * test's own call to markPaid(orderNumber) marked the order paid. Alone: java stubs/upop/UpopGateway.java PORT KEY
 */
package upop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpopGateway {

	private static final String[] NOTIFY = { "charset", "cupReserved", "exchangeDate", "exchangeRate", "merAbbr",
			"merId", "orderAmount", "orderCurrency", "orderNumber", "qid", "respCode", "respMsg", "respTime",
			"settleAmount", "settleCurrency", "settleDate", "traceNumber", "traceTime", "transType", "version" };

	/**
	 * Unlike a browser, which decodes HTML entities in values and reads inputs in any attribute
	 * order, this pattern takes name and value raw and only in this exact layout.
	 */
	private static final Pattern HIDDEN = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"");

	private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();
	private final Set<String> paid = ConcurrentHashMap.newKeySet();
	private String merchantKey;
	private HttpServer server;
	private int serial;

	public static void main(String[] args) throws IOException {
		System.out.println(start(Integer.parseInt(args[0]), args[1]).baseUrl());
	}

	public static UpopGateway start(int port, String merchantKey) throws IOException {
		UpopGateway gateway = new UpopGateway();
		gateway.merchantKey = merchantKey;
		gateway.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		gateway.server.createContext("/pay", exchange -> gateway.answer(exchange, true));
		gateway.server.createContext("/query", exchange -> gateway.answer(exchange, false));
		gateway.server.start();
		return gateway;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void markPaid(String orderNumber) {
		paid.add(orderNumber);
	}

	/** The browser's part: posts the page's form to its action and returns the hidden fields of the answer. */
	public static Map<String, String> submit(String html) throws IOException {
		// Unlike a browser, submit runs no onload script: it posts the form once and returns the
		// answer page's fields without posting them on to frontEndUrl.
		Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(html);
		action.find();
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> field : hidden(html).entrySet()) {
			body.append('&').append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(action.group(1)).openConnection();
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.substring(1).getBytes(StandardCharsets.UTF_8));
		}
		return hidden(read(conn.getInputStream()));
	}

	private void answer(HttpExchange exchange, boolean pay) throws IOException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String entry : read(exchange.getRequestBody()).split("&")) {
			String[] pair = entry.split("=", 2);
			form.put(pair[0], URLDecoder.decode(pair.length > 1 ? pair[1] : "", "UTF-8"));
		}
		boolean signed = sign(form).equals(form.get("signature"));
		String body = pay ? (signed ? pay(form) : "bad signature") : query(form, signed);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(pay && !signed ? 400 : 200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private synchronized String pay(Map<String, String> order) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (String name : NOTIFY) {
			fields.put(name, order.getOrDefault(name, ""));
		}
		boolean isPaid = paid.contains(order.get("orderNumber"));
		fields.put("respCode", isPaid ? "00" : "01");
		fields.put("respMsg", isPaid ? "" : "unpaid");
		if (isPaid) {
			String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			fields.put("qid", now + String.format("%06d", ++serial));
			fields.put("settleAmount", order.get("orderAmount"));
			fields.put("respTime", now);
			fields.put("traceNumber", String.format("%06d", serial));
			fields.put("traceTime", now);
		}
		orders.put(order.get("orderNumber"), fields);
		StringBuilder html = new StringBuilder("<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"")
				.append(order.get("frontEndUrl")).append("\">\n");
		for (Map.Entry<String, String> field : signed(fields).entrySet()) {
			html.append("<input type=\"hidden\" name=\"").append(field.getKey()).append("\" value=\"")
					.append(field.getValue()).append("\"/>\n");
		}
		return html.append("</form></body></html>").toString();
	}

	private String query(Map<String, String> form, boolean signed) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		Map<String, String> order = orders.get(form.get("orderNumber"));
		fields.put("respCode", signed ? "00" : "01");
		if (signed) {
			boolean isPaid = order != null && "00".equals(order.get("respCode"));
			fields.put("queryResult", order == null ? "3" : isPaid ? "0" : "1");
			if (isPaid) {
				for (String name : "qid respTime settleDate traceNumber traceTime".split(" ")) {
					fields.put(name, order.get(name));
				}
			}
		}
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> field : signed(fields).entrySet()) {
			body.append(body.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
		}
		return body.toString();
	}

	private Map<String, String> signed(Map<String, String> fields) {
		fields.put("signMethod", "MD5");
		fields.put("signature", sign(fields));
		return fields;
	}

	/** The protocol's rule: fields but signature and signMethod, sorted, name=value joined by &, then & and MD5(key). */
	private String sign(Map<String, String> fields) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> field : new TreeMap<String, String>(fields).entrySet()) {
			if (!field.getKey().equals("signature") && !field.getKey().equals("signMethod")) {
				text.append(field.getKey()).append('=').append(field.getValue()).append('&');
			}
		}
		return md5(text + md5(merchantKey));
	}

	private static String md5(String text) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> hidden(String html) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (Matcher input = HIDDEN.matcher(html); input.find();) {
			fields.put(input.group(1), input.group(2));
		}
		return fields;
	}

	private static String read(InputStream in) {
		try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return scanner.hasNext() ? scanner.next() : "";
		}
	}
}
