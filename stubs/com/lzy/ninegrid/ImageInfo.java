// Replacement of NineGridView's ImageInfo (not served).
package com.lzy.ninegrid;

public class ImageInfo {
    /**
     * Public fields with no getters, unlike NineGridView's ImageInfo.
     */
    public String thumbnailUrl;
    public String bigImageUrl;

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
