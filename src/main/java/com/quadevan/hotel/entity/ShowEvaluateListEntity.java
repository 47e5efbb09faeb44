package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 商品评价分页列表 (auth/comment/findByGoodsId.app), 整个应答.
 */
public class ShowEvaluateListEntity {
    private String resultState;
    private String msg;
    private DataBeanX data;

    public String getResultState() {
        return resultState;
    }

    public void setResultState(String resultState) {
        this.resultState = resultState;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private List<DataBean> data;
        private OtherDataBean otherData;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public OtherDataBean getOtherData() {
            return otherData;
        }

        public void setOtherData(OtherDataBean otherData) {
            this.otherData = otherData;
        }

        public static class DataBean {
            private String headImg;
            private String nickname;
            private String createTime;
            private String content;
            private float socore;
            private String imgs;

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public float getSocore() {
                return socore;
            }

            public void setSocore(float socore) {
                this.socore = socore;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }
        }

        public static class OtherDataBean {
            private int pages;

            public int getPages() {
                return pages;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }
        }
    }
}
