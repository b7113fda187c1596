/*
 * Declares PayOrderSuccessActivity as a plain class with no fields, methods or supertype.
 */
package com.welrevel.znzi.business.mall.buy;

public class PayOrderSuccessActivity {
}
