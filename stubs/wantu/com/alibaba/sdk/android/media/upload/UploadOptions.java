/*
 * Stand-in for Wantu's UploadOptions: the folder an upload goes to and its alias.
 */
package com.alibaba.sdk.android.media.upload;

public class UploadOptions {
    final String dir;
    final String aliases;

    private UploadOptions(Builder builder) {
        dir = builder.dir;
        aliases = builder.aliases;
    }

    public static class Builder {
        private String dir = "";
        private String aliases;

        public Builder dir(String dir) {
            this.dir = dir;
            return this;
        }

        public Builder aliases(String aliases) {
            this.aliases = aliases;
            return this;
        }

        public UploadOptions build() {
            return new UploadOptions(this);
        }
    }
}
