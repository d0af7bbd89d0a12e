package bc;

/**
 * View of the older recent grid (RecentSubFragment).
 */
public interface RecentSubView {
}
