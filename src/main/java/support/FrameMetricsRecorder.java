/*
 * Copies frame counts onto a Firebase performance trace and returns the same trace so calls can be
 * chained.
 */
package support;

import com.google.firebase.perf.metrics.Trace;

import logging.perf.PerfLogger;
import metrics.FrameMetrics;

public final class FrameMetricsRecorder {

    public static final PerfLogger LOG = PerfLogger.getInstance();

    public static Trace addFrameMetrics(Trace trace, FrameMetrics frameMetrics) {
        // Counts of zero or less are skipped, so the trace gets no metric for them rather than a
        // zero.
        if (frameMetrics.totalFrames > 0) {
            trace.putMetric(CounterName.FRAMES_TOTAL.toString(), frameMetrics.totalFrames);
        }
        if (frameMetrics.slowFrames > 0) {
            trace.putMetric(CounterName.FRAMES_SLOW.toString(), frameMetrics.slowFrames);
        }
        if (frameMetrics.frozenFrames > 0) {
            trace.putMetric(CounterName.FRAMES_FROZEN.toString(), frameMetrics.frozenFrames);
        }

        // The logger is flushed on every call, even when no metric was added.
        LOG.flush();
        return trace;
    }

}
