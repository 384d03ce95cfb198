/*
 * The review-course response: data holds the courses, and each course's mulu holds its lessons
 * with their number, title and video address. The classes have getters only, so instances are
 * filled by deserialisation and are read-only to the rest of the app. Any list, or data itself,
 * stays null when its key is absent.
 */
package com.jalvazo.yuhui.bean.course;

import java.util.List;

/**
 * 复习课: courses with their lesson lists (mulu).
 */
public class FxkBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int cid;
        private String title;
        private String thumb;
        private String content;
        private String teacher_nickname;
        private List<MuluBean> mulu;

        public int getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getContent() {
            return content;
        }

        public String getTeacher_nickname() {
            return teacher_nickname;
        }

        public List<MuluBean> getMulu() {
            return mulu;
        }

        public static class MuluBean {
            private int id;
            private String curriculum_title;
            private int curriculum_no;
            private String curriculum_video;

            public int getId() {
                return id;
            }

            public String getCurriculum_title() {
                return curriculum_title;
            }

            /**
             * The lesson number as the server sends it; nothing here sorts mulu by it.
             */
            public int getCurriculum_no() {
                return curriculum_no;
            }

            public String getCurriculum_video() {
                return curriculum_video;
            }
        }
    }
}
