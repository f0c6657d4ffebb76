/*
 * Reads the name of a customer setup class from a fixed filesystem properties file under ./config.
 */
package com.bravetix.tlc.flink.config;

import java.io.IOException;

public class CustomerSetupFlinkConfig extends BaseFlinkConfig {

  private static final long serialVersionUID = 1149683789608491207L;
  public static final String DEFAULT_FILE_PATH = "./config/customer-setup.properties";

  public CustomerSetupFlinkConfig() throws IOException {
    super(DEFAULT_FILE_PATH, false);
  }

  private static final String CUSTOMER_SETUP_CLASS_NAME_PARAM = "customer.setup.class";

  public String getCustomerSetupClassName() {
    // Returns null when the key is absent, because ParameterTool.get is called with no default
    // here.
    return parameter.get(CUSTOMER_SETUP_CLASS_NAME_PARAM);
  }
}
