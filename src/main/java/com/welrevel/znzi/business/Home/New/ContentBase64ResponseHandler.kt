/*
 * Network callback that does nothing on network errors, failures or login redirects; on success it
 * Base64-decodes the response text and logs that data arrived.
 */
package com.welrevel.znzi.business.Home.New

import android.util.Base64
import android.util.Log

import com.tsy.sdk.myokhttp.response.RawResponseHandler

class ContentBase64ResponseHandler : RawResponseHandler() {
    override fun netError() {
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }

    override fun onGoLogin(statusCode: Int, msg: String?) {
    }

    override fun onSuccess(statusCode: Int, response: String?) {
        Base64.decode("$response", Base64.DEFAULT)
        Log.i("sendContentToBase64", "接到一次数据")
    }

}
