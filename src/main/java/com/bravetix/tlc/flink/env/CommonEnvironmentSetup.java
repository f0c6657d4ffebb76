package com.bravetix.tlc.flink.env;

import org.apache.flink.api.common.restartstrategy.RestartStrategies;
import org.apache.flink.api.common.time.Time;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;

public final class CommonEnvironmentSetup {

    /**
     * Defaults to an exponential delay restart strategy without attempt limit:
     * starts at 10 seconds, grows by a factor of 1.1 up to 5 minutes, resets after
     * 30 seconds without failure and uses a 0.1 jitter factor
     * @param environment environment to configure
     */
    public static void setDefaultRestartStrategy(final StreamExecutionEnvironment environment) {
        // With no attempt limit the job keeps restarting; delays go 10 s, 11 s, 12.1 s and so on,
        // each with up to 10% jitter, and reach the 5 minute cap after about 36 consecutive
        // failures.
        environment.setRestartStrategy(RestartStrategies.exponentialDelayRestart(
                Time.seconds(10),
                Time.minutes(5),
                1.1,
                Time.seconds(30),
                0.1
        ));
    }
}
