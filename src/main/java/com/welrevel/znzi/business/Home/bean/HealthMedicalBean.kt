/*
 * Models a response with a code, a message and one DataBean of single string answers about
 * lifestyle, allergies, diseases, operations and family history. Every field is nullable and
 * starts as null.
 */
package com.welrevel.znzi.business.Home.bean

class HealthMedicalBean {
    var code: String? = null
    var msg: String? = null
    var data: DataBean? = null

    class DataBean {
        var smoking: String? = null
        var smokingcount: String? = null
        var drinkwine: String? = null
        var drinkwinecount: String? = null
        var sport: String? = null
        var sportFrequency: String? = null
        var sportTime: String? = null
        var sportType: String? = null

        /**
         * 饮食习惯
         */
        var eatingHabit: String? = null
        /**
         * Each is-prefixed string comes before the detail fields it names, such as isAllergy
         * before allergyHistory.
         */
        var isAllergy: String? = null
        var allergyHistory: String? = null
        var isDisease: String? = null
        var diseaseHistory: String? = null
        var diseaseAge: String? = null
        var isOperation: String? = null
        var operationPart: String? = null
        var isFamily: String? = null
        var familyMedicalType: String? = null
        var familyMedicalName: String? = null
        var isParentMedical: String? = null
    }
}
