// Stand-in for the games-list server that MoreGameActivity.gameUrl names (http://games-data.example/):
// a small HTTP file server for the folder stubs/gamelist/www. The app reaches it through the JVM's
// proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=<port>), so no URL in the code changes.
package gamelist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves www/ by request path, whatever the host: a proxied request line
 * "GET http://games-data.example/data/games/games.dat" gets www/data/games/games.dat; a missing
 * file gets 404. The folder is stubs/gamelist/www under the working directory, or the system
 * property gamelist.www.
 */
public class GameListServer {
	private static HttpServer server;

	/**
	 * Starts the server on 127.0.0.1 (port 0 = any free port) and returns its port.
	 */
	public static synchronized int start(int port) throws IOException {
		if (server != null) {
			throw new IllegalStateException("already started on port " + server.getAddress().getPort());
		}
		final Path root = Paths.get(System.getProperty("gamelist.www", "stubs/gamelist/www")).toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				serve(root, exchange);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void serve(Path root, HttpExchange exchange) throws IOException {
		if (!"GET".equals(exchange.getRequestMethod())) {
			exchange.sendResponseHeaders(405, -1);
			return;
		}
		Path file = root.resolve("." + exchange.getRequestURI().getPath()).normalize();
		if (!file.startsWith(root) || !Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] body = Files.readAllBytes(file);
		exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".png") ? "image/png" : "application/octet-stream");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * Usage: GameListServer PORT (0 = any free port). Prints the port, then serves until stopped.
	 */
	public static void main(String[] args) throws IOException {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
	}
}
