package fx.common.aspectj.clickcount.annotation

/**
 * Runs the annotated click method only on the value-th click of a quick run (see ClickCountAsPectJ).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ClickCount(val value: Int = 2)
