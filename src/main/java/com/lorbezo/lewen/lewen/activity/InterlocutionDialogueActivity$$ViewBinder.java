/*
 * Binds the dialogue screen's layout views to the fields of an InterlocutionDialogueActivity and
 * later releases them. bind() looks up each view by its resource id, casts it to the field's type
 * and stores it on the target. It then returns an InnerUnbinder that holds the same target.
 * Calling unbind() on that object clears every field bind() set. The binding object can be used
 * only once: a second unbind() call throws.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bm.library.PhotoView;
import com.lorbezo.lewen.lewen.R;
import com.mingle.widget.LoadingView;

/**
 * Butter Knife's view-binder contract for the activity; T may be the activity or a subclass, and
 * every field it writes must be visible from this package.
 */
public class InterlocutionDialogueActivity$$ViewBinder<T extends InterlocutionDialogueActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and returned at the end, so the caller gets it
        // only if every view below was found.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        // Each pair of calls first finds the view by id in the source and then casts it to the
        // field's type. The quoted field name goes into the exception Butter Knife raises when the
        // id is absent or the view has another class, so a layout change surfaces as an error
        // naming the field.
        View indentRichBackView = (View) finder.findRequiredView(source, R.id.indent_rich_back, "field 'mIndentRichBack'");
        target.mIndentRichBack = (ImageButton) finder.castView(indentRichBackView, R.id.indent_rich_back, "field 'mIndentRichBack'");
        View tvUserEndtimeView = (View) finder.findRequiredView(source, R.id.tv_user_endtime, "field 'mTvUserEndtime'");
        target.mTvUserEndtime = (TextView) finder.castView(tvUserEndtimeView, R.id.tv_user_endtime, "field 'mTvUserEndtime'");
        View ivUserHeadView = (View) finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
        target.mIvUserHead = (ImageView) finder.castView(ivUserHeadView, R.id.iv_user_head, "field 'mIvUserHead'");
        View tvUserChatcontentView = (View) finder.findRequiredView(source, R.id.tv_user_chatcontent, "field 'mTvUserChatcontent'");
        target.mTvUserChatcontent = (TextView) finder.castView(tvUserChatcontentView, R.id.tv_user_chatcontent, "field 'mTvUserChatcontent'");
        View tvSendtimeView = (View) finder.findRequiredView(source, R.id.tv_sendtime, "field 'mTvSendtime'");
        target.mTvSendtime = (TextView) finder.castView(tvSendtimeView, R.id.tv_sendtime, "field 'mTvSendtime'");
        View ivTeacherheadView = (View) finder.findRequiredView(source, R.id.iv_teacherhead, "field 'mIvTeacherhead'");
        target.mIvTeacherhead = (ImageView) finder.castView(ivTeacherheadView, R.id.iv_teacherhead, "field 'mIvTeacherhead'");
        View tvTeacherChatcontentView = (View) finder.findRequiredView(source, R.id.tv_teacher_chatcontent, "field 'mTvTeacherChatcontent'");
        target.mTvTeacherChatcontent = (TextView) finder.castView(tvTeacherChatcontentView, R.id.tv_teacher_chatcontent, "field 'mTvTeacherChatcontent'");
        View llTeacherView = (View) finder.findRequiredView(source, R.id.ll_teacher, "field 'mLlTeacher'");
        target.mLlTeacher = (LinearLayout) finder.castView(llTeacherView, R.id.ll_teacher, "field 'mLlTeacher'");
        View llUserView = (View) finder.findRequiredView(source, R.id.ll_user, "field 'mLlUser'");
        target.mLlUser = (LinearLayout) finder.castView(llUserView, R.id.ll_user, "field 'mLlUser'");
        View loadingView = (View) finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
        target.mLoading = (RelativeLayout) finder.castView(loadingView, R.id.loading, "field 'mLoading'");
        View gridviewUserView = (View) finder.findRequiredView(source, R.id.gridview_user, "field 'mGridviewUser'");
        target.mGridviewUser = (GridView) finder.castView(gridviewUserView, R.id.gridview_user, "field 'mGridviewUser'");
        View gridviewTeacherView = (View) finder.findRequiredView(source, R.id.gridview_teacher, "field 'mGridviewTeacher'");
        target.mGridviewTeacher = (GridView) finder.castView(gridviewTeacherView, R.id.gridview_teacher, "field 'mGridviewTeacher'");
        View llTeacherDialogueView = (View) finder.findRequiredView(source, R.id.ll_teacher_dialogue, "field 'mLlTeacherDialogue'");
        target.mLlTeacherDialogue = (LinearLayout) finder.castView(llTeacherDialogueView, R.id.ll_teacher_dialogue, "field 'mLlTeacherDialogue'");

        // These three views make up the full-screen image overlay: the zoomable photo, its fading
        // backdrop and the frame that holds both.
        View imgView = (View) finder.findRequiredView(source, R.id.img, "field 'mPhotoView'");
        target.mPhotoView = (PhotoView) finder.castView(imgView, R.id.img, "field 'mPhotoView'");
        View bgView = (View) finder.findRequiredView(source, R.id.bg, "field 'mBg'");
        target.mBg = (ImageView) finder.castView(bgView, R.id.bg, "field 'mBg'");
        View parentView = (View) finder.findRequiredView(source, R.id.parent, "field 'mParent'");
        target.mParent = (FrameLayout) finder.castView(parentView, R.id.parent, "field 'mParent'");

        // The loading widget from the third-party library is bound the same required way as the
        // platform views.
        View mLoadViewView = (View) finder.findRequiredView(source, R.id.loadView, "field 'mLoadView'");
        target.mLoadView = (LoadingView) finder.castView(mLoadViewView, R.id.loadView, "field 'mLoadView'");


        return unbinder;
    }

    /**
     * Creates the unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Kept as its own protected method so a subclass binder can supply an unbinder that clears
        // extra fields.
        return new InnerUnbinder<>(target);
    }

    /** Simple unbinder that nulls out the bound views of the target. */
    protected static class InnerUnbinder<T extends InterlocutionDialogueActivity> implements Unbinder {
        /**
         * Set to null by unbind(), which is how a repeated call is detected.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind() fails loudly instead of silently writing nulls into an activity
            // that may already be reused.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls the same seventeen fields that bind() assigns. When a binding is added to or
         * removed from bind(), it must be mirrored here, or a view reference outlives the unbind
         * call.
         */
        protected void unbind(T target) {
            target.mIndentRichBack = null;
            target.mTvUserEndtime = null;
            target.mIvUserHead = null;
            target.mTvUserChatcontent = null;
            target.mTvSendtime = null;
            target.mIvTeacherhead = null;
            target.mTvTeacherChatcontent = null;
            target.mLlTeacher = null;
            target.mLlUser = null;
            target.mLoading = null;
            target.mGridviewUser=null;

            target.mGridviewTeacher = null;
            target.mLlTeacherDialogue = null;

            target.mPhotoView = null;
            target.mBg = null;
            target.mParent = null;

            target.mLoadView = null;

        }
    }
}
