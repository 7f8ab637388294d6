// Stand-in for the project's separate live module's MySelfInfo (com.tencent.live.lewen.model):
// the user in the live room. The plain live room keeps only what is read back: the user's role
// and room number; the identity, signature and settings it is given are not used here.
package com.tencent.live.lewen.model;

import android.content.Context;

import java.util.Map;

public class MySelfInfo {

    /** idStatus of the user who opens the room. */
    private static final int HOST = 1;
    private static final MySelfInfo INSTANCE = new MySelfInfo();

    private int idStatus;
    private int myRoomNum;

    public static MySelfInfo getInstance() {
        return INSTANCE;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }

    /** The user opens the room (rather than joins it). */
    public boolean isCreateRoom() {
        return idStatus == HOST;
    }

    public int getMyRoomNum() {
        return myRoomNum;
    }

    public void setMyRoomNum(int myRoomNum) {
        this.myRoomNum = myRoomNum;
    }

    /** Forgets the signed-in user's room. */
    public void clearCache(Context context) {
        idStatus = 0;
        myRoomNum = 0;
    }

    public void setId(String id) {
    }

    public void setUserSig(String userSig) {
    }

    public void setNickName(String nickName) {
    }

    public void setFree(boolean free) {
    }

    public void setJoinRoomWay(boolean joinRoomWay) {
    }

    public void setSCREEN(boolean screen) {
    }

    public void setAddressBook(Map<String, String> addressBook) {
    }
}
