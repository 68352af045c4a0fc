package host;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * Stand-in for the page server, which is out of reach here. It listens on loopback, on a port
 * chosen when it starts, and answers GET <base><region>/16_9_page-<name>.png with the file of
 * that path in its folder, or 404 where there is none. The "pagine.server" property points the
 * app at it.
 */
public class PageServer {

	private final File folder;
	private final HttpServer server;

	public PageServer(File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (!"GET".equals(exchange.getRequestMethod()) || !file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.getResponseHeaders().set("Content-Type", "image/png");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
	}

	/** The address the app's setting takes: page paths follow it. */
	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Writes a page image, e.g. put("Nazionale/16_9_page-100.png", 100); its width tells it apart. */
	public void put(String path, int width) throws IOException {
		File file = new File(folder, path);
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(width, 20, BufferedImage.TYPE_INT_RGB), "png", file);
	}

	public void stop() {
		server.stop(0);
	}
}
