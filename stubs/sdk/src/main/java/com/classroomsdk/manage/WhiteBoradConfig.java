// Stand-in for TalkCloud's whiteboard configuration (classroom SDK, not served): the room's documents, held locally;
// the current document starts as the whiteboard (file id 0).
package com.classroomsdk.manage;

import com.classroomsdk.bean.ShareDoc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WhiteBoradConfig {
    private static final WhiteBoradConfig INSTANCE = new WhiteBoradConfig();
    private final List<ShareDoc> docList = new ArrayList<>();
    private ShareDoc currentFileDoc = new ShareDoc();

    public static WhiteBoradConfig getsInstance() { return INSTANCE; }

    public ShareDoc getCurrentFileDoc() { return currentFileDoc; }

    public void setCurrentMediaDoc(ShareDoc doc) { }

    public void localChangeDoc(ShareDoc doc) { currentFileDoc = doc; }

    public List<ShareDoc> getDocList() { return docList; }

    public String getFileServierUrl() { return "global.talk-cloud.net"; }

    public int getFileServierPort() { return 80; }

    public void delRoomFile(String serial, long fileid, boolean isMedia, boolean isClassBegin) {
        for (Iterator<ShareDoc> it = docList.iterator(); it.hasNext(); ) {
            if (it.next().getFileid() == fileid) it.remove();
        }
    }
}
