// Stand-in for the project's separate live module's LiveRoomFragment
// (com.tencent.live.lewen.views): the live room is a host that is not rebuilt; this plain
// fragment shows the room's title and number, and leaving it (back) tells the app's LiveQuitRoom
// and closes the screen.
package com.tencent.live.lewen.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.live.lewen.model.CurLiveInfo;
import com.tencent.live.lewen.presenters.viewinface.LiveQuitRoom;

public class LiveRoomFragment extends Fragment {

    private int roomNum;
    private LiveQuitRoom liveQuitRoom;
    private boolean closed;

    public static LiveRoomFragment getInstance(int myRoomNum, int curRoomNum, boolean isCreateRoom, LiveQuitRoom quitRoom) {
        LiveRoomFragment fragment = new LiveRoomFragment();
        fragment.roomNum = isCreateRoom ? myRoomNum : curRoomNum;
        fragment.liveQuitRoom = quitRoom;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        String title = CurLiveInfo.getTitle();
        view.setText((title == null ? "" : title + "\n") + roomNum);
        return view;
    }

    /** Leaves the room: the app tells its server, then the screen closes. */
    public void onBackPressed() {
        closeLive();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Ends the stay in the room once: the app's LiveQuitRoom is told. */
    public void closeLive() {
        if (!closed && liveQuitRoom != null) {
            closed = true;
            liveQuitRoom.NotifyServerLiveTask();
            liveQuitRoom.quiteRoomComplete();
        }
    }

    public void closeDestroy() {
    }

    /** Screen rotation in degrees; the plain room draws nothing that turns with it. */
    public void setSubWH(int degrees) {
    }
}
