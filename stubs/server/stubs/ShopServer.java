// Stand-in for the shop's server (www.shop.example:5141, /pointBuyer/mobile/appBaseDataService and
// /pointBuyer/mobile/orderService). It answers the app's actions from stubs/shop-data.json and keeps
// the orders, trades, refunds and feedback it is sent. It also serves the images, pay pages, update
// file and help page those answers name. start() starts GatewayServer and LogServer too.
package stubs;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ShopServer {

	public static final int PORT = 5141;
	public static final String BASE = "http://www.shop.example:5141/pointBuyer";
	/** Owner of the seed orders and of orders added without a device: the first device that asks. */
	public static final String DEFAULT_DEVICE = "default";
	static final String DATA_FILE = "stubs/shop-data.json";
	static final String TEXT = "text/plain;charset=UTF-8";
	static final String HTML = "text/html;charset=UTF-8";
	// orderInfo keys of XiaDanModle; each is read from the order key with a lower-case first letter
	private static final String[] INFO_KEYS = {"OrderId", "AccountVal", "AccountType", "HidAccountType",
			"ChargeType", "ParValue", "HidChargeType", "BuyNumber", "ChooseGem", "HidChooseGem", "GameArea",
			"HidGameArea", "GameSrv", "HidGameSrv", "SaveNote", "SupPrice", "Price", "TotPayPrice", "TotPrice",
			"TurnBuyNumber", "state", "stateMsg", "CreateTime", "TotOldPrice"};

	private static HttpServer server;
	private static JSONObject data;
	private static final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
	private static final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	private static final List<Map<String, String>> refunds = new ArrayList<Map<String, String>>();
	private static String appVersion = "1.8";
	private static String defaultDevice;
	private static int seq;

	public static void main(String[] args) {
		start();
	}

	/** Starts the shop, gateway and log servers; does nothing for those already running. */
	public static synchronized void start() {
		if (data == null) {
			reset();
		}
		if (server == null) {
			server = serve(PORT, ShopServer::handle);
		}
		GatewayServer.start();
		LogServer.start();
	}

	public static void stop() {
		HttpServer s;
		synchronized (ShopServer.class) {
			s = server;
			server = null;
		}
		if (s != null) {
			s.stop(0);
		}
		GatewayServer.stop();
		LogServer.stop();
	}

	/** Reads the data file again: games, seed orders; forgets trades, feedback, refunds, requests, logs. */
	public static synchronized void reset() {
		try {
			data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), UTF_8));
			orders.clear();
			feedback.clear();
			refunds.clear();
			appVersion = "1.8";
			defaultDevice = null;
			for (JSONObject seed : each(data.getJSONArray("orders"))) {
				Map<String, String> o = defaults(game(seed.getString("pdtId")));
				for (Iterator<String> it = seed.keys(); it.hasNext();) {
					String k = it.next();
					o.put(k, seed.getString(k));
				}
				keep(o.containsKey("deviceId") ? o.get("deviceId") : DEFAULT_DEVICE, o, o.get("state"));
			}
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("cannot read " + DATA_FILE, e);
		}
		GatewayServer.requests.clear();
		LogServer.posts.clear();
	}

	/** Adds an order of the game pdtId with its form's first choices; deviceId null means the default device. */
	public static synchronized String addOrder(String deviceId, String pdtId, String state) {
		try {
			Map<String, String> o = defaults(game(pdtId));
			o.put("accountVal", "10001");
			return keep(deviceId == null ? DEFAULT_DEVICE : deviceId, o, state).get("orderId");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Removes the orders of a device, or all orders for null. */
	public static synchronized void clearOrders(String deviceId) {
		orders.removeIf(o -> deviceId == null || owns(o, deviceId));
	}

	public static synchronized void setState(String orderId, String state) {
		order(orderId).put("state", state);
	}

	public static synchronized void setAppVersion(String version) {
		appVersion = version;
	}

	/** Marks a trade (null: the latest trade) paid, state "2", or unpaid, state "1". Only tests call this. */
	public static synchronized void setPaid(String tradeNo, boolean paid) {
		Map<String, String> o = tradeNo == null ? latestTrade(null) : order(tradeNo);
		if (o == null || !o.containsKey("action")) {
			throw new IllegalArgumentException("no trade " + tradeNo);
		}
		o.put("paid", "" + paid);
		o.put("state", paid ? "2" : "1");
	}

	/** The orders of a device, newest first (deviceId null: the default device). */
	public static synchronized List<Map<String, String>> orders(String deviceId) {
		return mine(deviceId == null ? DEFAULT_DEVICE : deviceId);
	}

	/** Orders made by the trade actions, oldest first; tradeNo = orderId, keys action and paid added. */
	public static synchronized List<Map<String, String>> trades() {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> o : orders) {
			if (o.containsKey("action")) {
				list.add(o);
			}
		}
		return list;
	}

	/** Kept feedback: deviceId, name, contact, info. */
	public static synchronized List<Map<String, String>> feedback() {
		return new ArrayList<Map<String, String>>(feedback);
	}

	/** Kept refund requests: deviceId, orderId, phone (the contact number). */
	public static synchronized List<Map<String, String>> refunds() {
		return new ArrayList<Map<String, String>>(refunds);
	}

	static synchronized JSONObject data() {
		return data;
	}

	/** The latest trade made by this action (null: by any trade action). */
	static synchronized Map<String, String> latestTrade(String action) {
		for (int i = orders.size() - 1; i >= 0; i--) {
			String a = orders.get(i).get("action");
			if (a != null && (action == null || action.equals(a))) {
				return orders.get(i);
			}
		}
		return null;
	}

	/** What the buyer pays for an order, in yuan: the pay price, else the offer price. */
	static String payPrice(Map<String, String> o) {
		String p = o.getOrDefault("totPrice", "");
		return p.isEmpty() ? o.getOrDefault("totPayPrice", "") : p;
	}

	// ---- HTTP ----

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = params(ex.getRequestURI().getRawQuery());
			if ("POST".equals(ex.getRequestMethod())) {
				p.putAll(params(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
			}
			if (path.equals("/pointBuyer/mobile/appBaseDataService") || path.equals("/pointBuyer/mobile/orderService")) {
				Object answer = action(p);
				if (answer == null) {
					send(ex, 400, TEXT, "unknown action or parameters");
				} else {
					send(ex, 200, answer instanceof JSONObject ? "application/json;charset=UTF-8" : TEXT, answer.toString());
				}
			} else if (path.startsWith("/pointBuyer/img/") && path.endsWith(".png")) {
				send(ex, 200, "image/png", png(path));
			} else if (path.equals("/pointBuyer/pay/wap.html") || path.equals("/pointBuyer/pay/daifu.html")) {
				String page = page(path, p.get("tradeNo"));
				send(ex, page == null ? 404 : 200, HTML, page == null ? "no such trade" : page);
			} else if (path.equals("/pointBuyer/update/gamebuyer.apk")) {
				byte[] apk = new byte[4096];
				byte[] text = ("stand-in update file, version " + appVersion).getBytes(UTF_8);
				System.arraycopy(text, 0, apk, 0, text.length);
				send(ex, 200, "application/vnd.android.package-archive", apk);
			} else if (path.equals("/help/help.html")) {
				send(ex, 200, HTML, "<html><head><meta charset=\"utf-8\"><title>帮助</title></head><body>"
						+ "<h3>使用帮助</h3><p>1. 点击“全部游戏”，选择要充值的游戏。</p>"
						+ "<p>2. 填写游戏帐号、区服和充值数量，确认订单。</p>"
						+ "<p>3. 选择支付方式完成付款，充值结果可在“充值记录”中查看。</p>"
						+ "<p>4. 充值失败的订单可申请退款，客服电话 4000000000。</p></body></html>");
			} else {
				send(ex, 404, TEXT, "not found");
			}
		} catch (Exception e) {
			send(ex, 500, TEXT, e.toString());
		}
	}

	private static synchronized Object action(Map<String, String> p) throws Exception {
		String dev = p.getOrDefault("deviceId", "");
		if (defaultDevice == null && !dev.isEmpty()) {
			defaultDevice = dev;
		}
		String action = p.getOrDefault("action", "");
		switch (action) {
		case "initSearchVersion":
			byte[] md5 = MessageDigest.getInstance("MD5").digest(data.getJSONArray("games").toString().getBytes(UTF_8));
			return String.format("%032x", new BigInteger(1, md5)).substring(0, 12);
		case "searchProduct":
			return gameList();
		case "searchOneProduct":
			Map<String, String> saved = find(p.get("orderId"));
			String pdtId = p.getOrDefault("pdtId", "");
			JSONObject game = game(pdtId.isEmpty() && saved != null ? saved.get("pdtId") : pdtId);
			return game == null ? null : form(game, saved);
		case "insertFeedBack":
			feedback.add(pick(p, "deviceId", "name", "contact", "info"));
			return "success";
		case "searchOrderHis":
		case "initOrderHis":
			return history(mine(dev), p.get("start"), action.equals("initOrderHis"));
		case "payBack":
			if (find(p.get("orderId")) == null) {
				return "fail: no such order";
			}
			// The request carries two phone parameters; params() keeps the last, the contact number.
			refunds.add(pick(p, "deviceId", "orderId", "phone"));
			return "success";
		case "initVersion":
			return new JSONObject().put("isCollectData", "0").put("appVersion", appVersion)
					.put("appDownurl", BASE + "/update/gamebuyer.apk").put("upGradeDesc", "修复了一些已知问题")
					.put("notice", "").put("searchFrom", "").put("shareMsg", "手机充值游戏点卡，快捷方便")
					.put("sysDate", stamp("yyyy-MM-dd HH:mm:ss")).put("ratingUrl", "");
		case "baoPayTrade":
		case "wapPaySavTrade":
		case "daiFuTrade":
		case "dallaNexTrade":
			return trade(action, dev, p.get("value"));
		default:
			return null;
		}
	}

	/** Records an unpaid order from the PayModle JSON and answers what the channel needs. */
	private static Object trade(String action, String dev, String value) throws JSONException {
		if (value == null) {
			return null;
		}
		JSONObject v = new JSONObject(value);
		Map<String, String> o = new LinkedHashMap<String, String>();
		for (Iterator<String> it = v.keys(); it.hasNext();) {
			String k = it.next();
			o.put(k, v.getString(k));
		}
		o.remove("orderId");
		keep(dev, o, "1");
		o.put("action", action);
		o.put("paid", "false");
		String no = o.get("orderId");
		switch (action) {
		case "baoPayTrade":
			return new JSONObject().put("sign", "stand-in-sign").put("publicKey", "stand-in-public-key").put("partner", "2088000000000000")
					.put("seller", "pay@shop.example").put("out_trade_no", no).put("subject", o.get("pdtName"))
					.put("body", o.get("pdtName") + " " + o.getOrDefault("chargeType", "") + " x" + o.getOrDefault("buyNumber", ""))
					.put("total_fee", payPrice(o)).put("notify_url", BASE + "/pay/notify");
		case "wapPaySavTrade":
			return BASE + "/pay/wap.html?tradeNo=" + no;
		case "daiFuTrade":
			return new JSONObject().put("daifuUrl", BASE + "/pay/daifu.html?tradeNo=" + no)
					.put("logImgUrl", BASE + "/img/daifu.png");
		default:
			return no;
		}
	}

	private static JSONObject gameList() throws JSONException {
		TreeMap<String, JSONArray> groups = new TreeMap<String, JSONArray>();
		for (JSONObject g : each(data.getJSONArray("games"))) {
			groups.computeIfAbsent(g.getString("firstChar"), k -> new JSONArray()).put(new JSONObject()
					.put("gameName", g.getString("gameName")).put("pdtId", g.getString("pdtId"))
					.put("quanPin", g.getString("quanPin")));
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<String, JSONArray> e : groups.entrySet()) {
			list.put(new JSONObject().put("firstChar", e.getKey()).put("pdtList", e.getValue()));
		}
		return new JSONObject().put("classList", new JSONArray()).put("pdtList", list);
	}

	/** XiaDanModle of a game; orderInfo holds the saved order, or empty strings. */
	private static JSONObject form(JSONObject g, Map<String, String> saved) throws JSONException {
		JSONObject areas = areas(g.getJSONArray("areas"));
		JSONArray types = new JSONArray();
		for (JSONObject t : each(g.getJSONArray("accountTypes"))) {
			types.put(new JSONObject().put("name", t.getString("name")).put("id", t.getString("id")).put("areaVOs", areas));
		}
		JSONArray charges = new JSONArray();
		for (JSONObject c : each(g.getJSONArray("charges"))) {
			charges.put(new JSONObject().put("name", c.getString("name")).put("id", c.getString("id"))
					.put("buyNumListVO", vo("购买数量", "choose").put("showNumList", c.getString("showNumList")).put("numList", c.getString("numList")))
					.put("numVOs", vo("到账数量", "show").put("tBuyNumList", c.getString("tBuyNumList")))
					.put("costPriceVO", vo("原价", "show").put("priceList", c.getString("costPrice")))
					.put("offerVO", vo("特惠价", "show").put("priceList", c.getString("payPrice")))
					.put("payPriceVO", vo("支付价", "hide").put("payPrice", c.getString("payPrice")))
					.put("chooseGemVOs", vo("账户", "hide").put("chooseGemVO", g.optJSONArray("chooseGems") == null ? new JSONArray() : g.getJSONArray("chooseGems")))
					.put("areaVOs", areas));
		}
		JSONObject info = new JSONObject();
		for (String k : INFO_KEYS) {
			String key = Character.toLowerCase(k.charAt(0)) + k.substring(1);
			info.put(k, saved == null ? "" : k.equals("stateMsg") ? stateMsg(saved.get("state")) : saved.getOrDefault(key, ""));
		}
		return new JSONObject().put("supProductId", g.getString("supProductId")).put("pdtId", g.getString("pdtId"))
				.put("pdtName", g.getString("gameName")).put("gameCompany", g.getString("company"))
				.put("gameUntil", "元").put("bigImgUrl", img(g.getString("pdtId"))).put("gameType", g.getString("gameType"))
				.put("price", vo("参考价", "hide").put("price", g.getString("price")))
				.put("unitPrice", vo("单价", "hide").put("unitPrice", g.getString("unitPrice")))
				.put("parValue", vo("面值", "show").put("parValue", g.getString("parValue")))
				.put("saveNote", vo("充值说明", "hide").put("noteInfo", ""))
				.put("accountVal", vo(g.getString("accountTitle"), "text").put("accountVal", saved == null ? "" : saved.getOrDefault("accountVal", "")))
				.put("accountTypeVOs", vo("帐号类型", types.length() > 1 ? "choose" : "show").put("accountTypeVO", types))
				.put("chargeTypeVOs", vo("充值方式", charges.length() > 1 ? "choose" : "show").put("chargeTypeVO", charges))
				.put("areaVOs", areas).put("orderInfo", info);
	}

	private static JSONObject areas(JSONArray list) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject a : each(list)) {
			JSONArray srv = a.getJSONArray("servers");
			out.put(new JSONObject().put("name", a.getString("name")).put("id", a.getString("id"))
					.put("gameSrvVOs", vo("服务器", srv.length() > 0 ? "choose" : "hide").put("gameSrvVO", srv)));
		}
		return vo("游戏区", out.length() > 0 ? "choose" : "hide").put("areaVO", out);
	}

	private static JSONObject vo(String title, String type) throws JSONException {
		return new JSONObject().put("title", title).put("type", type);
	}

	/** ListHistroyModle (or InitHistoryModle for init): 20 orders from start, newest first. */
	private static JSONObject history(List<Map<String, String>> mine, String start, boolean init) throws JSONException {
		int from = start == null || !start.matches("\\d+") ? 0 : Integer.parseInt(start);
		JSONArray list = new JSONArray();
		for (int i = from; i < Math.min(mine.size(), from + 20); i++) {
			Map<String, String> o = mine.get(i);
			JSONObject item = new JSONObject().put("orderId", o.get("orderId")).put("state", o.get("state"))
					.put("stateMsg", stateMsg(o.get("state"))).put("id", o.get("pdtId")).put("gameName", o.get("pdtName"));
			if (init) {
				item.put("accountVal", o.getOrDefault("accountVal", "")).put("logoImgUrl", img(o.get("pdtId")));
			} else {
				item.put("createTime", o.get("createTime")).put("SmallImgUrl", img(o.get("pdtId")));
			}
			list.put(item);
		}
		return new JSONObject().put("content", mine.size()).put("list", list);
	}

	private static synchronized String page(String path, String tradeNo) {
		Map<String, String> o = find(tradeNo);
		if (o == null || !o.containsKey("action")) {
			return null;
		}
		String title = path.contains("daifu") ? "好友代付" : "储蓄卡网上支付";
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
				+ "<p>订单号：" + esc(tradeNo) + "</p><p>商品：" + esc(o.get("pdtName")) + " " + esc(o.getOrDefault("chargeType", ""))
				+ "</p><p>数量：" + esc(o.getOrDefault("buyNumber", "")) + "</p><p>金额：" + esc(payPrice(o)) + "元</p>"
				+ "<p>状态：" + ("true".equals(o.get("paid")) ? "已支付" : "未支付") + "</p></body></html>";
	}

	/** A small square icon, its colour taken from the name. */
	private static byte[] png(String name) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(name.hashCode() & 0x7f7f7f));
		g.fillRect(0, 0, 64, 64);
		g.setColor(Color.WHITE);
		g.fillOval(16, 16, 32, 32);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// ---- orders ----

	private static Map<String, String> keep(String dev, Map<String, String> o, String state) {
		if (!o.containsKey("orderId")) {
			o.put("orderId", "SO" + stamp("yyyyMMddHHmmss") + String.format("%03d", ++seq % 1000));
		}
		if (!o.containsKey("createTime")) {
			o.put("createTime", stamp("yyyy-MM-dd HH:mm:ss"));
		}
		o.putIfAbsent("pdtId", "");
		JSONObject g = game(o.get("pdtId"));
		if (o.getOrDefault("pdtName", "").isEmpty()) {
			o.put("pdtName", g == null ? "" : g.optString("gameName"));
		}
		o.put("deviceId", dev);
		o.put("state", state);
		orders.add(o);
		return o;
	}

	/** An order of the game with the first entry of every list of its form. */
	private static Map<String, String> defaults(JSONObject g) throws JSONException {
		if (g == null) {
			throw new IllegalArgumentException("no such game in " + DATA_FILE);
		}
		JSONObject c = g.getJSONArray("charges").getJSONObject(0);
		JSONObject type = first(g.getJSONArray("accountTypes"));
		JSONObject area = first(g.getJSONArray("areas"));
		JSONObject srv = area == null ? null : first(area.getJSONArray("servers"));
		Map<String, String> o = new LinkedHashMap<String, String>();
		o.put("supProductId", g.getString("supProductId"));
		o.put("gameCompany", g.getString("company"));
		o.put("gameType", g.getString("gameType"));
		o.put("pdtId", g.getString("pdtId"));
		o.put("pdtName", g.getString("gameName"));
		o.put("parValue", g.getString("parValue"));
		o.put("accountVal", "");
		o.put("accountType", type == null ? "" : type.getString("name"));
		o.put("hidAccountType", type == null ? "" : type.getString("id"));
		o.put("chargeType", c.getString("name"));
		o.put("hidChargeType", c.getString("id"));
		o.put("buyNumber", c.getString("numList").split(",")[0]);
		o.put("chooseGem", "");
		o.put("hidChooseGem", "");
		o.put("gameArea", area == null ? "" : area.getString("name"));
		o.put("hidGameArea", area == null ? "" : area.getString("id"));
		o.put("gameSrv", srv == null ? "" : srv.getString("name"));
		o.put("hidGameSrv", srv == null ? "" : srv.getString("id"));
		o.put("saveNote", "");
		o.put("supPrice", g.getString("unitPrice"));
		o.put("price", g.getString("price"));
		o.put("totPayPrice", c.getString("payPrice").split(",")[0]);
		o.put("totPrice", c.getString("payPrice").split(",")[0]);
		o.put("totOldPrice", c.getString("costPrice").split(",")[0]);
		o.put("turnBuyNumber", c.getString("tBuyNumList").split(",")[0]);
		return o;
	}

	private static boolean owns(Map<String, String> o, String dev) {
		String d = o.get("deviceId");
		return d.equals(dev) || d.equals(DEFAULT_DEVICE) && dev.equals(defaultDevice);
	}

	private static List<Map<String, String>> mine(String dev) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> o : orders) {
			if (owns(o, dev)) {
				list.add(0, o);
			}
		}
		return list;
	}

	private static Map<String, String> find(String orderId) {
		for (Map<String, String> o : orders) {
			if (o.get("orderId").equals(orderId)) {
				return o;
			}
		}
		return null;
	}

	private static Map<String, String> order(String orderId) {
		Map<String, String> o = find(orderId);
		if (o == null) {
			throw new IllegalArgumentException("no order " + orderId);
		}
		return o;
	}

	private static JSONObject game(String pdtId) {
		try {
			for (JSONObject g : each(data.getJSONArray("games"))) {
				if (g.getString("pdtId").equals(pdtId)) {
					return g;
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return null;
	}

	private static String img(String pdtId) {
		return BASE + "/img/" + pdtId + ".png";
	}

	static String stateMsg(String state) {
		switch (state == null ? "" : state) {
		case "1":
			return "等待付款";
		case "2":
			return "正在充值";
		case "3":
			return "充值成功";
		case "4":
			return "交易完成";
		case "e2":
			return "充值失败，可申请退款";
		default:
			return "处理中";
		}
	}

	// ---- helpers shared with GatewayServer and LogServer ----

	/** Starts an HttpServer on 127.0.0.1:port, first stopping one that an earlier class loader left there. */
	static HttpServer serve(int port, HttpHandler handler) {
		String key = "stubs.server." + port;
		Object old = System.getProperties().get(key);
		if (old instanceof HttpServer) {
			((HttpServer) old).stop(0);
		}
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			s.createContext("/", handler);
			s.start();
			System.getProperties().put(key, s);
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException("cannot listen on 127.0.0.1:" + port, e);
		}
	}

	/** URL-decoded UTF-8 parameters of a query or form body; a repeated name keeps its last value. */
	static Map<String, String> params(String s) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		if (s != null) {
			for (String pair : s.split("&")) {
				int i = pair.indexOf('=');
				if (!pair.isEmpty()) {
					m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
							i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
				}
			}
		}
		return m;
	}

	static void send(HttpExchange ex, int code, String type, String body) throws IOException {
		send(ex, code, type, body.getBytes(UTF_8));
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	static List<JSONObject> each(JSONArray a) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < a.length(); i++) {
			list.add(a.getJSONObject(i));
		}
		return list;
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static JSONObject first(JSONArray a) throws JSONException {
		return a.length() == 0 ? null : a.getJSONObject(0);
	}

	private static Map<String, String> pick(Map<String, String> p, String... keys) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String k : keys) {
			m.put(k, p.getOrDefault(k, ""));
		}
		return m;
	}

	private static String stamp(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
