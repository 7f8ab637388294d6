/*
 * Empty presenter that binds NewClassListActivity to the MVP Presenter base without adding
 * behaviour.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import com.lorbezo.lewen.lewen.activity.NewClassListActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;

public class NewClassListPresenter extends Presenter<NewClassListActivity> {
}
