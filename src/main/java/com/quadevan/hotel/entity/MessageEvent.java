package com.quadevan.hotel.entity;

/**
 * 切换商家后通过 EventBus 发送, id = 商家 id.
 */
public class MessageEvent {
    private String id;

    public MessageEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
