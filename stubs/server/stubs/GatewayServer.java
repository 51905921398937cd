// Stand-in for the card-payment gateway of the com.dallanex.creditcard.android plug-in
// (m.payservice.example:8080 and m.pay.example:8080, path /wirelessbusi/commenurl). It cannot decrypt
// the requests, so it answers each POST with the order of the latest dallaNexTrade that ShopServer
// issued, the bank lists and saved card of stubs/shop-data.json, and retCode/retMsg saying unpaid
// unless a test has called ShopServer.setPaid.
package stubs;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class GatewayServer {

	public static final int PORT = 8080;
	static final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private static HttpServer server;
	private static String key;

	public static synchronized void start() {
		if (server == null) {
			server = ShopServer.serve(PORT, GatewayServer::handle);
		}
	}

	public static void stop() {
		HttpServer s;
		synchronized (GatewayServer.class) {
			s = server;
			server = null;
		}
		if (s != null) {
			s.stop(0);
		}
	}

	/** The form fields of each request received (funCode, rpid, secretKey, secretData), plus its Host. */
	public static List<Map<String, String>> requests() {
		synchronized (requests) {
			return new ArrayList<Map<String, String>>(requests);
		}
	}

	static void handle(HttpExchange ex) throws IOException {
		if (!ex.getRequestURI().getPath().equals("/wirelessbusi/commenurl") || !"POST".equals(ex.getRequestMethod())) {
			ShopServer.send(ex, 404, ShopServer.TEXT, "not found");
			return;
		}
		Map<String, String> p = ShopServer.params(new String(ex.getRequestBody().readAllBytes(), UTF_8));
		p.put("Host", ex.getRequestHeaders().getFirst("Host"));
		requests.add(p);
		String rpid = p.getOrDefault("rpid", "");
		try {
			ShopServer.send(ex, 200, "text/xml;charset=UTF-8", xml(rpid.isEmpty() ? "A" + System.currentTimeMillis() : rpid));
		} catch (Exception e) {
			ShopServer.send(ex, 500, ShopServer.TEXT, e.toString());
		}
	}

	/** The answer; values are sent without whitespace and empty elements are left out. */
	static String xml(String rpid) throws Exception {
		JSONObject gw = ShopServer.data().getJSONObject("gateway");
		Map<String, String> o = ShopServer.latestTrade("dallaNexTrade");
		boolean paid = o != null && "true".equals(o.get("paid"));
		StringBuilder sb = new StringBuilder("<root>");
		el(sb, "retCode", o == null ? "0002" : paid ? "0000" : "0001");
		el(sb, "retMsg", o == null ? "订单不存在" : paid ? "支付成功" : "订单尚未支付");
		el(sb, "rpid", rpid);
		el(sb, "terminalId", gw.getString("terminalId"));
		el(sb, "newestUmpVer", gw.getString("umpVer"));
		el(sb, "newestUmpSeq", key());
		el(sb, "newestUpopSeq", key());
		el(sb, "newestUpopVer", gw.getString("upopVer"));
		el(sb, "merId", gw.getString("merId"));
		el(sb, "merName", gw.getString("merName"));
		if (o != null) {
			el(sb, "orderId", o.get("orderId"));
			el(sb, "amount", fen(ShopServer.payPrice(o)));
			el(sb, "goodsName", o.get("pdtName"));
			el(sb, "orderDate", o.get("createTime").replaceAll("\\D", "").substring(0, 8));
		}
		sb.append("<bankLists>");
		for (JSONObject list : ShopServer.each(gw.getJSONArray("bankLists"))) {
			sb.append("<bankList>");
			for (String k : new String[] {"payDesc", "payType", "cardType", "productId"}) {
				el(sb, k, list.getString(k));
			}
			JSONArray banks = list.getJSONArray("banks");
			for (int i = 0; i < banks.length(); i++) {
				JSONArray b = banks.getJSONArray(i);
				sb.append("<bank>");
				el(sb, "payElements", list.getString("payElements"));
				el(sb, "binBankId", b.getString(0));
				el(sb, "bankId", b.getString(1));
				el(sb, "bankName", b.getString(2));
				sb.append("</bank>");
			}
			sb.append("</bankList>");
		}
		sb.append("</bankLists><hisBankList>");
		for (JSONObject card : ShopServer.each(gw.getJSONArray("hisBankList"))) {
			sb.append("<bank>");
			for (String k : new String[] {"payElements", "binBankId", "bankId", "bankName", "cardType", "cardId", "mobileId"}) {
				el(sb, k, card.optString(k));
			}
			sb.append("</bank>");
		}
		return sb.append("</hisBankList></root>").toString();
	}

	/** Leaves out an element whose value is empty. */
	private static void el(StringBuilder sb, String name, String value) {
		value = value == null ? "" : value.replaceAll("\\s", "");
		if (!value.isEmpty()) {
			sb.append('<').append(name).append('>').append(ShopServer.esc(value)).append("</").append(name).append('>');
		}
	}

	private static String fen(String yuan) {
		try {
			return new BigDecimal(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return "0";
		}
	}

	/** The gateway's own RSA-1024 public key (hex SubjectPublicKeyInfo), made once per run. */
	private static synchronized String key() throws Exception {
		if (key == null) {
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(1024);
			key = HexFormat.of().withUpperCase().formatHex(g.generateKeyPair().getPublic().getEncoded());
		}
		return key;
	}
}
