/*
 * Exposes one name getter so any named item can be shown the same way.
 */
package model;

/**
 * 有名称的条目（最近阅读的文档、文档详情）
 */
public interface INamedItem {
    String getName();
}
