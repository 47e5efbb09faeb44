/*
 * Models a code-lookup reply: resultState, msg and a list of DataBean rows, each holding one
 * codeValue String.
 */
package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 系统编码 (code/findCodeByKey.app), 整个应答.
 */
public class SytemCodeEntity {
    private String resultState;
    private String msg;
    private List<DataBean> data;

    public String getResultState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each value is read as getData().get(i).getCodeValue().
         */
        private String codeValue;

        public String getCodeValue() {
            return codeValue;
        }
    }
}
