// Stand-in for the quiz data server (http://quizdata.example/gk/) that the app names, which can't
// be had here. A JDK HttpServer on 127.0.0.1 serving a data file of lines
// `cid|question|A|B|C|D|answer` (a record's id is its line number), as the app's XML feed:
//   /gk/allrecords.php            the first 20 records of each category, categories in order
//   /gk/data.php?cid=C&page=P     page P (from 1; "2.0" reads as 2) of category C, 20 a page
// start() points the app at it by the JVM proxy setting (http.proxyHost/http.proxyPort, which
// HttpURLConnection honours); stop() clears that setting.
package quizserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class QuizServer {
	private static final int PAGE = 20;
	/** Records by category, in file order; each record is {id, "question|A|B|C|D|answer"}. */
	private final Map<Integer, List<String[]>> categories = new TreeMap<>();
	private HttpServer server;

	public QuizServer(Path data) throws IOException {
		List<String> lines = Files.readAllLines(data, StandardCharsets.UTF_8);
		for (int n = 0; n < lines.size(); n++) {
			String line = lines.get(n);
			int bar = line.indexOf('|');
			if (bar < 0) {
				continue;
			}
			int cid = Integer.parseInt(line.substring(0, bar).trim());
			categories.computeIfAbsent(cid, c -> new ArrayList<>())
					.add(new String[] { String.valueOf(n + 1), line.substring(bar + 1) });
		}
	}

	public QuizServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/gk/", this::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return this;
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		List<String[]> records = new ArrayList<>();
		if (path.endsWith("/allrecords.php")) {
			for (List<String[]> category : categories.values()) {
				records.addAll(category.subList(0, Math.min(PAGE, category.size())));
			}
		} else if (path.endsWith("/data.php")) {
			Map<String, String> query = new TreeMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
			try {
				int cid = Integer.parseInt(query.get("cid"));
				int page = (int) Double.parseDouble(query.get("page"));
				List<String[]> category = categories.getOrDefault(cid, List.of());
				int from = (page - 1) * PAGE;
				if (page >= 1 && from < category.size()) {
					records.addAll(category.subList(from, Math.min(from + PAGE, category.size())));
				}
			} catch (RuntimeException e) {
				reply(exchange, 400, "bad cid or page");
				return;
			}
		} else {
			reply(exchange, 404, "not found");
			return;
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<menu>\n");
		for (String[] record : records) {
			xml.append("<item><id>").append(record[0]).append("</id><name>")
					.append(escape(record[1])).append("</name></item>\n");
		}
		reply(exchange, 200, xml.append("</menu>\n").toString());
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type",
				status == 200 ? "text/xml; charset=utf-8" : "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
