/*
 * Appends accepted tags, one per call, to a JSON array kept as text under SAVED_TAG_JSON. Each
 * save reads the whole stored text, adds one object and writes the whole text back.
 */
package com.bratador.analysis;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bratador.analysis.PrefStore.PrefKey;

/**
 * Keeps the tags the server accepted, appended to a JSON array in PrefStore (SAVED_TAG_JSON).
 */
class TagStore {

    /**
     * Synchronized on the class so two saves can't both read the same array and lose one of the
     * appends.
     */
    static synchronized void save(TagInfo tagInfo) {
        try {
            String saved = PrefStore.getInstance().getString(PrefKey.SAVED_TAG_JSON);
            JSONArray tags = saved.isEmpty() ? new JSONArray() : new JSONArray(saved);
            JSONObject tagObj = new JSONObject();
            tagObj.put("url", tagInfo.getUrl());
            tagObj.put("tag_type", tagInfo.getTagType());
            tagObj.put("tag_name", tagInfo.getTagName());
            tagObj.put("tag", tagInfo.getTag());
            tagObj.put("is_cross_page", tagInfo.isCrossPage());
            tags.put(tagObj);
            PrefStore.getInstance().put(PrefKey.SAVED_TAG_JSON, tags.toString());
        } catch (JSONException e) {
            Logger.logErrorDetail(TagStore.class, "save tag", e);
        }
    }
}
