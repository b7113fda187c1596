package com.welrevel.znzi.utils.ktx

import java.lang.reflect.Field

/**
 * Finds a declared field on the class or any superclass and makes it accessible;
 * throws NoSuchFieldException when none has that name.
 */
fun Any.findField(name: String): Field {
    var cls: Class<*>? = javaClass
    while (cls != null) {
        try {
            return cls.getDeclaredField(name).apply { isAccessible = true }
        } catch (e: NoSuchFieldException) {
            cls = cls.superclass
        }
    }
    throw NoSuchFieldException(name)
}

object ReflectUtil {
    @JvmStatic
    fun findField(target: Any, name: String): Field = target.findField(name)
}
