/*
 * Holds one page of notices, with DataBean rows holding a title, time, photo, details and content,
 * and an OtherDataBean page total. DataBean is a static nested class, so it can be used on its own
 * for a single notice, apart from the page wrapper.
 */
package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 平台公告 (auth/notict/findList.app; DataBean 也是 findById.app 的 data).
 */
public class SysplatEntity {
    private List<DataBean> data;
    private OtherDataBean otherData;

    public List<DataBean> getData() {
        return data;
    }

    public OtherDataBean getOtherData() {
        return otherData;
    }

    public static class DataBean {
        private String title;
        private String createTime;
        private String photo;
        /**
         * details and content are separate Strings.
         */
        private String details;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPhoto() {
            return photo;
        }

        public String getDetails() {
            return details;
        }

        public String getContent() {
            return content;
        }
    }

    public static class OtherDataBean {
        private int pages;

        public int getPages() {
            return pages;
        }
    }
}
