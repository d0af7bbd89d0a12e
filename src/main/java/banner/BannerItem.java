package banner;

/**
 * A page of the Mine page's share banner: a share entry with the share text drawn for it.
 */
public class BannerItem {
    public String title;
    public String subtitle;
    public String shareText;
    public String imageUrl;

    public BannerItem(String title, String subtitle, String shareText, String imageUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.shareText = shareText;
        this.imageUrl = imageUrl;
    }
}
