// Stand-in for TalkCloud's ShareDoc (classroom SDK, not served): a courseware file of the room.
package com.classroomsdk.bean;

public class ShareDoc {
    private long fileid;
    private long uploaduserid;
    private String filename, filetype, swfpath;
    private boolean media;

    public long getFileid() { return fileid; }

    public String getFilename() { return filename; }

    public void setFilename(String filename) { this.filename = filename; }

    public String getFiletype() { return filetype; }

    public String getSwfpath() { return swfpath; }

    public boolean isMedia() { return media; }

    public long getUploaduserid() { return uploaduserid; }
}
