/*
 * Supplies the SQL statement that selects migrated stores, as a serializable setting.
 */
package com.bravetix.tlc.classic.db.jdbc.config;

import java.io.Serializable;

public interface MigratedStoresConfig extends Serializable {

  String getSelectMigratedStoreStm();
  
}
