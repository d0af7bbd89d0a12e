package source;

/**
 * 文档来源，存于 file_source_type 列，并作为 isOwn 发给服务端
 */
public enum SourceType {
    Own(0),        // 本应用下载的文档
    ContentUri(1), // 外部应用通过 content:// 打开
    FileUri(2),    // 外部应用通过文件路径打开
    Cloud(3);      // 云端最近阅读记录，本机尚无文件

    private final int value;

    SourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 未知的值返回 null
     */
    public static SourceType fromValue(int value) {
        for (SourceType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
