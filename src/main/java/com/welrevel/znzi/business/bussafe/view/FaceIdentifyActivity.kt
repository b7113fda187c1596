/*
 * Activity that only runs its base class's creation and sets no layout.
 */
package com.welrevel.znzi.business.bussafe.view

import android.os.Bundle
import com.welrevel.znzi.base.BaseActivity

class FaceIdentifyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
