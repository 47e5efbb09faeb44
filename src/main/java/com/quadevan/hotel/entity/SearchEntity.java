package com.quadevan.hotel.entity;

/**
 * 搜索结果 (auth/goods/indexSerch.app): the same paged goods list as GoodsListEntity.
 */
public class SearchEntity extends GoodsListEntity {
}
