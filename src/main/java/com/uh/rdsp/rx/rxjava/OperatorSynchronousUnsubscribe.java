/*
 * Forwards every event to the downstream subscriber through a wrapper whose target can be swapped.
 * When the downstream subscriber is unsubscribed, the registered action replaces that target with
 * an EmptyObserver, so events arriving afterwards no longer reach the original subscriber.
 */
package com.uh.rdsp.rx.rxjava;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Subscriber OnSubscribe 取消订阅操作符
 * 
 * @param <T>
 */
public class OperatorSynchronousUnsubscribe<T> implements Observable.Operator<T, T> {
	@Override
	public Subscriber<? super T> call(Subscriber<? super T> subscriber) {
		// 实例化切换订阅者
		SwitchableSubscriber<T> switchableSubscriber = new SwitchableSubscriber<T>(
				subscriber);
		// 创建订阅，当订阅被取消的时候，在取消订阅之前回调
		subscriber.add(Subscriptions.create(new UnsubscribeAction(
				switchableSubscriber)));
		// 包裹源（订阅者）执行转换操作并返回新的订阅者
		subscriber.add(switchableSubscriber);
		return switchableSubscriber;

	}

	/**
	 * 切换订阅者
	 * 
	 * @param <T>
	 * 
	 */
	static class SwitchableSubscriber<T> extends Subscriber<T> {
		/**
		 * Not final because detachTarget reassigns it, and each on* method reads whichever target
		 * is current at that moment.
		 */
		private Observer<? super T> target;

		private SwitchableSubscriber(Observer<? super T> target) {
			this.target = target;
		}

		public void detachTarget() {
			this.target = new EmptyObserver<T>();
		}

		@Override
		public void onCompleted() {
			this.target.onCompleted();
		}

		@Override
		public void onError(Throwable e) {
			this.target.onError(e);
		}

		@Override
		public void onNext(T t) {
			this.target.onNext(t);
		}
	}

	/**
	 * 取消订阅时让切换订阅者断开原目标
	 */
	static class UnsubscribeAction implements Action0 {

		private final SwitchableSubscriber subscriber;

		private UnsubscribeAction(
				SwitchableSubscriber switchableSubscriber) {
			this.subscriber = switchableSubscriber;
		}

		@Override
		public void call() {
			this.subscriber.detachTarget();
		}
	}
}
