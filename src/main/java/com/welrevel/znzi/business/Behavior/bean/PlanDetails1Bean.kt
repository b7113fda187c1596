/*
 * Holds a plan-detail response as plain mutable holders with no logic of their own. The top level
 * has a code and message, a Plan that describes the plan, and a DetailItemPlan with yesterday's,
 * today's and weekly item lists. Every scalar value is a nullable String, so callers must parse
 * counts and ratios themselves, and any field that is never set stays null.
 */
package com.welrevel.znzi.business.Behavior.bean

class PlanDetails1Bean {
    var code: String? = null
    var message: String? = null
    var plan:Plan?=null
    var detailItemPlan:DetailItemPlan?=null
    class Plan{
        var  planName:String?=null
        var planSource:String?=null
        /**
         * These fields are val with a null initializer, so Kotlin code cannot reassign them after
         * construction. Unlike the var fields around them, they stay null unless something sets
         * them reflectively.
         */
        val planType:String?=null
        val planCycle:String?=null
        val simpleDesc:String?=null
        val userCompleteCount:String?=null
        val completePersonCount:String?=null
        val iconUrl:String?=null
        val imgUrl:String?=null
        val shareUrl:String?=null
        val shareTitle:String?=null
        val shareContent:String?=null
        val currentEffectColor:String?=null
        val currentEffectTitle:String?=null
        val currentEffectDes:String?=null
        var selectPlanNutrition:SelectPlanNutrition?=null
        val planTitle:String?=null
        var userPlanId:String?=null
        val other:String?=null
    }
    /**
     * Both Plan and DetailItemPlan refer to this type, and each keeps its own reference.
     */
    class SelectPlanNutrition{
        val totalCalories:String?=null
        val protein:String?=null
        val carbohydrates:String?=null
        val adipose:String?=null
        val nutritionDesc:String?=null
    }
    class DetailItemPlan{
        var weekOverallDesc:String?=null
        var weekStepDesc:String?=null
        /**
         * All three lists use TodayItems as their element type, so yesterday, today and weekly
         * completion entries share one shape.
         */
        var yestodayItems:List<TodayItems>?=null
        var todayItems:List<TodayItems>?=null
        var completionByWeek:List<TodayItems>?=null

        var   completionByWeekCount:String?=null
         var  completionDayWeek:String?=null
         var  completedPlanAll:String?=null
         var  completedPlanAllTitle:String?=null
         var  ratioPlanAll:String?=null
         var  doneYestoday:String?=null
        var  selectPlanNutrition:SelectPlanNutrition?=null


    }
    class TodayItems{
        var  id:String?=null
        var  recordId:String?=null
        var  recordDate:String?=null
        var  video:String?=null
        var  videoBjImg:String?=null
        var  img:String?=null
        var  title:String?=null
        var  subTitle:String?=null
        var  itemCount:String?=null
        var  val1:String?=null
        var  val2:String?=null
        var  undoneButton:String?=null
         var  extButton:String?=null
         var  doneButton:String?=null
         var  doneStatus:String?=null
        var desc:String?=null
        /**
         * This food list belongs to one item and stays null until it is assigned.
         */
        var planMealFoods:List<PlanMealFoods>?=null
        class PlanMealFoods{
             var foodName:String?=null
             var foodImg:String?=null
             var foodDesc:String?=null


         }

    }
    }
