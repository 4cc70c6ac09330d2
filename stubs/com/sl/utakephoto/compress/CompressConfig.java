// Stand-in for the UTakePhoto library (com.sl.utakephoto): compression of a taken photo; an image larger than the least
// compress size (KB) is re-encoded as JPEG at lower quality until it fits.
package com.sl.utakephoto.compress;

public class CompressConfig {
    private final int leastCompressSize;

    private CompressConfig(int leastCompressSize) {
        this.leastCompressSize = leastCompressSize;
    }

    /** Size in KB above which an image is compressed. */
    public int getLeastCompressSize() {
        return leastCompressSize;
    }

    public static class Builder {
        private int leastCompressSize = 100;

        public Builder setLeastCompressSize(int leastCompressSize) {
            this.leastCompressSize = leastCompressSize;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(leastCompressSize);
        }
    }
}
