/*
 * Empty presenter that binds PackListActivity to the MVP Presenter base without adding behaviour.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import com.lorbezo.lewen.lewen.activity.PackListActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;

public class PackListPresenter extends Presenter<PackListActivity> {
}
