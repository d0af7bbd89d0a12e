package app.token;

import android.text.TextUtils;

import app.clock.FavDocMapper;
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

    public final FavDocMapper prefs;

    public final long nowMillis() {
        // Fails fast on a missing prefs, even though the time itself comes from the system clock.
        Objects.requireNonNull(prefs);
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

    public TokenValidator(FavDocMapper prefs) {
        this.prefs = prefs;
    }

    public static TokenValidator getInstance() {
        // Creates the shared FavDocMapper first, so the validator is never built with a null
        // prefs.
        if (FavDocMapper.instance == null) {
            FavDocMapper.instance = new FavDocMapper();
        }
        FavDocMapper prefs = FavDocMapper.instance;
        if (instance == null) {
            instance = new TokenValidator(prefs);
        }
        return instance;
    }
}
