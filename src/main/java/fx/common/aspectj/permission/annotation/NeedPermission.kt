package fx.common.aspectj.permission.annotation

/**
 * The annotated method runs once every listed permission is granted (see PermissionAspectJ).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NeedPermission(val permissions: Array<String>)
