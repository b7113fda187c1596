package com.tsy.sdk.myokhttp.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the reply body as a JSONObject; a body that is no JSON object goes to onFailure.
 */
public abstract class JsonResponseHandler extends IResponseHandler {

    public abstract void onSuccess(int statusCode, JSONObject response);

    @Override
    public final void onResponse(final int statusCode, String body) {
        final JSONObject json;
        try {
            json = new JSONObject(body == null ? "" : body.trim());
        } catch (JSONException e) {
            deliverFailure(statusCode, "fail parse jsonobject, body=" + body);
            return;
        }
        runOnUi(new Runnable() {
            @Override
            public void run() {
                onSuccess(statusCode, json);
            }
        });
    }
}
