/*
 * Binds EditActivity to the MVP Presenter base with an empty body.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import com.lorbezo.lewen.lewen.activity.EditActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;

public class EditPresenter extends Presenter<EditActivity> {
}
