/*
 * Any request method gets the same reply, with no Content-Type header. Only the last path segment
 * and an IDCategoria digit run choose the file, so the host, other query parameters and earlier
 * segments are ignored.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the news portal's and the vendor's web hosts, which can't be reached here.
 * An HTTP server on 127.0.0.1 that also answers as an HTTP proxy: with the JVM's http.proxyHost and
 * http.proxyPort pointed at it, the app's fixed URLs reach it unchanged, whatever their host.
 * It serves the files of its folder by the request's last path segment:
 * name.php?IDCategoria=N gives name_N.xml, name.php gives name.xml, any other name that file; else 404.
 * By hand, from the project's root: java stubs/FeedServer.java [port]
 */
public final class FeedServer {

    private static final Pattern CATEGORY = Pattern.compile("IDCategoria=(\\d+)");

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String name = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
            if (name.endsWith(".php")) {
                Matcher category = CATEGORY.matcher(uri.getQuery() == null ? "" : uri.getQuery());
                name = name.replace(".php", category.find() ? "_" + category.group(1) : "") + ".xml";
            }
            Path file = folder.resolve(name);
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, Paths.get("stubs"));
        System.out.println("Feed stand-in on 127.0.0.1:" + port + ", to be used as HTTP proxy");
    }
}
