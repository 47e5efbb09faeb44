// Stands in for GalleryPick's GalleryConfig (the library is not served): what GalleryPick.open() picks.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;

public class GalleryConfig {

    private final Builder builder;

    private GalleryConfig(Builder builder) {
        this.builder = builder;
    }

    /** The builder of this config: its calls change this same config. */
    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {

        IHandlerCallBack callBack;
        boolean multiSelect;
        int maxSize = 1;
        boolean crop;
        float aspectX;
        float aspectY;
        int outputX;
        int outputY;
        private GalleryConfig config;

        public Builder iHandlerCallBack(IHandlerCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /** At most maxSize images when multiSelect. */
        public Builder multiSelect(boolean multiSelect, int maxSize) {
            this.multiSelect = multiSelect;
            this.maxSize = maxSize;
            return this;
        }

        /** Centre-crops each picked image to aspectX:aspectY and scales it down to at most outputX x outputY. */
        public Builder crop(boolean crop, float aspectX, float aspectY, int outputX, int outputY) {
            this.crop = crop;
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public GalleryConfig build() {
            if (config == null) {
                config = new GalleryConfig(this);
            }
            return config;
        }
    }
}
