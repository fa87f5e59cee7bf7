package co.brivedex.easymarket.common.base;

import io.reactivex.Observer;

/**
 * Observer for one request. onStart runs when the observer is made, which is just before it is
 * subscribed, because subclasses take onSubscribe for themselves (to collect the Disposable)
 * without calling up. onSuccess gets each value; onFinish runs once afterwards, after completion
 * or after onFailure.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    protected BaseObserver() {
        onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    protected abstract void onStart();

    protected abstract void onSuccess(T response);

    protected abstract void onFailure(Throwable e);

    protected abstract void onFinish();
}
