package app.token;

import android.text.TextUtils;

import app.clock.SystemClock;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {

    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);

    /**
     * Matches exactly "A" plus 38 word characters or hyphens, 39 in total; \A and \z anchor the
     * whole string.
     */
    public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public final SystemClock clock;

    public final long nowMillis() {
        // Fails fast on a missing clock, even though the time itself comes from the system clock.
        Objects.requireNonNull(clock);
        return System.currentTimeMillis();
    }

    /**
     * A token counts as expired when it has no auth token or when it runs out within the next hour.
     */
    public final boolean isTokenExpired(PersistedInstallationEntry token) {
        if (TextUtils.isEmpty(token.getAuthToken())) {
            return true;
        }
        long lifetime = token.getExpiresInSecs();
        long expired = token.getTokenCreationEpochInSecs() + lifetime;
        // Example: issued at 1000 s with lifetime 3600 s ends at 4600; at now = 1001 the check is
        // 4600 < 4601, so it already counts as expired.
        return expired < nowSeconds() + ONE_HOUR_SECONDS;
    }

    public static TokenValidator instance;

    public final long nowSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(nowMillis());
    }

    public TokenValidator(SystemClock clock) {
        this.clock = clock;
    }

    public static TokenValidator getInstance() {
        // Creates the shared SystemClock first, so the validator is never built with a null
        // clock.
        if (SystemClock.instance == null) {
            SystemClock.instance = new SystemClock();
        }
        SystemClock clock = SystemClock.instance;
        if (instance == null) {
            instance = new TokenValidator(clock);
        }
        return instance;
    }
}
