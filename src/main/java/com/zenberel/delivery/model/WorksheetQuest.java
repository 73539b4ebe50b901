/*
 * Parses one questionnaire question from JSON into an optional id, a title and an ordered list of
 * answer option strings.
 */
package com.zenberel.delivery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class WorksheetQuest implements Serializable {
	
	private final String id;
	private final String title;
	protected final List<String> options;
	
	public WorksheetQuest(JSONObject json) throws JSONException {
		// Only the id may be absent, which gives null. A missing title or options array makes get
		// or getJSONArray throw JSONException.
		id = json.has("id") ? JsonUtils.getString(json.get("id")) : null;
		title = JsonUtils.getString(json.get("title"));
		options = new ArrayList<String>();
		
		JSONArray array = json.getJSONArray("options");

		for (int i = 0; i < array.length(); i++) {
			options.add(array.getString(i));
		}
	}
	
	public String getId() {
		return id;
	}

	/**
	 * Returns the internal list itself, so callers can modify the question's options.
	 */
	public List<String> getOptions() {
		return options;
	}

	public String getTitle() {
		return title;
	}

}
