package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * Replacement for the more-apps catalogue server, which can't be reached here. It serves
 * /SpecialMoreapps/json.php?categoryName=NAME from the file NAME.json in its data folder, and any
 * other /SpecialMoreapps/FILE (the logos) from that folder. start() points the JVM's HTTP proxy at
 * it, so the app's fixed URL lands here.
 */
public class MoreAppsServer {

	public static HttpServer start(File dataDir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/SpecialMoreapps/", exchange -> serve(exchange, dataDir));
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	private static void serve(HttpExchange exchange, File dataDir) throws IOException {
		String name = new File(exchange.getRequestURI().getPath()).getName();
		String query = exchange.getRequestURI().getRawQuery();
		if (name.equals("json.php") && query != null && query.startsWith("categoryName=")) {
			name = URLDecoder.decode(query.substring("categoryName=".length()), "UTF-8") + ".json";
		}
		File file = new File(dataDir, name);
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
