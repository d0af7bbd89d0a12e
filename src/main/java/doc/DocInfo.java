package doc;

/**
 * 本地数据库中的文档行（已下载、最近阅读、旧收藏）
 */
public interface DocInfo {
}
