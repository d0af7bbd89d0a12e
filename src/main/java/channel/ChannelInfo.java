package channel;

/**
 * One page of a tabbed pager: its title and the channel code it shows.
 */
public class ChannelInfo {
    public String title;
    public String channelCode;

    public ChannelInfo(String title, String channelCode) {
        this.title = title;
        this.channelCode = channelCode;
    }
}
