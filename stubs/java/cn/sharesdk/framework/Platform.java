// Stand-in for a ShareSDK share platform: share() does not share, it reports an error to the
// listener at once.
package cn.sharesdk.framework;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        // With no listener set, this share() does nothing at all, whereas ShareSDK's own Platform
        // still attempts the share without one.
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new Throwable("share service not available"));
        }
    }

    /** The fields of one share. */
    public static class ShareParams {
        public String title, titleUrl, text, imagePath, imageUrl, url;
        public int shareType;

        public void setTitle(String title) { this.title = title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setText(String text) { this.text = text; }
        public void setShareType(int shareType) { this.shareType = shareType; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setUrl(String url) { this.url = url; }
    }
}
