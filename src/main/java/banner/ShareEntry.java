package banner;

/**
 * One entry of the Mine page's share banner: a document's title, subtitle and cover.
 */
public class ShareEntry {
    public String title;
    public String subtitle;
    public String imageUrl;

    public ShareEntry(String title, String subtitle, String imageUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
    }
}
