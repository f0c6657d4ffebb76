/*
 * Copies raw user-exit records into generic metadata entries, one entry per record. Each entry
 * keeps the record's transaction sequence, uses the lookup key as the application code and copies
 * data fields 1 to 10 verbatim. extractMetadata runs the same generic helper twice, first for
 * user-data tramas and then for data-entry tramas, appending to one shared list, so user-data
 * entries come first. The two static key sets decide which records are exported. The user-data set
 * is empty, so only data-entry records under its one key produce output.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.google.common.collect.Sets;
import com.bravetix.tlc.model.avro.UserExitMetadata;
import com.bravetix.tlc.model.converters.UserExitsMetadataConverter;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

public class OliUserExitsMetadataConverter implements UserExitsMetadataConverter {
	private static final long serialVersionUID = -8823658565106749517L;

	/**
	 * Holds no keys, so the first addUserExits pass adds nothing; adding a key here enables that
	 * pass.
	 */
	private static final Set<String> userDataKeys = Sets.newHashSet();
    /**
     * The only data-entry key whose records are exported.
     */
    private static final Set<String> dataEntryKeys = Sets.newHashSet("20211201");
	
	@Override
	public List<UserExitMetadata> extractMetadata(
			Map<String, List<UserDataReservedTrama>> userDataByKey,
			Map<String, List<DataEntryTrama>> dataEntriesByKey) {
		LinkedList<UserExitMetadata> metadataList = new LinkedList<>();
		
		addUserExits(userDataKeys, userDataByKey, OliUserExitsMetadataConverter::userDatatoMetadata, metadataList);
		addUserExits(dataEntryKeys, dataEntriesByKey, OliUserExitsMetadataConverter::dataEntrytoMetadata, metadataList);
		
		return metadataList;
	}
	
	/**
	 * Looks up each key in the set's iteration order and skips keys with no list in the map.
	 * Within a key, records are appended in list order to the caller's list, which is changed in
	 * place.
	 */
	private static <T> void addUserExits(Set<String> userExitsKeys, Map<String, List<T>> userExitsMap, BiFunction<String, T, UserExitMetadata> mapper, List<UserExitMetadata> metadataList) {
		for (String key : userExitsKeys) {
			List<T> userExits = userExitsMap.get(key);
			if (userExits != null) {
				for (T userExit : userExits) {
					metadataList.add(mapper.apply(key, userExit));
				}
				
			}
		}
	}
	
	/**
	 * Data fields are copied as strings with no trimming or parsing, so every record yields
	 * exactly one entry.
	 */
	private static UserExitMetadata userDatatoMetadata(String key, UserDataReservedTrama userData) {
		return UserExitMetadata.newBuilder()
				.setOriginalTranssequence(userData.getTranssequence())
				.setApplicationCode(key)
				.setData1(userData.getData(1))
				.setData2(userData.getData(2))
				.setData3(userData.getData(3))
				.setData4(userData.getData(4))
				.setData5(userData.getData(5))
				.setData6(userData.getData(6))
				.setData7(userData.getData(7))
				.setData8(userData.getData(8))
				.setData9(userData.getData(9))
				.setData10(userData.getData(10))
				.build();
	}
	
	private static UserExitMetadata dataEntrytoMetadata(String key, DataEntryTrama dataEntry) {
		return UserExitMetadata.newBuilder()
				.setOriginalTranssequence(dataEntry.getTranssequence())
				.setApplicationCode(key)
				.setData1(dataEntry.getData(1))
				.setData2(dataEntry.getData(2))
				.setData3(dataEntry.getData(3))
				.setData4(dataEntry.getData(4))
				.setData5(dataEntry.getData(5))
				.setData6(dataEntry.getData(6))
				.setData7(dataEntry.getData(7))
				.setData8(dataEntry.getData(8))
				.setData9(dataEntry.getData(9))
				.setData10(dataEntry.getData(10))
				.build();
	}	
}
