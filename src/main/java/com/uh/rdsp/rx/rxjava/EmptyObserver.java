/*
 * Each of the three callbacks has an empty body, so errors are swallowed as silently as values.
 */
package com.uh.rdsp.rx.rxjava;

import rx.Observer;

/**
 * 丢弃所有通知的 Observer（订阅解除后替代原目标）
 */
public class EmptyObserver<T> implements Observer<T> {

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
	}

	@Override
	public void onNext(T t) {
	}
}
