/*
 * Ties one goods item's id to the live widgets that hold its review: the EditText for the text,
 * the RatingBar for the score and the image-selection adapter. It stores references to those views
 * rather than their values, so the text and rating read through it are whatever the widgets hold
 * at that moment.
 */
package com.quadevan.hotel.entity;

import android.widget.EditText;
import android.widget.RatingBar;

import com.quadevan.hotel.adapter.ImageSelectAdapter;

public class EvaluateEntity {
    private String goodsInfoId;
    private EditText content;
    private RatingBar socore;
    private ImageSelectAdapter adapters;

    public String getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(String goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public EditText getContent() {
        return content;
    }

    public void setContent(EditText content) {
        this.content = content;
    }

    public RatingBar getSocore() {
        return socore;
    }

    public void setSocore(RatingBar socore) {
        this.socore = socore;
    }

    public ImageSelectAdapter getAdapters() {
        return adapters;
    }

    public void setAdapters(ImageSelectAdapter adapters) {
        this.adapters = adapters;
    }
}
