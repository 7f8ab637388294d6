// Stand-in for the project's separate live module's CurLiveInfo (com.tencent.live.lewen.model):
// the room being entered; the plain live room shows its title.
package com.tencent.live.lewen.model;

public class CurLiveInfo {

    private static int roomNum;
    private static String title;

    public static int getRoomNum() {
        return roomNum;
    }

    public static void setRoomNum(int roomNum) {
        CurLiveInfo.roomNum = roomNum;
    }

    public static String getTitle() {
        return title;
    }

    public static void setTitle(String title) {
        CurLiveInfo.title = title;
    }

    public static void setHostID(String hostID) {
    }

    public static void setHostName(String hostName) {
    }
}
