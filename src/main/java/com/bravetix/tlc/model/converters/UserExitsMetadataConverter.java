/*
 * Declares a serializable contract that builds user-exit metadata records from two string-keyed
 * maps, one of user-data reserved tramas and one of data-entry tramas.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.avro.UserExitMetadata;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface UserExitsMetadataConverter extends Serializable {

    List<UserExitMetadata> extractMetadata(Map<String, List<UserDataReservedTrama>> tlcFileTransactionToUserData,
                                           Map<String, List<DataEntryTrama>> tlcFileTransactionToDataEntryTrama);
}
