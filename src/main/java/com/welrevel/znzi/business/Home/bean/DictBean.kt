/*
 * Models a response with a code, a message and a Dict of label/value option lists for lifestyle
 * and medical history fields. The field names match those in HealthMedicalBean.DataBean.
 */
package com.welrevel.znzi.business.Home.bean

class DictBean {
    var code: String? = null
    var msg: String? = null
    var data: Dict? = null

    /**
     * Any list stays null when the response omits it.
     */
    class Dict {
        var smoking: MutableList<Bean>? = null
        var smokingcount: MutableList<Bean>? = null
        var drinkwine: MutableList<Bean>? = null
        var drinkwinecount: MutableList<Bean>? = null
        var sport: MutableList<Bean>? = null
        var sportFrequency: MutableList<Bean>? = null
        var sportTime: MutableList<Bean>? = null
        var sportType: MutableList<Bean>? = null
        var eatingHabit: MutableList<Bean>? = null
        var allergyHistory: MutableList<Bean>? = null
        var diseaseHistory: MutableList<Bean>? = null
        var operationPart: MutableList<Bean>? = null
        var familyMedicalType: MutableList<Bean>? = null
        var familyMedicalName: MutableList<Bean>? = null
        var yes_no: MutableList<Bean>? = null

        /**
         * One option, made of a nullable label string and a nullable value string.
         */
        class Bean {
            var label: String? = null
            var value: String? = null
        }
    }
}
