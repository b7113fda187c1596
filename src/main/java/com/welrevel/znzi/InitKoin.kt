/*
 * Starts Koin with the given Application as its Android context.
 */
package com.welrevel.znzi

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

fun init(app: Application){
    startKoin {
        androidContext(app)
    }
}
