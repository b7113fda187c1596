// Stand-in for the Android support library (not served; the served uCrop 2.2.0's UCropActivity extends it):
// AndroidX's AppCompatActivity under the support name, plus the two action-bar members UCropActivity calls
// with support types. Kotlin, because only @JvmName can add a getSupportActionBar() whose return type
// (android.support.v7.app.ActionBar) differs from the inherited AndroidX one: the JVM tells them apart.
package android.support.v7.app

import android.support.v7.widget.Toolbar

open class AppCompatActivity : androidx.appcompat.app.AppCompatActivity() {

    fun setSupportActionBar(toolbar: Toolbar?) = super.setSupportActionBar(toolbar)

    @JvmName("getSupportActionBar")
    fun getSupportActionBarV7(): ActionBar? = super.getSupportActionBar()?.let { ActionBar(it) }
}
