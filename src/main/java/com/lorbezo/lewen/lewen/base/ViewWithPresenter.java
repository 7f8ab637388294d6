package com.lorbezo.lewen.lewen.base;

import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.base.mvp.PresenterFactory;

/**
 * Interface to be implemented by the Android classes &amp; components that want to have a Presenter instance. e.g.
 * Activities, Fragments, Loaders, AsyncTaskLoaders, Views, etc.
 * <p>
 * Implementations are expected to hold a Presenter and to take care of their Presenter's lifecycle.
 *
 * @param <P> the Presenter's type
 */
public interface ViewWithPresenter<P extends Presenter> {

    /**
     * @return Presenter held by the implementation. May be null if it was not created yet.
     */
    P getPresenter();

    /**
     * Gets a PresenterFactory which is responsible to create and manage the lifecycle of the Presenter.
     *
     * @return The PresenterFactory instance
     */
    PresenterFactory<P> getPresenterFactory();

    /**
     * Sets a PresenterFactory which is responsible to create and manage the lifecycle of the Presenter.
     *
     * @param presenterFactory The PresenterFactory instance to set.
     */
    void setPresenterFactory(PresenterFactory<P> presenterFactory);
}
