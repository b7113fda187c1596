package com.tsy.sdk.myokhttp.response;

/**
 * Hands the reply body as it came, as text.
 */
public abstract class RawResponseHandler extends IResponseHandler {

    public abstract void onSuccess(int statusCode, String response);

    @Override
    public final void onResponse(final int statusCode, final String body) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                onSuccess(statusCode, body);
            }
        });
    }
}
