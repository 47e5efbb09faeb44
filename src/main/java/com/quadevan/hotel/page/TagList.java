/*
 * One category entry read by the menu pages; it is Serializable so a list of entries fits into
 * fragment arguments.
 */
package com.quadevan.hotel.page;

import java.io.Serializable;

/**
 * 首页分类菜单的一项: 分类 id、图标地址、名称。
 */
public class TagList implements Serializable {
    private String id;
    private String icon;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
