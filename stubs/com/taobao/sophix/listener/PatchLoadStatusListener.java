// Stand-in for Sophix's PatchLoadStatusListener (com.taobao.sophix.listener): reports how loading
// a hot-fix patch went.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
