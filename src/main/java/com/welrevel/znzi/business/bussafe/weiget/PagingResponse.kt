/*
 * Extends BaseResponse with a nullable total count for paged results.
 */
package com.welrevel.znzi.business.bussafe.weiget

class PagingResponse<DATA : Any?> : BaseResponse<DATA>() {

    /**
     * 数据总数
     */
    val count: Int? = null
}
