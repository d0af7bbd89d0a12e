/*
 * Checks a trace metric and at most one level of nested subtraces before it is accepted. validate
 * first runs validateTrace on the whole tree, then runs validateCounters only if the root or one
 * of its direct subtraces has counters. validateTrace requires a non-blank name of at most 100
 * trimmed characters, a positive duration, a client start time, frame counts on screen traces and
 * valid custom attributes. validateCounters requires non-blank counter names of at most 100
 * characters with non-null values.
 */
package app.perf.validation;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import counters.CounterNames;
import logging.perf.PerfLogger;
import metrics.TraceMetric;

public final class TraceValidator extends MetricValidator {
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final TraceMetric trace;

    public TraceValidator(TraceMetric trace) {
        this.trace = trace;
    }

    @Override
    public final boolean validate() {
        if (!validateTrace(this.trace, 0)) {
            PerfLogger perfLogger = logger;
            this.trace.getName();
            perfLogger.clear();
            return false;
        }
        // Only the root and its direct subtraces are scanned for counters; if none has any, the
        // counter checks are skipped.
        boolean hasCounters = this.trace.getCountersCount() > 0;
        if (!hasCounters) {
            Iterator<TraceMetric> it = this.trace.getSubtracesList().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().getCountersCount() > 0) {
                    hasCounters = true;
                    break;
                }
            }
        }
        if (hasCounters && !validateCounters(this.trace, 0)) {
            PerfLogger perfLogger = logger;
            this.trace.getName();
            perfLogger.clear();
            return false;
        }
        return true;
    }

    public final boolean validateTrace(TraceMetric traceMetric, int i) {
        if (traceMetric == null) {
            logger.clear();
            return false;
        } else if (i > 1) {
            logger.clear();
            return false;
        } else {
            String name = traceMetric.getName();
            // The limit applies to the trimmed name, so a 100-character name with a space on each
            // side still passes.
            boolean validName = name != null && !name.trim().isEmpty() && name.trim().length() <= 100;
            if (!validName) {
                logger.clear();
                return false;
            } else if (traceMetric.getDurationUs() <= 0) {
                logger.clear();
                return false;
            } else if (!traceMetric.hasClientStartTimeUs()) {
                logger.clear();
                return false;
            } else {
                // Screen traces must have recorded frames
                if (traceMetric.getName().startsWith("_st_")) {
                    // The frames counter is looked up by FRAMES_TOTAL's string form; a missing
                    // entry or a count of 0 rejects the trace.
                    Long l = (Long) traceMetric.getCountersMap().get(CounterNames.FRAMES_TOTAL.toString());
                    boolean hasFrames = l != null && l.compareTo(0L) > 0;
                    if (!hasFrames) {
                        logger.clear();
                        return false;
                    }
                }
                // Subtraces are checked recursively before attributes, and the first invalid one
                // ends the check.
                for (TraceMetric subtrace : traceMetric.getSubtracesList()) {
                    if (!validateTrace(subtrace, i + 1)) {
                        return false;
                    }
                }
                boolean attributesValid = true;
                // An IllegalArgumentException from validateAttribute marks the trace invalid and
                // stops the scan at that entry.
                for (Map.Entry<String, String> entry : traceMetric.getCustomAttributesMap().entrySet()) {
                    try {
                        MetricValidator.validateAttribute(entry.getKey(), entry.getValue());
                    } catch (IllegalArgumentException e) {
                        PerfLogger perfLogger = logger;
                        e.getLocalizedMessage();
                        perfLogger.clear();
                        attributesValid = false;
                        break;
                    }
                }
                return attributesValid;
            }
        }
    }

    public final boolean validateCounters(TraceMetric traceMetric, int i) {
        if (traceMetric == null) {
            // A null trace or subtrace fails the counter check.
            return false;
        }
        if (i > 1) {
            logger.clear();
            return false;
        }
        for (Map.Entry<String, Long> entry : traceMetric.getCountersMap().entrySet()) {
            boolean validName = true;
            String key = entry.getKey();
            // A null key fails; otherwise the trimmed key must be non-empty and at most 100
            // characters, so a key of only spaces fails.
            String trimmedKey = key != null ? key.trim() : null;
            if (trimmedKey == null) {
                validName = false;
            } else if (trimmedKey.isEmpty()) {
                logger.clear();
                validName = false;
            } else if (trimmedKey.length() > 100) {
                logger.clear();
                validName = false;
            }
            if (!validName) {
                PerfLogger perfLogger = logger;
                entry.getKey();
                perfLogger.clear();
                return false;
            }
            // Counter values only need to be present; zero or negative counts pass this check.
            boolean hasValue = entry.getValue() != null;
            if (!hasValue) {
                PerfLogger perfLogger = logger;
                Objects.toString(entry.getValue());
                perfLogger.clear();
                return false;
            }
        }
        // Subtrace counters follow the same rules one level deeper, and the first failure ends the
        // check.
        for (TraceMetric subtrace : traceMetric.getSubtracesList()) {
            if (!validateCounters(subtrace, i + 1)) {
                return false;
            }
        }
        return true;
    }
}
