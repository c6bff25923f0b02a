package barcode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Stand-in for the remote barcode lookup service that ScanResultActivity asks, which can't be
 * reached here. GET /barcode?code=... with an "Authorization: APPCODE ..." header answers
 * {"showapi_res_code":0,"showapi_res_body":{...}} from products.jsonl beside this file (one
 * product a line); an unknown code answers showapi_res_code 1, a missing APPCODE status 401.
 * Start: java -cp target/classes barcode.BarcodeServer [port], from the project's root.
 */
public class BarcodeServer {

    private final HttpServer server;
    private final List<String> products;

    public BarcodeServer(int port) throws IOException {
        products = Files.readAllLines(Paths.get("stubs/barcode/products.jsonl"), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/barcode", this::answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String code = "";
        String query = exchange.getRequestURI().getQuery();
        for (String param : query == null ? new String[0] : query.split("&")) {
            if (param.startsWith("code=")) {
                code = param.substring("code=".length());
            }
        }
        String body = "{\"showapi_res_code\":1,\"showapi_res_error\":\"no product with this code\"}";
        for (String product : products) {
            if (!code.isEmpty() && product.contains("\"code\":\"" + code + "\"")) {
                body = "{\"showapi_res_code\":0,\"showapi_res_body\":" + product + "}";
            }
        }
        String appCode = exchange.getRequestHeaders().getFirst("Authorization");
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(appCode != null && appCode.startsWith("APPCODE ") ? 200 : 401, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        BarcodeServer server = new BarcodeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("barcode lookup at http://localhost:" + server.getPort() + "/barcode");
    }
}
