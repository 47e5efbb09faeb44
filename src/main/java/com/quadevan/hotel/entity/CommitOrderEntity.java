package com.quadevan.hotel.entity;

/**
 * 提交订单应答的 data (auth/orders/saveEntity.app); 只作解析类型, 页面自己用 org.json 读应答.
 */
public class CommitOrderEntity {
}
