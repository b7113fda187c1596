package com.welrevel.znzi.business.phy.view.diet

/**
 * Only a readStatus of "0" makes the details screen send a mark-read request.
 */
class DietSuggestData {
    
    var id: String? = null //id
    
    var recordDate: String? = null // 建议创建时间
    
    var suggestDesc: String? = null // 建议描述
    
    var readStatus: String? = null // 是否已读  "0":未读; "1":已读
    
    
}
