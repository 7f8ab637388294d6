// Stand-in for the project's separate live module's LiveQuitRoom
// (com.tencent.live.lewen.presenters.viewinface): what the live room asks of the app's presenter
// (the methods LanclassLivePresenter implements).
package com.tencent.live.lewen.presenters.viewinface;

public interface LiveQuitRoom {

    /** The room is being left: tell the server and sign out of the live SDK. */
    void NotifyServerLiveTask();

    void sendHeartBeat();

    void quiteRoomComplete();

    boolean isBindingMobile();

    void getAddressBook();

    void notifyNewRoomInfo();
}
