package fx.common.aspectj.permission.annotation

/**
 * Marks the activity method called with the permissions the user refused.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OnPermissionDenied
