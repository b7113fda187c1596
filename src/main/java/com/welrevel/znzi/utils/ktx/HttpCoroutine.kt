/*
 * Turns MyOkHttp's callback requests into suspend functions. Each one wraps a single request in
 * suspendCoroutine, resumes with the handler's parsed result on success and throws
 * HttpCoroutineException on failure. The Gson variants are inline with a reified type so the
 * handler is built for the caller's concrete type, while the JSON variants return the raw
 * JSONObject. getExceptionMessage supplies the failure text.
 */
package com.welrevel.znzi.utils.ktx

import com.tsy.sdk.myokhttp.MyOkHttp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import org.json.JSONObject
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend inline fun <reified T> quickPost(url:String,parameters:HashMap<String,String>):T{
    return suspendCoroutine { continuation ->
        var isResume=false
        // Created inside the inlined body, so the anonymous handler's supertype carries the call
        // site's concrete T rather than an erased type parameter.
        MyOkHttp.get().postJsonD(url,parameters, object :MyGsonResponseHandler<T>(){
            override fun onSuccess(statusCode: Int, response: T) {
                // Only the first onSuccess resumes; resuming the same continuation a second time
                // would throw IllegalStateException.
                if (!isResume){
                    isResume=!isResume
                    continuation.resume(response)
                }
            }
            override fun onFailure(statusCode: Int, error_msg: String?) {
                // A null error message is replaced by the localized network error string before
                // the exception reaches the suspended caller.
                continuation.resumeWithException(HttpCoroutineException(getExceptionMessage(error_msg)))
            }
        })
    }
}
/**
 * Same as quickPost, but sends the parameters through postStandardJson instead of postJsonD.
 */
suspend inline fun <reified T> quickPostV2(url:String,parameters:HashMap<String,String>):T{
    return suspendCoroutine { continuation ->
        var isResume=false
        MyOkHttp.get().postStandardJson(url,parameters, object :MyGsonResponseHandler<T>(){
            override fun onSuccess(statusCode: Int, response: T) {
                if (!isResume){
                    isResume=!isResume
                    continuation.resume(response)
                }
            }
            override fun onFailure(statusCode: Int, error_msg: String?) {
                continuation.resumeWithException(HttpCoroutineException(getExceptionMessage(error_msg)))
            }
        })
    }
}
/**
 * The same request with the URL as receiver: BaseUrl.x.quickPostToJson(params).
 */
@JvmName("quickPostToJsonOn")
suspend fun String.quickPostToJson(parameters: HashMap<String, String>): JSONObject = quickPostToJson(this, parameters)

/**
 * Not inline because a JSONObject result needs no reified type. The String extension above calls
 * it, and that extension's JvmName keeps the two from compiling to the same static method.
 */
suspend fun quickPostToJson(url:String,parameters:HashMap<String,String>):JSONObject{
    return suspendCoroutine { continuation ->
        var isResume=false
        MyOkHttp.get().postJsonD(url,parameters, object :MyJsonResponseHandler(){
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (!isResume){
                    isResume=!isResume
                    continuation.resume(response)
                }
            }
            override fun onFailure(statusCode: Int, error_msg: String?) {
                continuation.resumeWithException(HttpCoroutineException(getExceptionMessage(error_msg)))
            }
        })
    }
}
/**
 * Sends a GET through getJson with the same parameter map; resumption and error handling match the
 * POST variants.
 */
suspend inline fun <reified T> quickGet(url:String,parameters:HashMap<String,String>):T{
    return suspendCoroutine { continuation ->
        var isResume=false
        MyOkHttp.get().getJson(url,parameters,"", object :MyGsonResponseHandler<T>(){
            override fun onSuccess(statusCode: Int, response: T) {
                if (!isResume){
                    isResume=!isResume
                    continuation.resume(response)
                }
            }
            override fun onFailure(statusCode: Int, error_msg: String?) {
                continuation.resumeWithException(HttpCoroutineException(getExceptionMessage(error_msg)))
            }
        })
    }
}
suspend fun quickGetToJson(url:String,parameters:HashMap<String,String>):JSONObject{
    return suspendCoroutine { continuation ->
        var isResume=false
        MyOkHttp.get().getJson(url,parameters,"", object :MyJsonResponseHandler(){
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (!isResume){
                    isResume=!isResume
                    continuation.resume(response)
                }
            }
            override fun onFailure(statusCode: Int, error_msg: String?) {
                continuation.resumeWithException(HttpCoroutineException(getExceptionMessage(error_msg)))
            }
        })
    }
}

/**
 * Returns msg unchanged when non-null, otherwise the state_network_error string from the app's
 * resources.
 */
fun getExceptionMessage(msg: String?): String {
    return msg?:ResourceCompat.getResources().getString(R.string.state_network_error)
}
