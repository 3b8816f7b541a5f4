/*
 * Stand-in for the site's server, which can't be had: a small HTTP server (JDK httpserver +
 * fastjson) that answers the app's form POSTs to app.php from stubs/server/data.json, serves
 * placeholder pictures under /img/ and takes uploads at /appupload.php. State changes (likes,
 * favourites, posts, registrations, logins, purchases) live only while it runs.
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StubServer {
	static {
		System.setProperty("java.awt.headless", "true");
	}

	private final List<HttpServer> servers = new ArrayList<>();
	private final ExecutorService pool;
	private final Api api;
	private final boolean log;
	private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

	private StubServer(Api api) {
		this.api = api;
		this.log = Boolean.getBoolean("stub.log");
		this.pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
	}

	/** Loads a fresh copy of the data file and listens on 127.0.0.1 at each port (0 = any free port). */
	public static StubServer start(int... ports) {
		String path = System.getProperty("stub.data", "stubs/server/data.json");
		JSONObject data;
		try {
			data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8),
					Feature.OrderedField);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read stub data " + Paths.get(path).toAbsolutePath(), e);
		}
		StubServer server = new StubServer(new Api(data));
		if (ports == null || ports.length == 0) {
			ports = new int[] {18080};
		}
		try {
			for (int port : ports) {
				HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
				http.createContext("/", server::handle);
				http.setExecutor(server.pool);
				http.start();
				server.servers.add(http);
			}
		} catch (IOException e) {
			server.stop();
			throw new IllegalStateException("cannot bind the stub server", e);
		}
		return server;
	}

	/** The ports actually bound, in the order given to start. */
	public int[] ports() {
		return servers.stream().mapToInt(s -> s.getAddress().getPort()).toArray();
	}

	/** The SMS code last sent to mobile, or null (for tests: the phone's side). */
	public String smsCode(String mobile) {
		return api.smsCode(mobile);
	}

	public void stop() {
		for (HttpServer s : servers) {
			s.stop(0);
		}
		servers.clear();
		pool.shutdownNow();
	}

	public static void main(String[] args) {
		if (System.getProperty("stub.log") == null) {
			System.setProperty("stub.log", "true");
		}
		List<Integer> list = new ArrayList<>();
		list.add(Integer.getInteger("stub.port", 18080));
		for (String s : System.getProperty("stub.ports", "").split(",")) {
			if (!s.trim().isEmpty()) {
				list.add(Integer.parseInt(s.trim()));
			}
		}
		StubServer server = start(list.stream().mapToInt(Integer::intValue).toArray());
		for (int port : server.ports()) {
			System.out.println("Stub server listening on http://127.0.0.1:" + port + "/app.php");
		}
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			int port = ex.getLocalAddress().getPort();
			byte[] body = ex.getRequestBody().readAllBytes();
			if (path.startsWith("/img/")) {
				servePicture(ex, path.substring(5));
				return;
			}
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			Map<String, String> params = new LinkedHashMap<>();
			List<Part> files = new ArrayList<>();
			decodeForm(ex.getRequestURI().getRawQuery(), params);
			if (type != null && type.toLowerCase().startsWith("multipart/")) {
				parseMultipart(body, type, params, files);
			} else if (body.length > 0) {
				decodeForm(new String(body, StandardCharsets.UTF_8), params);
			}
			Object reply;
			if (path.equals("/appupload.php")) {
				Part file = null;
				for (Part p : files) {
					if (p.name.equals("FILES")) {
						file = p;
					}
				}
				reply = api.upload(params.getOrDefault("appauth", ""), file == null ? null : file.data);
				send(ex, 200, "application/json; charset=utf-8",
						JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
			} else {
				reply = api.call(params);
				String text = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
				// Picture paths are stored as "img/..."; replies carry absolute addresses on the
				// port the request came in on (also inside HTML: src=\"img/...).
				text = text.replace("\"img/", "\"http://127.0.0.1:" + port + "/img/");
				send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
			}
			if (log) {
				Map<String, String> shown = new LinkedHashMap<>(params);
				shown.replaceAll((k, v) -> k.contains("password") ? "***" : v);
				System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " " + shown);
			}
		} catch (Throwable t) {
			t.printStackTrace();
			send(ex, 500, "application/json; charset=utf-8",
					"{\"status\":\"0\",\"msg\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			ex.getResponseBody().write(bytes);
		}
	}

	private static void decodeForm(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			put(into, k, v);
		}
	}

	private static void put(Map<String, String> into, String k, String v) {
		// Repeated keys (e.g. member[mode][]) are joined with commas.
		into.merge(k, v, (a, b) -> a + "," + b);
	}

	private static final class Part {
		String name;
		String filename;
		byte[] data;
	}

	private static void parseMultipart(byte[] body, String type, Map<String, String> fields, List<Part> files) {
		int b = type.indexOf("boundary=");
		if (b < 0) {
			return;
		}
		String boundary = type.substring(b + 9).split(";")[0].trim();
		if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
			boundary = boundary.substring(1, boundary.length() - 1);
		}
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2; // CRLF after the delimiter
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headerEnd < 0 || headerEnd > next) {
				break;
			}
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			int dataEnd = next - 2; // CRLF before the next delimiter
			byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
			System.arraycopy(body, headerEnd + 4, data, 0, data.length);
			Part part = new Part();
			for (String line : headers.split("\r\n")) {
				if (line.toLowerCase().startsWith("content-disposition")) {
					part.name = attr(line, "name");
					part.filename = attr(line, "filename");
				}
			}
			if (part.name != null) {
				if (part.filename != null) {
					part.data = data;
					files.add(part);
				} else {
					put(fields, part.name, new String(data, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String attr(String header, String key) {
		for (String piece : header.split(";")) {
			piece = piece.trim();
			if (piece.startsWith(key + "=")) {
				String v = piece.substring(key.length() + 1);
				return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
			}
		}
		return null;
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	// ---------------------------------------------------------------- pictures

	private void servePicture(HttpExchange ex, String file) throws IOException {
		String name = file.endsWith(".png") ? file.substring(0, file.length() - 4) : file;
		byte[] upload = api.uploaded(name);
		if (upload != null) {
			boolean jpeg = upload.length > 2 && (upload[0] & 0xff) == 0xff && (upload[1] & 0xff) == 0xd8;
			boolean gif = upload.length > 3 && upload[0] == 'G' && upload[1] == 'I' && upload[2] == 'F';
			send(ex, 200, jpeg ? "image/jpeg" : gif ? "image/gif" : "image/png", upload);
			return;
		}
		if (name.isEmpty() || name.startsWith("upload-") || name.contains("/")) {
			send(ex, 404, "text/plain; charset=utf-8", "no such picture".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(ex, 200, "image/png", pictures.computeIfAbsent(name, StubServer::picture));
	}

	/** A solid-colour PNG whose colour comes from the name; banners and ads are wide, others square. */
	private static byte[] picture(String name) {
		boolean wide = name.startsWith("ad") || name.startsWith("storebg") || name.endsWith("-detail");
		int w = wide ? 640 : 200, h = wide ? 280 : 200;
		int hash = name.hashCode();
		Color c = Color.getHSBColor(((hash >>> 8) % 360) / 360f, 0.35f + ((hash & 0xff) % 40) / 100f, 0.85f);
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		int rgb = c.getRGB();
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
