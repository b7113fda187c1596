/*
 * Marker annotation with no members, kept only in source code.
 */
package com.welrevel.znzi.business.bussafe.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OnDutyAdviceAnnotation {

}
