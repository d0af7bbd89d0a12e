/*
 * Cuts a trace longer than 1024 elements to exactly 1024 by keeping its first 512 and last 512
 * entries.
 */
package stacktrace;

public final class LimitStackTraceTrimmer implements StackTraceTrimmer {

    public final int maxSize = 1024;

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= maxSize) return elements;

        int mostRecentCount = maxSize / 2;
        int oldestCount = maxSize - mostRecentCount;
        StackTraceElement[] overflowTrimmedStacktrace = new StackTraceElement[maxSize];

        System.arraycopy(elements, 0, overflowTrimmedStacktrace, 0, oldestCount);
        // For 3000 elements, indices 0–511 are kept, then 2488–2999, so the middle 1976 entries
        // are dropped.
        System.arraycopy(elements, elements.length - mostRecentCount, overflowTrimmedStacktrace, oldestCount, mostRecentCount);

        return overflowTrimmedStacktrace;
    }
}
