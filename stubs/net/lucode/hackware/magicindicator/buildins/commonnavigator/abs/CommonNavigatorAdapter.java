// Stand-in for CommonNavigatorAdapter of MagicIndicator (net.lucode.hackware): gives a
// CommonNavigator its tab titles and its indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {
    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    /** The title of tab index; it must be an Android View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The current-tab mark, an Android View, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** Makes the navigator build its tabs again. */
    public final void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
