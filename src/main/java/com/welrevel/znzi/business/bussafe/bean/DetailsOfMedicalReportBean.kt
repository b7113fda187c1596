/*
 * Describes one medical report form item, which may nest further items through childDicList. Its
 * type string picks the row's view type.
 */
package com.welrevel.znzi.business.bussafe.bean

class DetailsOfMedicalReportBean {
    /**
     * childDicList : null
     * defaultValue :
     * checkId :
     * value :
     * ranger :
     * isShow : 0
     * title : 饮酒
     * type : 1
     * inputType : 1
     * code : 1
     * unit :
     */
    val childDicList: List<DetailsOfMedicalReportBean>? = null
    val defaultValue: String? = null
    val checkId: String? = null
    /**
     * Unlike most fields this one is mutable, so it can hold a checked value set after loading.
     */
    var checkValue: String? = null
    val value: String? = null
    val ranger: String? = null
    val isShow: String? = null
    val title: String? = null
    val type: String? = null
    val inputType: String? = null
    val code: String? = null
    val unit: String? = null

    val recordId: String? = null

    var imgList: List<MedicalReportMainBean.PictureBean>? = null
    /**
     * Maps the type to a view type: "2" gives 5, "3" gives 2 and "4" gives 4. "1", "5", "6", any
     * other string and null all give 0, so type "3" gives 2.
     */
    val viewType: Int
        get() {
            type?.let {
                return when (it) {
                    "1" -> return 0
                    "2" -> return 5
                    "3" -> return 2
                    "4" -> return 4
                    "5" -> return 0
                    "6" -> return 0
                    else -> 0
                }
            }
            return 0
        }

    companion object {
        /**
         * Types "5" and "6" still get view type 0, the same as the default.
         */
        const val TYPE_DOCTOR = "5"
        const val TYPE_IMAGE_LIST = "6"
    }
}
