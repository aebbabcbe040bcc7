package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The courier's money: the balance and its transactions, the withdrawal to the courier's bank account (it lowers
 * the balance and is kept as a transaction), the top-up by a payment page. Data from seed-profile.json, held in
 * State.profileData. The payment page stands in for an outside billing service: it takes no payment and goes on
 * to the fail URL; only a test's own POST to "/pay/ID/pay" pays it (the balance rises, the debt falls), after
 * which the page goes on to the success URL.
 */
final class MoneyEndpoints {

    private MoneyEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> endpoints, State state) {
        JsonObject profile = state.profileData;

        endpoints.put("balance-transactions", call -> {
            JsonObject courier = state.requireCourier(call);
            call.string("type");
            int limit = Integer.parseInt(call.string("limit"));
            JsonArray all = transactions(profile, courier);
            JsonArray list = new JsonArray();
            // Newest first.
            for (int i = all.size() - 1; i >= 0 && list.size() < limit; i--) {
                list.add(all.get(i));
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        });
        endpoints.put("order-transactions", call -> {
            JsonObject courier = state.requireCourier(call);
            String orderId = call.string("order_id");
            int count = Integer.parseInt(call.string("count"));
            JsonArray list = new JsonArray();
            for (JsonElement e : transactions(profile, courier)) {
                JsonElement order = e.getAsJsonObject().get("order_id");
                if (order != null && !order.isJsonNull() && order.getAsString().equals(orderId) && list.size() < count) {
                    list.add(e);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        });
        // To the bank account the courier's profile names; no more than the balance holds.
        endpoints.put("withdraw", call -> {
            JsonObject courier = state.requireCourier(call);
            if (!has(courier, "bank_id")) {
                throw new StubServer.ApiError("required_courier_bank_id");
            }
            if (!has(courier, "bank_account_number")) {
                throw new StubServer.ApiError("required_courier_bank_account_number");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(call.string("amount"));
            } catch (NumberFormatException e) {
                throw StubServer.ApiError.parameter("amount", "invalid_value");
            }
            JsonObject balance = balance(courier);
            BigDecimal available = balance == null ? BigDecimal.ZERO : new BigDecimal(balance.get("amount").getAsString());
            if (amount.signum() <= 0) {
                throw StubServer.ApiError.parameter("amount", "min_value");
            }
            if (amount.compareTo(available) > 0) {
                throw StubServer.ApiError.parameter("amount", "max_value");
            }
            balance.addProperty("amount", available.subtract(amount).setScale(2).toPlainString());
            addTransaction(profile, courier, amount.negate(), "Withdrawal to the bank account");
            return new JsonObject();
        });
        // A payment page for the amount, or for the courier's debt when no amount is given; none when nothing is to pay.
        JsonObject topUps = new JsonObject();
        profile.add("top_ups", topUps);
        endpoints.put("balance-top-up-methods", call -> {
            JsonObject courier = state.requireCourier(call);
            BigDecimal amount;
            try {
                amount = call.optString("amount") != null ? new BigDecimal(call.string("amount"))
                        : has(courier, "ban_debt") ? new BigDecimal(courier.get("ban_debt").getAsString()) : BigDecimal.ZERO;
            } catch (NumberFormatException e) {
                throw StubServer.ApiError.parameter("amount", "invalid_value");
            }
            JsonArray methods = new JsonArray();
            if (amount.signum() > 0) {
                String id = String.valueOf(topUps.size() + 1);
                JsonObject topUp = new JsonObject();
                topUp.add("courier_id", courier.get("courier_id"));
                topUp.addProperty("amount", amount.setScale(2).toPlainString());
                topUp.addProperty("paid", false);
                topUps.add(id, topUp);
                String page = state.baseUrl + "/pay/" + id;
                JsonObject method = new JsonObject();
                method.addProperty("type", "card");
                method.addProperty("payment_url", page);
                method.addProperty("redirect_success_url", page + "/success");
                method.addProperty("redirect_fail_url", page + "/fail");
                methods.add(method);
            }
            JsonObject reply = new JsonObject();
            reply.add("methods", methods);
            return reply;
        });
    }

    /** The payment page "/pay/ID" and the pages it goes on to; a POST to "/pay/ID/pay" (a test's own call) pays it. */
    static void paymentPage(HttpExchange exchange, State state) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String page;
        synchronized (state) {
            JsonObject topUp = path.length > 2 ? state.profileData.getAsJsonObject("top_ups").getAsJsonObject(path[2]) : null;
            String base = "/pay/" + (path.length > 2 ? path[2] : "");
            if (topUp == null) {
                page = "<p>No such payment.</p>";
            } else if (path.length > 3 && path[3].equals("pay") && exchange.getRequestMethod().equals("POST")) {
                if (!topUp.get("paid").getAsBoolean()) {
                    topUp.addProperty("paid", true);
                    JsonObject courier = state.couriers.get(topUp.get("courier_id").getAsInt());
                    BigDecimal amount = new BigDecimal(topUp.get("amount").getAsString());
                    if (balance(courier) == null) {
                        JsonObject balance = new JsonObject();
                        balance.addProperty("type", "balance_total");
                        balance.addProperty("local_name", "Balance");
                        balance.addProperty("is_visible", true);
                        balance.addProperty("amount", "0.00");
                        balance.addProperty("currency", "KRW");
                        courier.getAsJsonArray("balances").add(balance);
                    }
                    JsonObject balance = balance(courier);
                    balance.addProperty("amount", new BigDecimal(balance.get("amount").getAsString()).add(amount).setScale(2).toPlainString());
                    if (has(courier, "ban_debt")) {
                        courier.addProperty("ban_debt", new BigDecimal(courier.get("ban_debt").getAsString()).subtract(amount).max(BigDecimal.ZERO).setScale(2).toPlainString());
                    }
                    addTransaction(state.profileData, courier, amount, "Balance top-up");
                }
                page = "<p>Paid.</p>";
            } else if (path.length > 3) {
                page = path[3].equals("success") ? "<p>Payment received.</p>" : "<p>Payment not made.</p>";
            } else {
                boolean paid = topUp.get("paid").getAsBoolean();
                page = "<meta http-equiv=\"refresh\" content=\"0; url=" + base + (paid ? "/success" : "/fail") + "\">"
                        + "<p>Top up of " + topUp.get("amount").getAsString() + " KRW.</p>"
                        + (paid ? "<p>Paid.</p>" : "<p>This stand-in for the billing service takes no payment.</p>");
            }
        }
        System.out.println("[stub-server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        byte[] bytes = ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The courier's total balance entry, or null. */
    static JsonObject balance(JsonObject courier) {
        for (JsonElement e : courier.getAsJsonArray("balances")) {
            if (e.getAsJsonObject().get("type").getAsString().equals("balance_total")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds the amount to the courier's total balance and keeps it as a transaction. */
    static void addTransaction(JsonObject profile, JsonObject courier, BigDecimal amount, String comment) {
        JsonArray list = transactions(profile, courier);
        long id = 9001;
        for (JsonElement e : list) {
            id = Math.max(id, e.getAsJsonObject().get("transaction_id").getAsLong() + 1);
        }
        JsonObject transaction = new JsonObject();
        transaction.addProperty("transaction_id", id);
        transaction.add("order_id", null);
        transaction.addProperty("amount", amount.setScale(2).toPlainString());
        transaction.addProperty("currency", "KRW");
        transaction.addProperty("comment", comment);
        transaction.addProperty("ctime", State.now());
        list.add(transaction);
    }

    static JsonArray transactions(JsonObject profile, JsonObject courier) {
        JsonObject all = profile.getAsJsonObject("transactions");
        String id = courier.get("courier_id").getAsString();
        if (!all.has(id)) {
            all.add(id, new JsonArray());
        }
        return all.getAsJsonArray(id);
    }

    private static boolean has(JsonObject object, String field) {
        JsonElement e = object.get(field);
        return e != null && !e.isJsonNull() && !e.getAsString().isEmpty();
    }
}
