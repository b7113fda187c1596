/*
 * Declares a class with no fields, no methods and only the default constructor.
 */
package com.welrevel.znzi.business.phy.bean;

public class HealthSelfTestBean {
}
