package fx.common.aspectj.permission.annotation

/**
 * Marks the activity method called with the permissions set to "don't ask again".
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OnPermissionNotRequestAsk
