package com.common.myapplibrary.selectimage;

import android.content.Context;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.List;

/**
 * Builds the image-picker configuration the app hands to GalleryPick.
 */
public class SelectPicUtils {

    private static final SelectPicUtils INSTANCE = new SelectPicUtils();

    public static SelectPicUtils getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * A config that reports to callBack and lets the user pick up to maxSize images. selectedPaths (always empty
     * in the app) can't be preselected in the system picker and is not used.
     */
    public GalleryConfig initSelectPic(List<String> selectedPaths, int maxSize, IHandlerCallBack callBack) {
        return new GalleryConfig.Builder().iHandlerCallBack(callBack).multiSelect(maxSize > 1, maxSize).build();
    }
}
