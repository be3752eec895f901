package com.torvero.xueweile.common;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * The MVP roles every screen's contract extends: the view shows loading and failures and binds
 * streams to its life cycle, the presenter holds the view, the model makes the requests.
 */
public interface BaseContract {

    interface Baseview {

        void showLoading();

        void hideLoading();

        void showFaild(int code, String msg);

        /**
         * Disposes a stream when the view goes away.
         */
        <T> AutoDisposeConverter<T> bindAutoDispose();
    }

    interface Basepresenter<T extends Baseview> {

        void attachview(T view);

        void destroyview();
    }

    interface Model {
    }
}
