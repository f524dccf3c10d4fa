// Stand-in for the obfuscated observer base that ApiObserver extends: RxJava 2's DisposableObserver.
package io.reactivex.observers

abstract class c_2<T> : DisposableObserver<T>()
