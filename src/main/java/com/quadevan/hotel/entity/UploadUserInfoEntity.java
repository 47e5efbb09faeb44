/*
 * Models the reply to a profile update: resultState and msg, then a DataBeanX wrapping one
 * DataBean with the updated sex, birthday, head image and nickname.
 */
package com.quadevan.hotel.entity;

/**
 * 修改个人信息 (auth/user/updateInfo.app), 整个应答.
 */
public class UploadUserInfoEntity {
    private String resultState;
    private String msg;
    private DataBeanX data;

    public String getResultState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * The data is nested twice, so the profile sits at getData().getData().
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * sex is an int and reads 0 when unset.
             */
            private int sex;
            private String birthday;
            private String headImg;
            private String nickname;

            public int getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
