/*
 * Holds one page of messages: data lists DataBean rows with a title, time, content and a type
 * String, and otherData gives the page total. Unlike the order replies, this class has no
 * resultState or msg.
 */
package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 系统消息 (auth/message/findByUser.app).
 */
public class SysmsgEntity {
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
        private String content;
        private String type;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }

    public static class OtherDataBean {
        /**
         * This is the page total, and it reads 0 when unset.
         */
        private int pages;

        public int getPages() {
            return pages;
        }
    }
}
