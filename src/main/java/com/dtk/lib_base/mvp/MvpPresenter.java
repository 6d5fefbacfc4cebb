package com.dtk.lib_base.mvp;

/**
 * Presenter of a BaseMvpFragment; V is the view it serves.
 */
public class MvpPresenter<V> {
}
