/*
 * Binds a list of shared documents and media files to rows that show a type icon, the name, an eye
 * or play button and a delete button, and turns row taps into room actions. Taps on a media row
 * start, pause or resume shared playback through the room manager, while taps on a document row
 * switch the whiteboard page, sent to the room after class begins and changed only locally before.
 * The adapter keeps the id of the media file it last started in localfileid and reads that file's
 * pause flag from shareMediaAttrs, which callers refresh through setShareMediaAttrs so rows
 * redraw. Button visibility depends on the local user's role and on whether class has begun, and
 * is recomputed on every bind.
 */
package com.zalnotra.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.classroomsdk.bean.ShareDoc;
import com.classroomsdk.common.Packager;
import com.classroomsdk.manage.WhiteBoradConfig;
import com.classroomsdk.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.Tools;
import com.talkcloud.room.TKRoomManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FileExpandableListAdapter extends BaseAdapter {

    /**
     * Popup hosting the list; a media tap dismisses it before acting, and a null value skips that
     * step.
     */
    private PopupWindow pop = null;
    private Context context;
    private List<ShareDoc> docArrayList;
    /**
     * Id of the media file this adapter last started playing, or -1 when there is none; rows and
     * clicks compare file ids against it.
     */
    private long localfileid = -1;
    /**
     * Latest media attributes; only the "pause" key is read here, and a missing key counts as not
     * paused.
     */
    private Map<String, Object> shareMediaAttrs;

    public FileExpandableListAdapter(Context context) {
        this.context = context;
    }

    public void setPop(PopupWindow pop) {
        this.pop = pop;
    }

    public void setShareMediaAttrs(Map<String, Object> shareMediaAttrs) {
        this.shareMediaAttrs = shareMediaAttrs;
        notifyDataSetChanged();
    }

    /**
     * Accepts a String or a Number: "42" becomes 42 and Integer 7 becomes 7, while null or any
     * other type gives -1. A String that is not a valid long makes Long.valueOf throw
     * NumberFormatException.
     */
    public void setLocalfileid(Object localfileid) {
        this.localfileid = localfileid != null ? (localfileid instanceof String ? Long.valueOf(localfileid.toString()) : (localfileid instanceof Number ? ((Number) localfileid).longValue() : -1)) : -1;
    }

    @Override
    public int getCount() {
        return docArrayList == null ? 0 : docArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when no list is set; an out-of-range position still goes to List.get.
        return docArrayList == null ? null : docArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        View view;
        // View-holder pattern: a new row is inflated and scaled once, then reused rows fetch their
        // cached child views from the tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.tk_layout_file_list_item, null);
            holder.img_file_type = (ImageView) view.findViewById(R.id.img_file_type);
            holder.txt_file_name = (TextView) view.findViewById(R.id.txt_file_name);
            holder.img_eye = (ImageView) view.findViewById(R.id.img_eye);
            holder.img_delete = (ImageView) view.findViewById(R.id.img_delete);

            ScreenScale.scaleView(view, "FilelistAdapter");
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildViewHolder) view.getTag();

        }

        // Assumes the list is set, since the framework only asks for views when getCount is above
        // zero.
        final ShareDoc fileDoc = docArrayList.get(position);
        if (fileDoc != null) {
            if (fileDoc != null) {
                // File id 0 is the whiteboard entry; its ShareDoc is renamed to the share_pad
                // string, which later makes setFileIcom choose the empty icon.
                if (fileDoc.getFileid() == 0) {
                    fileDoc.setFilename(context.getString(R.string.share_pad));
                    holder.img_delete.setVisibility(View.INVISIBLE);
                }

                setFileIcom(fileDoc.getFilename(), holder.img_file_type);

                holder.txt_file_name.setText(fileDoc.getFilename());

                // Media rows always reset to the play icon first, so a reused view never keeps a
                // pause icon from another row; only the row whose id matches localfileid then
                // reflects the pause flag.
                if (fileDoc.isMedia()) {
                    holder.img_eye.setImageResource(R.drawable.tk_icon_play);

                    if (fileDoc.getFileid() == localfileid) {
                        if (shareMediaAttrs != null) {
                            changePlayBtn(shareMediaAttrs.get("pause") == null ? false : (Boolean) shareMediaAttrs.get("pause"), holder);
                        }
                    }

                } else {
                    // Document rows show the open eye only for the whiteboard's current document.
                    if (fileDoc.getFileid() == WhiteBoradConfig.getsInstance().getCurrentFileDoc().getFileid())
                        holder.img_eye.setImageResource(R.drawable.tk_openeyes);
                    else
                        holder.img_eye.setImageResource(R.drawable.tk_closeeyes);
                }

                // The role checks here set a first pass of visibility, and the block at the end of
                // this method overrides most of it.
                if (TKRoomManager.getInstance().getMySelf().role == 0) {
                    //白板不能删除
                    if (fileDoc.getFileid() == 0) {
                        holder.img_delete.setVisibility(View.GONE);
                    }
                } else if (TKRoomManager.getInstance().getMySelf().role == 2) {
                    boolean isAllowStudentUplodaCourseware = RoomControler.isAllowStudentUplodaCourseware();
                    String currentPeerId = TKRoomManager.getInstance().getMySelf().peerId;
                    if (isAllowStudentUplodaCourseware && currentPeerId.equals(fileDoc.getUploaduserid() + "")) {
                        holder.img_delete.setVisibility(View.VISIBLE);
                    } else {
                        holder.img_delete.setVisibility(View.GONE);
                    }
                    holder.img_eye.setVisibility(View.GONE);
                } else if (TKRoomManager.getInstance().getMySelf().role == 4) {
                    //巡检员可删除所有课件
                    holder.img_delete.setVisibility(View.VISIBLE);
                }

                // Role 4 gets no click listeners at all, so its rows and delete buttons do nothing
                // when tapped.
                if (TKRoomManager.getInstance().getMySelf().role != 4) {
                    // A final copy lets the click handlers update this row's icons.
                    final ChildViewHolder finalHolder = holder;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (fileDoc.isMedia()) {//音视频
                                if (pop != null)
                                    pop.dismiss();

                                // A repeated tap on the media file already started toggles it:
                                // with pause true, playMedia(true) is sent and
                                // changePlayBtn(false) shows the pause icon. When nothing is being
                                // published the tap falls through and restarts the file.
                                if (fileDoc.getFileid() == localfileid) {//已经在播放了
                                    if (shareMediaAttrs == null) return;
                                    if (RoomSession.isPublishMp3) {
                                        boolean pause = shareMediaAttrs.get("pause") != null ? (Boolean) shareMediaAttrs.get("pause") : false;
                                        //停止/播放
                                        TKRoomManager.getInstance().playMedia(pause);
                                        changePlayBtn(!pause, finalHolder);
                                        return;
                                    }
                                }

                                //开始播放
                                localfileid = fileDoc.getFileid();

                                WhiteBoradConfig.getsInstance().setCurrentMediaDoc(fileDoc);
                                // Any current share is stopped before the new one starts.
                                TKRoomManager.getInstance().stopShareMedia();

                                String filePath = fileDoc.getSwfpath();

                                // An empty path or one without a dot starts nothing, although
                                // localfileid and the current media doc have already changed.
                                if (filePath != null && !filePath.isEmpty()) {
                                    int idx = filePath.lastIndexOf('.');
                                    if (idx != -1) {
                                        filePath = String.format("%s-%d%s", filePath.substring(0, idx), 1, filePath.substring(idx));
                                        String path = "http://" + WhiteBoradConfig.getsInstance().getFileServierUrl() + ":" + WhiteBoradConfig.getsInstance().getFileServierPort() + filePath;
                                        HashMap<String, Object> options = new HashMap<>();
                                        options.put("filename", fileDoc.getFilename());
                                        options.put("fileid", fileDoc.getFileid());
                                        // Only MP4 files take pauseWhenOver from the room setting;
                                        // other media always send false.
                                        if (Tools.isMp4(fileDoc.getFiletype()))
                                            options.put("pauseWhenOver", RoomControler.isNotCloseVideoPlayer());
                                        else
                                            options.put("pauseWhenOver", false);

                                        //上课后发给所有人，课前只发给自己
                                        if (RoomSession.isClassBegin) {
                                            TKRoomManager.getInstance().startShareMedia(path, Tools.isMp4(fileDoc.getFiletype()), "__all", options);
                                        } else {
                                            TKRoomManager.getInstance().startShareMedia(path, Tools.isMp4(fileDoc.getFiletype()), TKRoomManager.getInstance().getMySelf().peerId, options);
                                        }
                                        // Shows the pause icon at once, without waiting for the
                                        // shared media attributes to change.
                                        finalHolder.img_eye.setImageResource(R.drawable.tk_icon_pause);
                                    }
                                }

                            } else {
                                // Tapping the document already shown does nothing.
                                if (fileDoc.getFileid() == WhiteBoradConfig.getsInstance().getCurrentFileDoc().getFileid())
                                    return;
                                //上课后发消息切换文档，课前只在本地切换
                                if (RoomSession.isClassBegin) {
                                    JSONObject _docData = new JSONObject();
                                    // The packaged page data replaces the empty object created
                                    // above.
                                    _docData = Packager.pageSendData(fileDoc);

                                    // After class, a user without draw permission sends no
                                    // message, so nothing changes for that tap beyond the redraw.
                                    if (TKRoomManager.getInstance().getMySelf().canDraw) {
                                        TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage", "__all", _docData.toString(), true, null, null);
                                    }
                                } else {
                                    WhiteBoradConfig.getsInstance().localChangeDoc(fileDoc);
                                }

                                // Redraws every row so the open and closed eye icons follow the
                                // new current document.
                                FileExpandableListAdapter.this.notifyDataSetChanged();
                            }
                        }
                    });

                    holder.img_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletion only happens after the user confirms in the dialog.
                            Tools.showDialog(context, R.string.remind, context.getString(R.string.sure_delect_file_media), new Tools.OnDialogClick() {
                                @Override
                                public void dialog_ok(Dialog dialog) {
                                    if (fileDoc.isMedia()) {
                                        if (fileDoc.getFileid() == localfileid) {
                                            // A media file that this adapter started is stopped
                                            // before its deletion is requested.
                                            TKRoomManager.getInstance().stopShareMedia();
                                        }
                                    }
                                    // The room serial, file id, media flag and class state are all
                                    // passed so the config layer can target the right room and
                                    // list.
                                    WhiteBoradConfig.getsInstance().delRoomFile(RoomInfo.getInstance().getSerial(), fileDoc.getFileid(), fileDoc.isMedia(), RoomSession.isClassBegin);
                                }
                            });

                        }
                    });
                }
            }

            // This block runs last in every bind, so its visibility settings replace those made by
            // the role checks above, except the delete state of role 2, which is set there. Reused
            // row views therefore never carry over the eye or delete
            // state of an earlier row.
            if (4 == TKRoomManager.getInstance().getMySelf().role) {
                holder.img_eye.setVisibility(View.GONE);
                holder.img_delete.setVisibility(View.GONE);
            } else if (RoomSession.isClassBegin && 2 != TKRoomManager.getInstance().getMySelf().role) {
                holder.img_eye.setVisibility(View.VISIBLE);
                // The whiteboard row with id 0 keeps its space in the layout but shows no delete
                // button.
                holder.img_delete.setVisibility(fileDoc.getFileid() == 0 ? View.INVISIBLE : View.VISIBLE);
            } else {
                // Before class, or for role 2: delete is hidden (role 2 keeps the state set above),
                // and media rows hide the eye while documents keep it.
                if (2 != TKRoomManager.getInstance().getMySelf().role) {
                    holder.img_delete.setVisibility(View.INVISIBLE);
                }
                if (fileDoc.isMedia()) {
                    holder.img_eye.setVisibility(View.INVISIBLE);
                } else {
                    holder.img_eye.setVisibility(View.VISIBLE);
                }
            }
        }
        return view;
    }


    public List<ShareDoc> getClassArrayList() {
        return docArrayList;
    }


    /**
     * Replaces the list reference without copying it and redraws.
     */
    public void setArrayList(List<ShareDoc> docArrayList) {
        this.docArrayList = docArrayList;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so reused rows skip findViewById.
     */
    static class ChildViewHolder {
        ImageView img_file_type;
        TextView txt_file_name;
        ImageView img_eye;
        ImageView img_delete;
    }


    /**
     * Picks an icon from the name's ending, compared in lower case; a null or empty name gives the
     * whiteboard icon. Order matters, as the first match wins, and the xlsm, mp4, webm, mp3, wav
     * and ogg checks have no dot, so "demomp4" also maps to the MP4 icon.
     */
    private void setFileIcom(String realName, ImageView img_file_type) {
        if (TextUtils.isEmpty(realName)) {
            img_file_type.setImageResource(R.drawable.tk_icon_whiteboard);
        } else {
            if (realName.toLowerCase().endsWith(".pptx") || realName.toLowerCase().endsWith(".ppt") || realName.toLowerCase().endsWith(".pps")) {
                img_file_type.setImageResource(R.drawable.tk_icon_ppt);
            } else if (realName.toLowerCase().endsWith(".docx") || realName.toLowerCase().endsWith(".doc")) {
                img_file_type.setImageResource(R.drawable.tk_icon_word);
            } else if (realName.toLowerCase().endsWith(".jpg") || realName.toLowerCase().endsWith(".jpeg") || realName.toLowerCase().endsWith(".png") || realName.toLowerCase().endsWith(".gif") || realName.toLowerCase().endsWith(".bmp")) {
                img_file_type.setImageResource(R.drawable.tk_icon_images);
            } else if (realName.toLowerCase().endsWith(".xls") || realName.toLowerCase().endsWith(".xlsx") || realName.toLowerCase().endsWith(".xlt") || realName.toLowerCase().endsWith("xlsm")) {
                img_file_type.setImageResource(R.drawable.tk_icon_excel);
            } else if (realName.toLowerCase().endsWith(".pdf")) {
                img_file_type.setImageResource(R.drawable.tk_icon_pdf);
            } else if (realName.equals(context.getResources().getString(R.string.share_pad))) {
                img_file_type.setImageResource(R.drawable.tk_icon_empty);
            } else if (realName.toLowerCase().endsWith(".txt")) {
                img_file_type.setImageResource(R.drawable.tk_icon_text_pad);
            } else if (realName.toLowerCase().endsWith(".zip")) {
                img_file_type.setImageResource(R.drawable.tk_icon_h5);
            } else if (realName.toLowerCase().endsWith("mp4") || realName.toLowerCase().endsWith("webm")) {
                img_file_type.setImageResource(R.drawable.tk_icon_mp4);
            } else if (realName.toLowerCase().endsWith("mp3") || realName.toLowerCase().endsWith("wav") || realName.toLowerCase().endsWith("ogg")) {
                img_file_type.setImageResource(R.drawable.tk_icon_mp3);
            } else {
                img_file_type.setImageResource(R.drawable.tk_icon_weizhi);
            }
        }
    }

    /**
     * Swaps in the given doc at the index of the first entry with the same file id, keeping list
     * order. It does not call notifyDataSetChanged, so the caller must redraw. A doc with no
     * matching id changes nothing.
     */
    public void changDocData(ShareDoc fileDoc) {

        if (docArrayList == null) {
            return;
        }

        for (int i = 0; i < docArrayList.size(); i++) {
            if (docArrayList.get(i).getFileid() == fileDoc.getFileid()) {
                docArrayList.remove(i);
                docArrayList.add(i, fileDoc);
                break;
            }
        }

    }


    /**
     * Reloads the list from the whiteboard config and, in an audio-only room, drops every entry
     * whose file type is exactly "mp4". Removal runs from the end so earlier indices stay valid,
     * and it acts on the list that getDocList returned.
     */
    public void notifyDataChangeOnlyAudioRoom() {
        this.docArrayList = WhiteBoradConfig.getsInstance().getDocList();
        if (RoomSession.isOnliyAudioRoom) {
            if (this.docArrayList != null && this.docArrayList.size() != 0) {
                for (int i = this.docArrayList.size() - 1; i >= 0; i--) {
                    if ("mp4".equals(this.docArrayList.get(i).getFiletype()))
                        this.docArrayList.remove(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Paused true shows the play icon and paused false shows the pause icon, so the icon offers
     * the opposite of the current state.
     */
    private void changePlayBtn(boolean paused, ChildViewHolder holder) {
        if (!paused)
            holder.img_eye.setImageResource(R.drawable.tk_icon_pause);
        else {
            holder.img_eye.setImageResource(R.drawable.tk_icon_play);
        }
    }
}
