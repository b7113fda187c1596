/*
 * Holds a nullable view reference, set by attachView and cleared by detchView; subclasses may
 * override both.
 */
package fy.library.mvp

abstract class BasePresenter<V : IBaseView> {
    protected var iView: V? = null
    open fun attachView(iView: V) {
        this.iView = iView
    }

    open fun detchView() {
        this.iView = null
    }
}
