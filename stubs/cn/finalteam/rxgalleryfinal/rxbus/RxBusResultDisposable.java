// Stand-in for RxBusResultDisposable of RxGalleryFinal (cn.finalteam.rxgalleryfinal): receives a
// gallery's result event. The stand-in has no RxJava; the gallery calls onNext directly.
package cn.finalteam.rxgalleryfinal.rxbus;

import cn.finalteam.rxgalleryfinal.utils.Logger;

public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    /** Hands t to onEvent; what onEvent throws is logged. */
    public final void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Logger.e(e);
        }
    }
}
