/*
 * Shrinks a stack trace to at most 1024 elements by trying each given trimmer in order. If none
 * gets the trace to that size, it cuts the trace with LimitStackTraceTrimmer.
 */
package stacktrace;

public final class ChainedStackTraceTrimmer implements StackTraceTrimmer {

    public final StackTraceTrimmer[] trimmers;
    public final LimitStackTraceTrimmer fallback;

    public ChainedStackTraceTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallback = new LimitStackTraceTrimmer();
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= 1024) return elements;

        StackTraceElement[] trimmedElements = elements;
        // The loop stops at the first result of 1024 or fewer elements; with no trimmers it does
        // not run and the fallback does all the work.
        for (StackTraceTrimmer trimmer : trimmers) {
            if (trimmedElements.length <= 1024) break;
            // each trimmer is applied to the original trace
            trimmedElements = trimmer.trim(elements);
        }

        // Because of this step, the result never exceeds 1024 elements.
        if (trimmedElements.length > 1024) {
            trimmedElements = fallback.trim(trimmedElements);
        }
        return trimmedElements;

    }
}
