/*
 * An immutable, serializable holder for an order instruction's HTML content and its importance
 * flag, built from a JSON object by fromJson.
 */
package ru.mibetec.model.order.local;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class OrderInstruction implements Serializable {
	private static final long serialVersionUID = -8137544615950734709L;
	
	private final boolean isImportant;
	private final String contentHtml;
	
	public OrderInstruction(String contentHtml,boolean isImportant) {
		this.isImportant=isImportant;
		this.contentHtml=contentHtml;
	}
	
	/**
	 * org.json's isNull is true for both a missing key and a JSON null. Either case gives null
	 * HTML and false importance, so get is only reached for keys that are present.
	 */
	public static OrderInstruction fromJson(JSONObject object) throws JSONException {
		String html = object.isNull("content_html") ? null : JsonUtils.asString(object.get("content_html"));
		boolean isImportant = object.isNull("is_important") ? false : JsonUtils.asBoolean(object.get("is_important"));
		return new OrderInstruction(html,isImportant);
	}

	public String getContentHtml() {
		return contentHtml;
	}

	public boolean isImportant() {
		return isImportant;
	}

}
