/*
 * Stand-in for the ad network's server: a small HTTP server on 127.0.0.1 (JDK only). It checks the
 * app id and API key it was started with, answers each ad endpoint with the file of that name from
 * its ads folder, serves the files those ads name under /files/, replaces {{server}} with its own
 * address in the text files it serves, and prints every request and tracking hit on one line.
 */
package com.calnevel.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdServer {
	private static final List<String> ADS = Arrays.asList("smartwall", "rmi", "ol", "appwall", "lp", "banner", "video");
	private static final String REFUSED = "\"message\":\"Invalid app id or API key\"}";

	private final HttpServer server;
	private final String appId;
	private final String apiKey;
	private final File dir;
	private final List<String> requests = new ArrayList<String>();

	private AdServer(HttpServer server, int appId, String apiKey, File dir) {
		this.server = server;
		this.appId = String.valueOf(appId);
		this.apiKey = apiKey;
		this.dir = dir;
	}

	/** Serves adsDir on 127.0.0.1:port (0 = a free port). */
	public static AdServer start(int port, int appId, String apiKey, File adsDir) {
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			final AdServer ads = new AdServer(http, appId, apiKey, adsDir);
			http.createContext("/", new HttpHandler() {
				public void handle(HttpExchange exchange) throws IOException {
					try {
						ads.handle(exchange);
					} finally {
						exchange.close();
					}
				}
			});
			http.start();
			return ads;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public List<String> requests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String line = "AdServer: " + exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(read(exchange.getRequestBody()), "UTF-8").split("&")) {
			if (!pair.isEmpty()) {
				String[] kv = pair.split("=", 2);
				String key = URLDecoder.decode(kv[0], "UTF-8");
				String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
				form.put(key, value);
				line += " " + key + "=" + value;
			}
		}
		System.out.println(line);
		synchronized (requests) {
			requests.add(line);
		}
		String name = path.substring(1);
		boolean valid = appId.equals(form.get("appid")) && apiKey.equals(form.get("apikey"));
		int status = 200;
		File file = null;
		String text = null;
		if (path.startsWith("/files/") && !path.contains("..")) {
			file = new File(dir, name);
		} else if (path.startsWith("/track/") || path.equals("/tracking")) {
			text = "OK";
		} else if (path.equals("/check")) {
			text = valid ? "{\"valid\":true}" : "{\"valid\":false," + REFUSED;
		} else if (path.equals("/config")) {
			file = new File(dir, "config.json");
			text = "{}";
		} else if (ADS.contains(name) && !valid) {
			status = 403;
			text = "{" + REFUSED;
		} else if (ADS.contains(name)) {
			file = new File(dir, name + ".json");
			file = file.isFile() ? file : new File(dir, name + ".xml");
			text = "{\"message\":\"No ad available\"}";
		}
		byte[] body;
		if (file != null && file.isFile()) {
			body = Files.readAllBytes(file.toPath());
			if (file.getName().matches(".*\\.(json|xml|html)")) {
				body = new String(body, "UTF-8").replace("{{server}}", url()).getBytes("UTF-8");
			}
			String type = URLConnection.guessContentTypeFromName(file.getName());
			exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		} else {
			status = text == null ? 404 : status;
			body = (text == null ? "Not found" : text).getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** Arguments: port appId apiKey adsDir. Runs until killed. */
	public static void main(String[] args) {
		AdServer ads = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2], new File(args[3]));
		System.out.println("AdServer: listening on " + ads.url());
	}
}
