/*
 * Reads the Redis host, port and a merge script from redis.properties on the classpath.
 */
package com.bravetix.tlc.flink.config;

import com.bravetix.tlc.db.jdbc.config.RedisConfig;

import java.io.IOException;

public class RedisFlinkConfig extends BaseFlinkConfig implements RedisConfig {
  private static final long serialVersionUID = 5352917188103742138L;

  public RedisFlinkConfig() throws IOException {
    super("redis.properties", true);
  }

  @Override
  public String getRedisHost() {
    return parameter.get("redis.host");
  }

  @Override
  public int getRedisPort() {
    // getInt throws when redis.port is missing or not an integer, whereas the string getters
    // return null.
    return parameter.getInt("redis.port");
  }

  @Override
  public String getMergeScript() {
    return parameter.get("redis.merge.script");
  }

}
