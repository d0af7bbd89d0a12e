/*
 * Converts an amount observed over count units of time into a rate per second.
 */
package support;

import java.util.concurrent.TimeUnit;

public final class TimeRate {

    public long amount;
    public long count;
    public TimeUnit unit;

    public TimeRate(long amount, long count, TimeUnit unit) {
        this.amount = amount;
        this.count = count;
        this.unit = unit;
    }

    public double perSecond() {
        // A zero count gives Infinity, or NaN when the amount is also zero, because every division
        // here is done in double.
        switch (unit) {
            // Sub-second units scale the amount per unit up to a second: 10 over 500 milliseconds
            // gives 10 / 500 * 1000 = 20.0.
            case NANOSECONDS:
                return (double) amount / (double) count * TimeUnit.SECONDS.toNanos(1);
            case MICROSECONDS:
                return (double) amount / (double) count * TimeUnit.SECONDS.toMicros(1);
            case MILLISECONDS:
                return (double) amount / (double) count * TimeUnit.SECONDS.toMillis(1);
            // Seconds and longer units first convert count to whole seconds: 10 over 2 minutes
            // gives 10 / 120 ≈ 0.083.
            default:
                return (double) amount / (double) unit.toSeconds(count);
        }
    }

}
