/*
 * Runs one order end to end against the gateway at the base URL given first. It builds the signed
 * auto-submitting payment page, lets UpopGateway.submit post it and collect the answer's hidden
 * fields, translates those fields as a payment callback, and then queries the same order. The
 * callback step is wrapped so that a rejected notification, such as an unpaid order or a bad
 * signature, is printed and the query still runs.
 */
import com.tordedex.ups.paymentPlatform.service.PaymentService;
import com.tordedex.ups.paymentPlatform.service.impl.PaymentServiceImpl;
import com.tordedex.ups.paymentPlatform.service.model.UPHttpPaymentDetail;
import com.tordedex.ups.paymentPlatform.service.model.UPHttpPaymentQuery;
import com.tordedex.ups.paymentPlatform.service.model.UPHttpQueryReturnDetail;
import com.tordedex.ups.paymentPlatform.service.model.UPSignType;
import com.tordedex.ups.paymentPlatform.service.model.UPTransType;

import java.util.Date;
import java.util.Map;

import upop.UpopGateway;

/**
 * 
 * <p>Title: PaymentExample</p>
 * <p>Description: 对银联网关（或其模拟）执行支付、回调与查询；参数：BASE_URL MERCHANT_ID KEY ORDER_NO</p>
 */
public class PaymentExample {

	public static void main(String[] args) throws Exception {
		PaymentService service = new PaymentServiceImpl();
		// args[1] is the merchant id, args[2] the key and args[3] the order number.
		String html = service.httpPayByUnionPay(order(args[1], args[2], args[3]), args[0] + "/pay").getHtml();
		System.out.println(html);
		Map<String, String> fields = UpopGateway.submit(html);
		try {
			System.out.println("paid, qid " + service.httpPayCallbackTranslateByUnionPay(fields, args[2]).getQid());
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		// The query must reuse the payment's merchant id, key and order number, or it looks up a
		// different order.
		UPHttpQueryReturnDetail result = service.httpQueryTransByUinonPay(query(args[1], args[2], args[3]), args[0] + "/query");
		System.out.println("queryResult " + result.getQueryResult() + ", qid " + result.getQid());
	}

	static UPHttpPaymentDetail order(String merchantId, String key, String orderNo) {
		UPHttpPaymentDetail detail = new UPHttpPaymentDetail();
		detail.setBusinessCode(merchantId);
		detail.setBusinessName("示例商户");
		detail.setSecurityKey(key);
		detail.setSignType(UPSignType.MD5);
		detail.setOrderNo(orderNo);
		// The amount is in fen, so 500 is 5.00 yuan; the 900000 ms below is 15 minutes.
		detail.setPaymentAmount(500);
		detail.setPaymentTime(new Date());
		detail.setCallerIPAddress("127.0.0.1");
		detail.setTransTimeout(900000);
		detail.setCallbackFrontEndUrl("http://localhost/upop/front");
		detail.setCallbackBackendUrl("http://localhost/upop/back");
		return detail;
	}

	static UPHttpPaymentQuery query(String merchantId, String key, String orderNo) {
		UPHttpPaymentQuery query = new UPHttpPaymentQuery();
		query.setTransType(UPTransType.CONSUME);
		query.setBusinessCode(merchantId);
		query.setSecurityKey(key);
		query.setOrderNumber(orderNo);
		query.setOrderTime(new Date());
		return query;
	}
}
