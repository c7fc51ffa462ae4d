package cn.sharesdk.framework;

import android.graphics.Bitmap;

/**
 * Stand-in for ShareSDK (a sharing service; not served by any registry): a platform to share to
 * (its name, such as "Wechat"), and the parameters of one share.
 */
public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {

        private int shareType;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
