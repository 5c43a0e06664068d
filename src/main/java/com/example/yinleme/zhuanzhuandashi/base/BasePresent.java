package com.example.yinleme.zhuanzhuandashi.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the screen's subscriptions; BaseActivity releases them in onDestroy.
 */
public class BasePresent {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresent() {
    }

    public void unSubscribe() {
        compositeDisposable.dispose();
    }
}
