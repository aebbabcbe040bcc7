package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The order details' sections beyond the order itself: confirming the changes the order's client made
 * (the order's version the courier saw), the order's invoice (a PDF made from the order), the photos of
 * a point's entrance (served under "/photos/") and the transactions of seed-execution.json's orders
 * (added to the courier's transactions, which "order-transactions" filters); the distance from a point
 * at which its paid waiting stops (seed-execution.json's server settings).
 */
final class OrderDetailsEndpoints {

    private static final String INVOICE_PATH = "/api/courier/1.0/invoice";

    private OrderDetailsEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state, HttpServer http) {
        JsonObject seed = State.seedFile("execution");
        seed.getAsJsonObject("server_config").entrySet().forEach(e -> state.serverConfig.add(e.getKey(), e.getValue()));
        int courierId = seed.get("courier_id").getAsInt();
        JsonObject transactions = state.profileData.getAsJsonObject("transactions");
        if (!transactions.has(String.valueOf(courierId))) {
            transactions.add(String.valueOf(courierId), new JsonArray());
        }
        transactions.getAsJsonArray(String.valueOf(courierId)).addAll(seed.getAsJsonArray("order_transactions"));
        // The seed names the photos by their path on this server.
        for (JsonObject order : state.orders.values()) {
            for (JsonElement point : order.getAsJsonArray("points")) {
                JsonArray hints = point.getAsJsonObject().getAsJsonArray("invisible_mile_hints");
                for (int i = 0; hints != null && i < hints.size(); i++) {
                    JsonObject hint = hints.get(i).getAsJsonObject();
                    String url = hint.get("invisible_mile_hint_photo_url").getAsString();
                    if (url.startsWith("/")) {
                        hint.addProperty("invisible_mile_hint_photo_url", state.baseUrl + url);
                    }
                }
            }
        }

        // The courier confirms the version of the order it was shown; an older one is refused.
        endpoints.put("confirm-order-changes", call -> {
            JsonObject order = OrderEndpoints.ownOrder(state, state.requireCourier(call), call.string("order_id"));
            int version = order.has("version") ? order.get("version").getAsInt() : 0;
            if (Integer.parseInt(call.string("order_version")) != version) {
                throw StubServer.ApiError.parameter("order_version", "invalid_value");
            }
            order.addProperty("confirmed_version", version);
            return new JsonObject();
        });
        http.createContext(INVOICE_PATH, exchange -> invoice(exchange, state));
        http.createContext("/photos/", OrderDetailsEndpoints::photo);
    }

    /** The invoice of one of the caller's orders, with an invoice, as a one-page PDF; else 404. */
    private static void invoice(HttpExchange exchange, State state) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String orderId = query == null ? "" : query.replaceAll("(^|.*&)order_id=([^&]*).*", "$2");
        JsonObject order;
        synchronized (state) {
            JsonObject courier = state.courierOf(exchange.getRequestHeaders().getFirst("X-DV-Session"));
            order = courier == null ? null : state.orders.get(orderId);
            Integer owner = state.orderCouriers.get(orderId);
            if (order == null || owner == null || owner != courier.get("courier_id").getAsInt()
                    || !order.has("has_invoice") || !order.get("has_invoice").getAsBoolean()) {
                order = null;
            }
        }
        System.out.println("[stub-server] GET " + INVOICE_PATH + " -> " + (order == null ? 404 : 200));
        if (order == null) {
            send(exchange, 404, "text/plain", "no invoice".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String text = "Invoice of order " + orderId + ": " + order.get("list_currency").getAsString() + " KRW";
        String page = "BT /F1 14 Tf 50 780 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + page.length() + " >>\nstream\n" + page + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        send(exchange, 200, "application/pdf", pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }

    /** A point's photo: a plain picture, its colour from its name. */
    private static void photo(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int colour = exchange.getRequestURI().getPath().hashCode() & 0x7f7f7f;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
