/*
 * Decides whether a network request metric may be kept, returning false at the first failed check.
 * The URL must be non-blank and parse as a URI; its host must match the optional domain allowlist
 * from the app's resources, be non-blank and at most 255 characters long; the scheme must be http
 * or https, with no user info and no port of zero. The request must then carry a known HTTP
 * method, a positive response code, and positive client start and response-completed times.
 * Payload sizes and the remaining timings may be absent but never negative.
 */
package app.perf.validation;

import android.content.Context;
import android.content.res.Resources;

import java.net.URI;
import java.util.Objects;

import allowlist.DomainAllowlist;
import logging.perf.PerfLogger;
import metrics.NetworkRequestMetric;

public final class HttpMetricValidator extends MetricValidator {
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final Context context;
    public final NetworkRequestMetric metric;

    public HttpMetricValidator(NetworkRequestMetric httpMetric, Context context) {
        this.context = context;
        this.metric = httpMetric;
    }

    @Override
    public final boolean validate() {
        boolean allowed = false;
        String url = this.metric.getUrl();
        // Null or blank URLs fail before any parsing; for example "   " trims to empty and is
        // rejected.
        if (url == null ? true : url.trim().isEmpty()) {
            PerfLogger perfLogger = logger;
            this.metric.getUrl();
            perfLogger.clear();
            return false;
        }
        String resultUrl = this.metric.getUrl();
        URI uri = null;
        if (resultUrl != null) {
            try {
                // URI.create reports bad syntax as IllegalArgumentException; either caught
                // exception leaves uri null, which the next check rejects.
                uri = URI.create(resultUrl);
            } catch (IllegalArgumentException e) {
                logger.logVerbose("getResultUrl throws exception %s", (Object) e.getMessage());
            } catch (IllegalStateException e2) {
                logger.logVerbose("getResultUrl throws exception %s", (Object) e2.getMessage());
            }
        }
        if (uri == null) {
            logger.clear();
            return false;
        }
        Context appContext = this.context;
        Resources resources = appContext.getResources();
        int identifier = resources.getIdentifier("firebase_performance_whitelisted_domains", "array", appContext.getPackageName());
        // Without a configured domain list, or without a host, every URL is allowed
        if (identifier != 0) {
            PerfLogger.getInstance().flush();
            // The array is read once into the static DomainAllowlist.allowedDomains, so later
            // validators reuse it without reading resources again.
            if (DomainAllowlist.allowedDomains == null) {
                DomainAllowlist.allowedDomains = resources.getStringArray(identifier);
            }
            String host = uri.getHost();
            if (host != null) {
                int length = DomainAllowlist.allowedDomains.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (host.contains(DomainAllowlist.allowedDomains[i])) {
                        allowed = true;
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                allowed = true;
            }
        } else {
            allowed = true;
        }
        if (!allowed) {
            PerfLogger perfLogger = logger;
            uri.toString();
            perfLogger.clear();
            return false;
        }
        String hostName = uri.getHost();
        // The host is checked again here because the allowlist step lets a null host through; host
        // length is capped at 255 characters.
        boolean validHost = hostName != null && !hostName.trim().isEmpty() && hostName.length() <= 255;
        if (!validHost) {
            logger.clear();
            return false;
        }
        String scheme = uri.getScheme();
        // The scheme comparison ignores case, so "HTTPS" passes, while ftp or a missing scheme
        // fails.
        boolean validScheme = scheme != null && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
        if (!validScheme) {
            logger.clear();
            return false;
        }
        // Any user info, such as a name before '@' in the authority, rejects the metric.
        boolean validUserInfo = uri.getUserInfo() == null;
        if (!validUserInfo) {
            logger.clear();
            return false;
        }
        int port = uri.getPort();
        // URI.getPort gives -1 when no port is written, which passes; an explicit port such as
        // 8080 also passes, but 0 fails.
        boolean validPort = port == -1 || port > 0;
        if (!validPort) {
            logger.clear();
            return false;
        }
        NetworkRequestMetric.HttpMethod httpMethod;
        // The method counts as missing unless hasHttpMethod is set, and HTTP_METHOD_UNKNOWN is
        // treated the same as missing.
        if (this.metric.hasHttpMethod()) {
            httpMethod = this.metric.getHttpMethod();
        } else {
            httpMethod = null;
        }
        boolean validMethod = httpMethod != null && httpMethod != NetworkRequestMetric.HttpMethod.HTTP_METHOD_UNKNOWN;
        if (!validMethod) {
            PerfLogger perfLogger = logger;
            Objects.toString(this.metric.getHttpMethod());
            perfLogger.clear();
            return false;
        }
        // An absent response code passes here, but the final branch still demands one, so together
        // the rule is present and positive.
        boolean validResponseCode = !this.metric.hasHttpResponseCode() || this.metric.getHttpResponseCode() > 0;
        if (!validResponseCode) {
            PerfLogger perfLogger = logger;
            this.metric.getHttpResponseCode();
            perfLogger.clear();
            return false;
        }
        // Payload sizes are optional; when present, 0 is accepted and only negative values fail.
        boolean validRequestPayload = !this.metric.hasRequestPayloadBytes() || this.metric.getRequestPayloadBytes() >= 0;
        if (!validRequestPayload) {
            PerfLogger perfLogger = logger;
            this.metric.getRequestPayloadBytes();
            perfLogger.clear();
            return false;
        }
        boolean validResponsePayload = !this.metric.hasResponsePayloadBytes() || this.metric.getResponsePayloadBytes() >= 0;
        if (!validResponsePayload) {
            PerfLogger perfLogger = logger;
            this.metric.getResponsePayloadBytes();
            perfLogger.clear();
            return false;
        } else if (!this.metric.hasClientStartTimeUs() || this.metric.getClientStartTimeUs() <= 0) {
            PerfLogger perfLogger = logger;
            this.metric.getClientStartTimeUs();
            perfLogger.clear();
            return false;
        } else if (this.metric.hasTimeToRequestCompletedUs() && this.metric.getTimeToRequestCompletedUs() < 0) {
            PerfLogger perfLogger = logger;
            this.metric.getTimeToRequestCompletedUs();
            perfLogger.clear();
            return false;
        } else if (this.metric.hasTimeToResponseInitiatedUs() && this.metric.getTimeToResponseInitiatedUs() < 0) {
            PerfLogger perfLogger = logger;
            this.metric.getTimeToResponseInitiatedUs();
            perfLogger.clear();
            return false;
        } else if (!this.metric.hasTimeToResponseCompletedUs() || this.metric.getTimeToResponseCompletedUs() <= 0) {
            PerfLogger perfLogger = logger;
            this.metric.getTimeToResponseCompletedUs();
            perfLogger.clear();
            return false;
        } else if (!this.metric.hasHttpResponseCode()) {
            logger.clear();
            return false;
        } else {
            // Reached only when every check above has passed.
            return true;
        }
    }
}
