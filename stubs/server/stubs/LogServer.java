// Stand-in for the plug-in's log server (log.payment.example:80): keeps the crash-log post
// (/ums/log/insert.do/ums/postErrorLog) and the analytics posts (any other path under /ums/) for
// reading back. Port 80 of 127.0.0.1 is also www.shop.example's, so /help/ goes to ShopServer.
package stubs;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class LogServer {

	public static final int PORT = 80;
	static final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private static HttpServer server;

	public static synchronized void start() {
		if (server == null) {
			server = ShopServer.serve(PORT, LogServer::handle);
		}
	}

	public static void stop() {
		HttpServer s;
		synchronized (LogServer.class) {
			s = server;
			server = null;
		}
		if (s != null) {
			s.stop(0);
		}
	}

	/** Each post received: path, rpid and content (URL-decoded; the whole body if it has no content field). */
	public static List<Map<String, String>> posts() {
		synchronized (posts) {
			return new ArrayList<Map<String, String>>(posts);
		}
	}

	static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.startsWith("/help/")) {
			ShopServer.handle(ex);
			return;
		}
		if (!path.startsWith("/ums/") || !"POST".equals(ex.getRequestMethod())) {
			ShopServer.send(ex, 404, ShopServer.TEXT, "not found");
			return;
		}
		String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
		Map<String, String> post = new LinkedHashMap<String, String>();
		try {
			post.putAll(ShopServer.params(body));
		} catch (IllegalArgumentException e) {
			// not a form body
		}
		if (!post.containsKey("content")) {
			post.put("content", body);
		}
		post.put("path", path);
		posts.add(post);
		ShopServer.send(ex, 200, "application/json;charset=UTF-8", "{\"flag\":\"1\",\"msg\":\"ok\"}");
	}
}
