package com.zenberel.delivery.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class AbandonReason implements Serializable {
    private static final long serialVersionUID = 6762203734507577682L;

    private final String reason;
    private final int id;

    public AbandonReason(String reason, int id) {
        super();
        this.reason = reason;
        this.id = id;
    }

    public static AbandonReason fromJson(JSONObject jsonObject) throws JSONException {
        String reason = JsonUtils.getString(jsonObject.get("name"));
        int id = JsonUtils.getInt(jsonObject.get("reason_id"));
        return new AbandonReason(reason, id);
    }

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }
}
