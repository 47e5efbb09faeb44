package com.common.myapplibrary.mzbanner.holder;

/**
 * Makes one MZViewHolder per banner page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
