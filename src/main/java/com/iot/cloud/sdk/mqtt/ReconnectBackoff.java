/*
 * Produces reconnect delays in milliseconds: zero first, then randomized exponential backoff
 * capped at 20 minutes until reset().
 */
package com.iot.cloud.sdk.mqtt;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class ReconnectBackoff {
    /**
     * Static, so the first-call state is shared by every instance, while attempts is kept per
     * instance.
     */
    private static volatile long delay = 0;
    private AtomicInteger attempts = new AtomicInteger(0);

    public long nextDelay() {
        //first attempt is immediate, next attempt delays 0.1s~0.2s, doubling afterwards
        if (delay == 0) {
            delay = 1;
            return 0;
        }

        // Attempt n picks from [100·2^n, 100·2^(n+1)), so 100–200 ms, then 200–400 ms; once a pick
        // reaches the cap, attempts stops growing.
        delay = randomBetween((int) (100 * Math.pow(2, attempts.get())), (int) (100 * Math.pow(2, attempts.get() + 1)));
        if (delay >= 20 * 60 * 1000) {
            delay = 20 * 60 * 1000;//20min
        } else {
            attempts.incrementAndGet();
        }
        return delay;
    }

    public long getDelay() {
        return delay;
    }

    public void reset() {
        delay = 0;
        attempts.set(0);
    }

    private long randomBetween(int min, int max) {
        Random random = new Random();
        return (long) (random.nextDouble() * (max - min) + min);
    }
}
