/*
 * Holds the view that a presenter reports to: attachview stores it, destroyview and detachView
 * clear it, and isViewAttached lets callers check that mView is still set before using it.
 */
package com.torvero.xueweile.common;

import io.reactivex.Observable;

import org.reactivestreams.Subscriber;

public class BasePresenter<T extends BaseContract.Baseview>
        implements BaseContract.Basepresenter<T> {

    protected T mView;


    @Override
    public void attachview(T view) {
        mView = view;
    }

    @Override
    public void destroyview() {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public void detachView() {
        mView = null;
        onUnsubscribe();
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {

    }

    public void onUnsubscribe() {

    }

}
