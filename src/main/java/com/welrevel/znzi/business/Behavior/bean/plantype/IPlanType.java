/*
 * Gives every plan bean a reflective reset: restore() walks the fields declared by the object's
 * runtime class and sets boolean fields to false, int fields to 0, and String or List fields to
 * null.
 */
package com.welrevel.znzi.business.Behavior.bean.plantype;

import java.lang.reflect.Field;

/**
 * @Desc PlanType父接口
 */
public interface IPlanType {
    String CLASS_TYPE_STRING = "java.lang.String";
    String CLASS_TYPE_BOOLEAN = "boolean";
    String CLASS_TYPE_LIST = "java.util.List";
    String CLASS_TYPE_LONG = "long";
    String CLASS_TYPE_INT = "int";

    /**
     * 恢复各个类型中的字段信息
     */
    default void restore() {
        Class<?> clz = this.getClass();

        Field[] fields = clz.getDeclaredFields();

        for (Field field : fields) {
            String type = field.getType().getName();
            try {
                field.setAccessible(true);
                // Matches the exact declared type name, so a field declared as a List
                // implementation, or of any other type, keeps its value.
                switch (type) {
                    case CLASS_TYPE_BOOLEAN:
                        field.setBoolean(this, false);
                        break;
                    case CLASS_TYPE_STRING:
                    case CLASS_TYPE_LIST:
                        field.set(this, null);
                        break;
                    case CLASS_TYPE_INT:
                        field.setInt(this, 0);
                        break;
                }
            } catch (IllegalAccessException | SecurityException e) {
                e.printStackTrace();
            }
        }
    }
}
