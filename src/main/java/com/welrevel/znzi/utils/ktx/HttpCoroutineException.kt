package com.welrevel.znzi.utils.ktx

/**
 * A request made through the coroutine helpers failed; message is what the user is shown.
 */
class HttpCoroutineException(message: String?) : Exception(message)
