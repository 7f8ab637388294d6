/*
 * Connects three views of an inflated layout to AssociationFragment's fields, and later
 * disconnects them. bind looks up each view by ID, requires it to exist, casts it to the field's
 * type and stores it on the target. The unbinder that bind returns clears the same fields and can
 * be used only once.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

@SuppressWarnings("unchecked")
public class AssociationFragment$$ViewBinder<T extends AssociationFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        AssociationFragment$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an error naming the field if the layout has no view with
        // this ID.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_synopsis, "field 'tvSynopsis'");
        target.tvSynopsis = finder.castView(view, R.id.tv_synopsis, "field 'tvSynopsis'");
        return unbinder;
    }

    protected AssociationFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new AssociationFragment$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends AssociationFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target is set to null after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Sets each field filled in bind back to null, so the fragment holds no views after its
         * view is destroyed.
         */
        protected void unbind(T target) {
            target.ivIcon = null;
            target.tvName = null;
            target.tvSynopsis = null;
        }
    }
}
