// Stand-in for the UTakePhoto library (com.sl.utakephoto): cropping of a taken photo to an aspect ratio (centred).
package com.sl.utakephoto.crop;

public class CropOptions {
    private final int aspectX;
    private final int aspectY;

    private CropOptions(Builder builder) {
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private int aspectX = 1;
        private int aspectY = 1;

        public Builder setAspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        /** Whether the library crops itself or hands the image to another app's crop screen; this stand-in always crops itself. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions(this);
        }
    }
}
