/*
 * Stand-in for the game's update and log server (not the real server), for local runs and the example.
 * Run: java stubs/StubServer.java <folder>    listens on localhost:8090, the address CfgAdapterImpl names.
 *   GET  /update      the newest <version_name>_<versionCode>.apk in <folder>, as XML
 *   GET  /apk/<file>  that file; 404 when absent
 *   POST /upload      stores the body in <folder>/logs; an empty body is refused (flag 0)
 *   GET  /upload      how many logs it holds
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
	static final Pattern APK = Pattern.compile("(.+)_(\\d+)\\.apk");

	public static void main(String[] args) throws IOException {
		File dir = new File(args[0]);
		File logs = new File(dir, "logs");
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8090), 0);
		server.createContext("/update", ex -> {
			File newest = null;
			Matcher best = null;
			for (File f : dir.listFiles()) {
				Matcher m = APK.matcher(f.getName());
				if (f.isFile() && m.matches() && (best == null || Long.parseLong(m.group(2)) > Long.parseLong(best.group(2)))) {
					newest = f;
					best = m;
				}
			}
			if (newest == null) {
				send(ex, 404, "no apk in " + dir);
				return;
			}
			send(ex, 200, "<update><last_version>" + best.group(2) + "</last_version><version_name>" + best.group(1)
					+ "</version_name><msg>" + best.group(1) + ", " + newest.length() + " bytes</msg><download_url>http://localhost:8090/apk/"
					+ newest.getName() + "</download_url></update>");
		});
		server.createContext("/apk/", ex -> {
			File f = new File(dir, ex.getRequestURI().getPath().substring("/apk/".length()));
			if (!f.isFile() || !dir.equals(f.getParentFile())) {
				send(ex, 404, "no such file");
				return;
			}
			reply(ex, 200, Files.readAllBytes(f.toPath()));
		});
		server.createContext("/upload", ex -> {
			logs.mkdirs();
			if (!"POST".equals(ex.getRequestMethod())) {
				send(ex, 200, resp(1, logs.list().length + " logs"));
				return;
			}
			byte[] body = ex.getRequestBody().readAllBytes();
			if (body.length == 0) {
				send(ex, 200, resp(0, "empty log"));
				return;
			}
			String uuid = "", platform = "";
			String query = ex.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				String[] kv = pair.split("=", 2);
				String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
				if (kv[0].equals("uuid")) uuid = value;
				if (kv[0].equals("platform")) platform = value;
			}
			File log = File.createTempFile(uuid.replaceAll("[^\\w-]", "_") + "-" + System.currentTimeMillis() + "-", ".log", logs);
			Files.write(log.toPath(), body);
			String name = log.getName();
			System.out.println("log from platform " + platform + ", uuid " + uuid + ": saved " + name);
			send(ex, 200, resp(1, "saved " + name));
		});
		server.start();
		System.out.println("stub server on http://localhost:8090, folder " + dir.getAbsolutePath());
	}

	static String resp(int flag, String msg) {
		return "<resp><flag>" + flag + "</flag><msg>" + msg + "</msg></resp>";
	}

	static void send(HttpExchange ex, int status, String text) throws IOException {
		reply(ex, status, text.getBytes(StandardCharsets.UTF_8));
	}

	static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}
}
