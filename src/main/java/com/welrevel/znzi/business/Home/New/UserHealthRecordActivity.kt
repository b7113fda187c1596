/*
 * Hosts the health-record fragment declared in the layout under R.id.fm, passes it the user id
 * from the launching intent, and turns its visible hint on at resume and off at pause.
 */
package com.welrevel.znzi.business.Home.New

import android.os.Bundle

import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content

class UserHealthRecordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_health_record)
        val fragment = supportFragmentManager.findFragmentById(R.id.fm)
        val bundle = Bundle()
        bundle.putString(Content.userId, intent.getStringExtra(Content.userId))
        // Throws if the layout has no fragment at R.id.fm; if the extra is missing, a null id is
        // stored.
        fragment!!.arguments = bundle
    }

    override fun onResume() {
        super.onResume()
        supportFragmentManager.findFragmentById(R.id.fm)!!.userVisibleHint = true
    }

    override fun onPause() {
        super.onPause()
        supportFragmentManager.findFragmentById(R.id.fm)!!.userVisibleHint = false
    }
}
