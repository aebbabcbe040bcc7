package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;

/**
 * The courier's money: the balance and its transactions, the withdrawal to the courier's bank account (it lowers
 * the balance and is kept as a transaction). Data from seed-profile.json, held in State.profileData.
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
