/*
 * Presenter bound to the introduction activity, adding nothing to the base Presenter.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import com.lorbezo.lewen.lewen.activity.ThreePieceIntroductionActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;

public class ThreePieceIntroductionPresenter extends Presenter<ThreePieceIntroductionActivity> {

}
