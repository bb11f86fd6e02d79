/*
 * Drives PaymentServiceImpl against one UpopGateway started for the whole class on a free port
 * with the merchant's key, so every signature matches unless a test alters a field. Gateway state
 * is kept across tests and never reset, so each test uses its own order numbers. pay marks an
 * order paid before submitting because the gateway fixes the outcome when the page is posted.
 */
import static org.junit.Assert.assertEquals;

import com.tordedex.ups.paymentPlatform.service.PaymentService;
import com.tordedex.ups.paymentPlatform.service.exception.UPHttpPaymentException;
import com.tordedex.ups.paymentPlatform.service.exception.UPValidationException;
import com.tordedex.ups.paymentPlatform.service.exception.UPWrongSinatureException;
import com.tordedex.ups.paymentPlatform.service.impl.PaymentServiceImpl;
import com.tordedex.ups.paymentPlatform.service.model.UPHttpPaymentDetail;
import com.tordedex.ups.paymentPlatform.service.model.UPHttpQueryReturnDetail;
import com.tordedex.ups.paymentPlatform.service.model.UPHttpTransaction;
import com.tordedex.ups.paymentPlatform.unionPay.desktop.UnionQuickPayConf;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import upop.UpopGateway;

/**
 * 
 * <p>Title: PaymentServiceTest</p>
 * <p>Description: 对模拟银联网关执行支付、回调与查询</p>
 */
public class PaymentServiceTest {

	private static final String MERCHANT = "898000000000001";

	private static final String KEY = "merchant-key";

	private static UpopGateway gateway;

	private final PaymentService service = new PaymentServiceImpl();

	@BeforeClass
	public static void startGateway() throws Exception {
		// Port 0 lets the system pick a free port, which baseUrl then reports.
		gateway = UpopGateway.start(0, KEY);
	}

	private Map<String, String> pay(String orderNo, boolean paid) throws Exception {
		// Must come before submit, since the gateway sets respCode while it answers the post.
		if (paid) {
			gateway.markPaid(orderNo);
		}
		return UpopGateway.submit(service.httpPayByUnionPay(PaymentExample.order(MERCHANT, KEY, orderNo), gateway.baseUrl() + "/pay").getHtml());
	}

	@Test
	public void payPostsSignedOrderToGateway() throws Exception {
		Map<String, String> fields = pay("P1", true);
		assertEquals("00", fields.get("respCode"));
		assertEquals("P1", fields.get("orderNumber"));
		// The order's 500 fen comes back unchanged as orderAmount.
		assertEquals("500", fields.get("orderAmount"));
	}

	@Test
	public void callbackTranslatesPaidNotification() throws Exception {
		Map<String, String> fields = pay("C1", true);
		UPHttpTransaction transaction = service.httpPayCallbackTranslateByUnionPay(fields, KEY);
		assertEquals("C1", transaction.getOrderNumber());
		assertEquals("500", transaction.getOrderAmount());
		assertEquals(fields.get("qid"), transaction.getQid());
		// respTime is yyyyMMddHHmmss text, so parsing it with paymentTimeSF must give the same
		// instant that the translation stored.
		assertEquals(UnionQuickPayConf.paymentTimeSF.parse(fields.get("respTime")), transaction.getRespTime());
	}

	@Test(expected = UPWrongSinatureException.class)
	public void callbackRejectsChangedValue() throws Exception {
		Map<String, String> fields = pay("C2", true);
		// Changing one value after signing must break the signature check.
		fields.put("orderAmount", "1");
		service.httpPayCallbackTranslateByUnionPay(fields, KEY);
	}

	@Test(expected = UPHttpPaymentException.class)
	public void callbackRejectsUnpaidOrder() throws Exception {
		// Unpaid answers carry respCode 01, which the translation rejects.
		service.httpPayCallbackTranslateByUnionPay(pay("C3", false), KEY);
	}

	@Test
	public void queryReadsPaidAndUnknownOrders() throws Exception {
		String qid = pay("Q1", true).get("qid");
		String queryUrl = gateway.baseUrl() + "/query";
		UPHttpQueryReturnDetail paid = service.httpQueryTransByUinonPay(PaymentExample.query(MERCHANT, KEY, "Q1"), queryUrl);
		assertEquals("0", paid.getQueryResult());
		assertEquals(qid, paid.getQid());
		// Empty because the gateway copies settleDate from the posted order, which has none.
		assertEquals("", paid.getSettleDate());
		// Q2 was never posted, so the gateway has no record of it and answers 3.
		assertEquals("3", service.httpQueryTransByUinonPay(PaymentExample.query(MERCHANT, KEY, "Q2"), queryUrl).getQueryResult());
	}

	@Test(expected = UPValidationException.class)
	public void payRejectsBlankOrderNo() throws Exception {
		// A single space counts as a blank order number.
		service.httpPayByUnionPay(PaymentExample.order(MERCHANT, KEY, " "), gateway.baseUrl() + "/pay");
	}

	@Test(expected = UPValidationException.class)
	public void payRejectsZeroAmount() throws Exception {
		UPHttpPaymentDetail detail = PaymentExample.order(MERCHANT, KEY, "V1");
		detail.setPaymentAmount(0);
		service.httpPayByUnionPay(detail, gateway.baseUrl() + "/pay");
	}
}
