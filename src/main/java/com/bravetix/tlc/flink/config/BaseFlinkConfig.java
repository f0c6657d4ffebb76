/*
 * Loads a properties file, from the classpath or the filesystem, into one ParameterTool that
 * subclasses read through the protected parameter field. One constructor lays caller-supplied
 * parameters over the file's values, and the other uses the file alone.
 */
package com.bravetix.tlc.flink.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.apache.flink.api.java.utils.ParameterTool;

public abstract class BaseFlinkConfig implements Serializable {

  private static final long serialVersionUID = 7111256951665412956L;

  public BaseFlinkConfig(ParameterTool params, String configFilePath, boolean fileInClassPath) throws IOException {
    InputStream inputStream;
    if (fileInClassPath) {
      inputStream = getClass()
          .getClassLoader()
          .getResourceAsStream(configFilePath);
    } else {
      inputStream = new FileInputStream(configFilePath);
    }
    ParameterTool propertiesParams;
    // The try-with-resources closes the stream once the properties are read, whether parsing
    // succeeds or fails.
    try (InputStream stream = inputStream) {
      propertiesParams = ParameterTool.fromPropertiesFile(stream);
    }
    // mergeWith lets entries in params replace file entries with the same key, so a passed-in
    // value wins over the file.
    parameter = propertiesParams.mergeWith(params);
  }

  public BaseFlinkConfig(String configFilePath, boolean fileInClassPath) throws IOException {
    InputStream inputStream;
    if (fileInClassPath) {
      inputStream = getClass()
          .getClassLoader()
          .getResourceAsStream(configFilePath);
    } else {
      inputStream = new FileInputStream(configFilePath);
    }
    try (InputStream stream = inputStream) {
      parameter = ParameterTool.fromPropertiesFile(stream);
    }
  }

  protected final ParameterTool parameter;
}
