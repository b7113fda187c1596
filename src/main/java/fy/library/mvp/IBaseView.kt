package fy.library.mvp

/**
 * The view side of a BasePresenter.
 */
interface IBaseView
