// Stand-in for the cloud server that com.valritor.mega2.AdManager fetches its ad config from
// (AdManager.cloudBaseUrl + "com.valritor.mega2.1") and the ad icons the config names: serves the
// files of one folder over HTTP on this machine (127.0.0.1, a free port). A missing file answers
// 404. The launcher and the tests start it and point the setting cloudBaseUrl at baseUrl().
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AdServer {
    private final HttpServer server;
    private final File folder;

    private AdServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public static AdServer start(File folder) {
        try {
            return new AdServer(folder);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The address to put in cloudBaseUrl, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        File file = new File(folder, name);
        if (name.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
