/*
 * Callback that takes a health-info item and opens the matching edit dialog on the given activity,
 * prefilled with that field's current value; ids other than height, weight, blood_type and
 * waistline do nothing.
 */
package com.welrevel.znzi.business.Home.New

internal class ItemDialogHandler(private val activity: UserBaseInfoActivity2) :
    (HealthInfoActivity.Companion.ItemBean) -> Unit {
    override fun invoke(it: HealthInfoActivity.Companion.ItemBean) {
        val id = it.id
        when (id) {
            "height" -> {
                // Null or empty values are passed as null; this trim drops any leading or trailing
                // char at or below a space, so " 170\n" becomes "170".
                activity.setHeightSelectDialog(
                    activity.getHeightItem().value.takeIf { !it.isNullOrEmpty() }?.trim { it <= ' ' }
                )
            }

            "weight" -> {
                activity.setWeightDialogShow(
                    activity.getWeightItem().value.takeIf { !it.isNullOrEmpty() }?.trim { it <= ' ' }
                )
            }

            "blood_type" -> {
                activity.showBloodTypeChooseDialog(
                    activity.getBloodTypeItem().value.takeIf {
                        !it.isNullOrEmpty()
                    }?.trim()
                )
            }

            "waistline" -> {
                activity.setYaoWeiDialogShow(
                    activity.getYaoWeiItem().value.takeIf {
                        !it.isNullOrEmpty()
                    }?.trim()
                )
            }
        }
    }
}
