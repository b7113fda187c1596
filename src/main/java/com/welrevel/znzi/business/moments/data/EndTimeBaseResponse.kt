/*
 * Extends BaseResponse's generic DATA payload with an endTime string that only the class itself
 * can assign.
 */
package com.welrevel.znzi.business.moments.data

import com.welrevel.znzi.business.bussafe.weiget.BaseResponse

class EndTimeBaseResponse<DATA> : BaseResponse<DATA>() {
    var endTime: String? = null
        private set
}
