package com.bravetix.tlc.db.jdbc.config;

import java.io.Serializable;

/**
 * @description Contains config data to save and load items to Redis.
 */
public interface RedisConfig extends Serializable {

    /**
     * @return Redis host to connect to.
     */
    String getRedisHost();

    /**
     * @return Redis port to connect to.
     */
    int getRedisPort();

    /**
     * @return Redis merge script for the database to perform.
     */
    String getMergeScript();
}
