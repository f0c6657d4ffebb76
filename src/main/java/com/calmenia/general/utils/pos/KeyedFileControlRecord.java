/*
 * Gives named, typed access to a fixed-layout keyed file control record held as bytes by
 * InfoBytesParser. PARSE_ARRAY lists each field's byte length and type code in record order, and
 * each INDEX_ constant is that field's row in the table. Getters and setters pass a row to the
 * parent's getInfo, getInfoNumeric, getBitInfo, setInfo or setBitInfo. setCreationDate splits a
 * Date across the four creation fields. The setInfo override pads character-typed strings to their
 * full field width before the parent stores them.
 */
package com.calmenia.general.utils.pos;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formal representation of a KeyedFile Control Record.
 */
public class KeyedFileControlRecord  extends InfoBytesParser {
	
	/**
	 * Each index is the previous one plus one, so the 38 constants run from 0 to 37 and must stay
	 * in the same order as the rows of PARSE_ARRAY; inserting a row without inserting an index
	 * here shifts every later accessor onto the wrong field.
	 */
	private static final int INDEX_RESERVED1 = 0;
	private static final int INDEX_FILENAME = INDEX_RESERVED1 + 1;
	/**
	 * Rows 2 to 5 hold year, month, day and time as separate numeric fields of 2, 1, 1 and 4
	 * bytes, which setCreationDate fills together.
	 */
	private static final int INDEX_CREATIONYEAR = INDEX_FILENAME + 1;
	private static final int INDEX_CREATIONMONTH = INDEX_CREATIONYEAR + 1;
	private static final int INDEX_CREATIONDAY = INDEX_CREATIONMONTH + 1;
	private static final int INDEX_CREATIONTIME = INDEX_CREATIONDAY + 1;
	private static final int INDEX_TIMEZONE = INDEX_CREATIONTIME + 1;
	/**
	 * Block size, block count and record size (rows 7 to 9) are what KeyedFilePhysicMaintenance
	 * and KeyedStats read to compute a file's record capacity.
	 */
	private static final int INDEX_BLOCKSIZE = INDEX_TIMEZONE + 1;
	private static final int INDEX_BLOCKNUM = INDEX_BLOCKSIZE + 1;
	private static final int INDEX_RECORDSIZE = INDEX_BLOCKNUM + 1;
	private static final int INDEX_RANDOMDIVISOR = INDEX_RECORDSIZE + 1;
	private static final int INDEX_KEYOFFSET = INDEX_RANDOMDIVISOR + 1;
	private static final int INDEX_KEYLEN = INDEX_KEYOFFSET + 1;
	/**
	 * Chain threshold and key length are among the values KeyedFilePhysicMaintenance copies into a
	 * new keyed file.
	 */
	private static final int INDEX_CHAINTHRESHOLD = INDEX_KEYLEN + 1;
	private static final int INDEX_LONGESTCHAIN = INDEX_CHAINTHRESHOLD + 1;
	/**
	 * From the failed-requests counter through the closes-with-release counter, rows 15 to 28 are
	 * 4-byte numeric counters, each with a plain and a Bit accessor.
	 */
	private static final int INDEX_TOTALFAILEDREQUESTS = INDEX_LONGESTCHAIN + 1;
	private static final int INDEX_TOTALREADS = INDEX_TOTALFAILEDREQUESTS + 1;
	private static final int INDEX_TOTALREADSFORUPDATE = INDEX_TOTALREADS + 1;
	private static final int INDEX_TOTALWRITESTOADD = INDEX_TOTALREADSFORUPDATE + 1;
	private static final int INDEX_TOTALWRITESTOUPDATE = INDEX_TOTALWRITESTOADD + 1;
	private static final int INDEX_TOTALRELEASEREQUESTS = INDEX_TOTALWRITESTOUPDATE + 1;
	private static final int INDEX_TOTALDELETEREQUESTS = INDEX_TOTALRELEASEREQUESTS + 1;
	private static final int INDEX_TOTALREADSWRITESCHAIN1 = INDEX_TOTALDELETEREQUESTS + 1;
	private static final int INDEX_TOTALREADSWRITESCHAIN2 = INDEX_TOTALREADSWRITESCHAIN1 + 1;
	private static final int INDEX_TOTALREADSWRITESCHAIN3 = INDEX_TOTALREADSWRITESCHAIN2 + 1;
	private static final int INDEX_TOTALREADSWRITESCHAINN = INDEX_TOTALREADSWRITESCHAIN3 + 1;
	private static final int INDEX_TOTALFILEOPENS = INDEX_TOTALREADSWRITESCHAINN + 1;
	private static final int INDEX_TOTALFILECLOSESWITHOUTRELEASE = INDEX_TOTALFILEOPENS  + 1;
	private static final int INDEX_TOTALFILECLOSESWITHRELEASE = INDEX_TOTALFILECLOSESWITHOUTRELEASE + 1;
	private static final int INDEX_STATISTICSTIME = INDEX_TOTALFILECLOSESWITHRELEASE + 1;
	private static final int INDEX_RESERVED2 = INDEX_STATISTICSTIME + 1;
	/**
	 * The file valid string is one of the three type-0 rows, along with file name and user id.
	 */
	private static final int INDEX_FILEVALIDSTRING = INDEX_RESERVED2 + 1;
	private static final int INDEX_RESERVED3 = INDEX_FILEVALIDSTRING + 1;
	private static final int INDEX_HASHINGALGORITHM = INDEX_RESERVED3 + 1;
	private static final int INDEX_CHAINPOINTERTYPE = INDEX_HASHINGALGORITHM + 1;
	private static final int INDEX_RESERVED4 = INDEX_CHAINPOINTERTYPE + 1;
	private static final int INDEX_USERDATA = INDEX_RESERVED4 + 1;
	/**
	 * Last row, 37. A new field needs both a table row and an index added at the same position.
	 */
	private static final int INDEX_USERID = INDEX_USERDATA + 1;
	
	
	// {field length, field type}
	private static final int[][] PARSE_ARRAY = {
		{12, 1}, // reserved1
		{18, 0}, // fileName
		{2, 2}, // creationYear
		{1, 2}, // creationMonth
		{1, 2}, // creationDay
		{4, 2}, // creationTime
		{2, 1}, // timezone
		{2, 2}, // blockSize
		{4, 2}, // blockNum
		{2, 2}, // recordSize
		{4, 2}, // randomDivisor
		{2, 2}, // keyOffset
		{2, 2}, // keyLen
		{4, 2}, // chainThreshold
		{4, 2}, // longestChain
		{4, 2}, // totalFailedRequests
		{4, 2}, // totalReads
		{4, 2}, // totalReadsForUpdate
		{4, 2}, // totalWritesToAdd
		{4, 2}, // totalWritesToUpdate
		{4, 2}, // totalReleaseRequests
		{4, 2}, // totalDeleteRequests
		{4, 2}, // totalReadsWritesChain1
		{4, 2}, // totalReadsWritesChain2
		{4, 2}, // totalReadsWritesChain3
		{4, 2}, // totalReadsWritesChainN
		{4, 2}, // totalFileOpens
		{4, 2}, // totalFileClosesWithoutRelease
		{4, 2}, // totalFileClosesWithRelease
		{10, 1}, // statisticsTime
		{30, 1}, // reserved2
		{9, 0}, // fileValidString
		{10, 1}, // reserved3
		{1, 2}, // hashingAlgorithm
		{2, 1}, // chainPointerType
		{266, 1}, // reserved4
		{60, 1}, // userData
		{4, 0} // userId
	};
	
	
	/**
	 * Starts from an all-zero buffer sized by getTotalLength over the table, whose field lengths
	 * add up to 512 bytes.
	 */
	public KeyedFileControlRecord() {
		super(new byte[getTotalLength(PARSE_ARRAY)], PARSE_ARRAY);
	}
	
	/**
	 * Wraps caller-supplied bytes with the same layout; this constructor does not check the
	 * array's length.
	 */
	public KeyedFileControlRecord(byte[] pData) {
		super(pData, PARSE_ARRAY);
	}
	
	/**
	 * Builds the record from a string form of the same layout, converted by the parent
	 * constructor.
	 */
	public KeyedFileControlRecord(String pData) {
		super(pData, PARSE_ARRAY);
	}
	
	
	/**
	 * String getters return the parent's decoding of the field bytes; reserved fields are exposed
	 * so they can be read and copied like any other.
	 */
	public String getReserved1() {
		return getInfo(INDEX_RESERVED1);
	}
	public String getFileName() {
		return getInfo(INDEX_FILENAME);
	}
	/**
	 * Holds whatever integer was written; setCreationDate writes the full four-digit year, not a
	 * two-digit one.
	 */
	public int getCreationYear() {
		return getInfoNumeric(INDEX_CREATIONYEAR);
	}
	public int getCreationMonth() {
		return getInfoNumeric(INDEX_CREATIONMONTH);
	}
	public int getCreationDay() {
		return getInfoNumeric(INDEX_CREATIONDAY);
	}
	/**
	 * When written by setCreationDate, this is milliseconds since midnight, for example 52215250
	 * for 14:30:15.250.
	 */
	public int getCreationTime() {
		return getInfoNumeric(INDEX_CREATIONTIME);
	}
	public String getTimeZone() {
		return getInfo(INDEX_TIMEZONE);
	}
	public int getBlockSize() {
		return getInfoNumeric(INDEX_BLOCKSIZE);
	}
	/**
	 * Each numeric size or counter field has a Bit variant that hands its row and pBitIndex to
	 * getBitInfo; the bit numbering and range checks are the parent's.
	 */
	public boolean getBlockSizeBit(int pBitIndex) {
		return getBitInfo(INDEX_BLOCKSIZE, pBitIndex);
	}
	public int getBlockNum() {
		return getInfoNumeric(INDEX_BLOCKNUM);
	}
	public boolean getBlockNumBit(int pBitIndex) {
		return getBitInfo(INDEX_BLOCKNUM, pBitIndex);
	}
	public int getRecordSize() {
		return getInfoNumeric(INDEX_RECORDSIZE);
	}
	public boolean getRecordSizeBit(int pBitIndex) {
		return getBitInfo(INDEX_RECORDSIZE, pBitIndex);
	}
	public int getRandomDivisor() {
		return getInfoNumeric(INDEX_RANDOMDIVISOR);
	}
	public boolean getRandomDivisorBit(int pBitIndex) {
		return getBitInfo(INDEX_RANDOMDIVISOR, pBitIndex);
	}
	public int getKeyOffset() {
		return getInfoNumeric(INDEX_KEYOFFSET);
	}
	public boolean getKeyOffsetBit(int pBitIndex) {
		return getBitInfo(INDEX_KEYOFFSET, pBitIndex);
	}
	public int getKeyLen() {
		return getInfoNumeric(INDEX_KEYLEN);
	}
	public boolean getKeyLenBit(int pBitIndex) {
		return getBitInfo(INDEX_KEYLEN, pBitIndex);
	}
	public int getChainThreshold() {
		return getInfoNumeric(INDEX_CHAINTHRESHOLD);
	}
	public boolean getChainThresholdBit(int pBitIndex) {
		return getBitInfo(INDEX_CHAINTHRESHOLD, pBitIndex);
	}
	public int getLongestChain() {
		return getInfoNumeric(INDEX_LONGESTCHAIN);
	}
	public boolean getLongestChainBit(int pBitIndex) {
		return getBitInfo(INDEX_LONGESTCHAIN, pBitIndex);
	}
	public int getTotalFailedRequests() {
		return getInfoNumeric(INDEX_TOTALFAILEDREQUESTS);
	}
	public boolean getTotalFailedRequestsBit(int pBitIndex) {
		return getBitInfo(INDEX_TOTALFAILEDREQUESTS, pBitIndex);
	}
	public int getTotalReads() {
		return getInfoNumeric(INDEX_TOTALREADS);
	}
	public boolean getTotalReadsBit(int pBitIndex) {
		return getBitInfo(INDEX_TOTALREADS, pBitIndex);
	}
	public int getTotalReadsForUpdate() {
		return getInfoNumeric(INDEX_TOTALREADSFORUPDATE);
	}
	public boolean getTotalReadsForUpdateBit(int pBitIndex) {
		return getBitInfo(INDEX_TOTALREADSFORUPDATE, pBitIndex);
	}
	public int getTotalWritesToAdd() {
		return getInfoNumeric(INDEX_TOTALWRITESTOADD);
	}
	public boolean getTotalWritesToAddBit(int pBitIndex) {
		return getBitInfo(INDEX_TOTALWRITESTOADD, pBitIndex);
	}
	public int getTotalWritesToUpdate() {
		return getInfoNumeric(INDEX_TOTALWRITESTOUPDATE);
	}
	public boolean getTotalWritesToUpdateBit(int pBitIndex) {
		return getBitInfo(INDEX_TOTALWRITESTOUPDATE, pBitIndex);
	}
	public int getTotalReleaseRequests() {
		return getInfoNumeric(INDEX_TOTALRELEASEREQUESTS);
	}
	public boolean getTotalReleaseRequestsBit(int pBitIndex) {
		return getBitInfo(INDEX_TOTALRELEASEREQUESTS, pBitIndex);
	}
	public int getTotalDeleteRequests() {
		return getInfoNumeric(INDEX_TOTALDELETEREQUESTS);
	}
	public boolean getTotalDeleteRequestsBit(int pBitIndex) {
		return getBitInfo(INDEX_TOTALDELETEREQUESTS, pBitIndex);
	}
	public int getTotalReadsWritesChain1() {
		return getInfoNumeric(INDEX_TOTALREADSWRITESCHAIN1);
	}
	public boolean getTotalReadsWritesChain1Bit(int pBitIndex) {
		return getBitInfo(INDEX_TOTALREADSWRITESCHAIN1, pBitIndex);
	}
	public int getTotalReadsWritesChain2() {
		return getInfoNumeric(INDEX_TOTALREADSWRITESCHAIN2);
	}
	public boolean getTotalReadsWritesChain2Bit(int pBitIndex) {
		return getBitInfo(INDEX_TOTALREADSWRITESCHAIN2, pBitIndex);
	}
	public int getTotalReadsWritesChain3() {
		return getInfoNumeric(INDEX_TOTALREADSWRITESCHAIN3);
	}
	public boolean getTotalReadsWritesChain3Bit(int pBitIndex) {
		return getBitInfo(INDEX_TOTALREADSWRITESCHAIN3, pBitIndex);
	}
	public int getTotalReadsWritesChainN() {
		return getInfoNumeric(INDEX_TOTALREADSWRITESCHAINN);
	}
	public boolean getTotalReadsWritesChainNBit(int pBitIndex) {
		return getBitInfo(INDEX_TOTALREADSWRITESCHAINN, pBitIndex);
	}
	public int getTotalFileOpens() {
		return getInfoNumeric(INDEX_TOTALFILEOPENS);
	}
	public boolean getTotalFileOpensBit(int pBitIndex) {
		return getBitInfo(INDEX_TOTALFILEOPENS, pBitIndex);
	}
	public int getTotalFileClosesWithoutRelease() {
		return getInfoNumeric(INDEX_TOTALFILECLOSESWITHOUTRELEASE);
	}
	public boolean getTotalFileClosesWithoutReleaseBit(int pBitIndex) {
		return getBitInfo(INDEX_TOTALFILECLOSESWITHOUTRELEASE, pBitIndex);
	}
	public int getTotalFileClosesWithRelease() {
		return getInfoNumeric(INDEX_TOTALFILECLOSESWITHRELEASE);
	}
	public boolean getTotalFileClosesWithReleaseBit(int pBitIndex) {
		return getBitInfo(INDEX_TOTALFILECLOSESWITHRELEASE, pBitIndex);
	}
	public String getStatisticsTime() {
		return getInfo(INDEX_STATISTICSTIME);
	}
	public String getReserved2() {
		return getInfo(INDEX_RESERVED2);
	}
	public String getFileValidString() {
		return getInfo(INDEX_FILEVALIDSTRING);
	}
	public String getReserved3() {
		return getInfo(INDEX_RESERVED3);
	}
	/**
	 * One-byte numeric field; unlike the other numeric fields from block size onward, it has no
	 * Bit accessors.
	 */
	public int getHashingAlgorithm() {
		return getInfoNumeric(INDEX_HASHINGALGORITHM);
	}
	/**
	 * Chain pointer type is a 2-byte field of type 1, so it is read and written as a string, not a
	 * number.
	 */
	public String getChainPointerType() {
		return getInfo(INDEX_CHAINPOINTERTYPE);
	}
	public String getReserved4() {
		return getInfo(INDEX_RESERVED4);
	}
	public String getUserData() {
		return getInfo(INDEX_USERDATA);
	}
	public String getUserId() {
		return getInfo(INDEX_USERID);
	}
	
	
	/**
	 * String setters route through the overridden setInfo below, so character-typed fields are
	 * trimmed and padded before storage.
	 */
	public void setReserved1(String pValue) {
		setInfo(pValue, INDEX_RESERVED1);
	}
	public void setFileName(String pValue) {
		setInfo(pValue, INDEX_FILENAME);
	}
	/**
	 * Formats the date in the JVM default time zone and stores year, month (1 to 12), day and time
	 * of day as four numeric fields.
	 */
	public void setCreationDate(Date pDate) {
		// yyyy, MM, dd, HH, mm, ss and the four-digit SSSS give an 18-character string with
		// milliseconds zero-padded, such as 0250.
		String strDate_ = new SimpleDateFormat("yyyyMMddHHmmssSSSS").format(pDate);
		// Appending 18 zeros and cutting back to 18 characters guarantees that the substrings
		// below never run past the end of the string.
		strDate_ += "000000000000000000";
		strDate_ = strDate_.substring(0, 18);
		// Characters 0 to 3 are the year, 4 to 5 the month and 6 to 7 the day.
		int year_ = Integer.parseInt(strDate_.substring(0, 4));
		int month_ = Integer.parseInt(strDate_.substring(4, 6));
		int day_ = Integer.parseInt(strDate_.substring(6, 8));
		// Hours, minutes, seconds and milliseconds are folded into one count: 14:30:15.250 gives
		// 50400000 + 1800000 + 15000 + 250 = 52215250, which fits the 4-byte creation time field.
		int mils_ = Integer.parseInt(strDate_.substring(8, 10))*3600000
			+ Integer.parseInt(strDate_.substring(10, 12))*60000
			+ Integer.parseInt(strDate_.substring(12, 14))*1000
			+ Integer.parseInt(strDate_.substring(14, 18));
		// The four fields are written one after another; an exception from any one setter leaves
		// the earlier fields already updated.
		setCreationYear(year_);
		setCreationMonth(month_);
		setCreationDay(day_);
		setCreationTime(mils_);
	}
	/**
	 * Integer setters resolve to the parent's int overload of setInfo, so they skip the string
	 * padding done by the override.
	 */
	public void setCreationYear(int pValue) {
		setInfo(pValue, INDEX_CREATIONYEAR);
	}
	public void setCreationMonth(int pValue) {
		setInfo(pValue, INDEX_CREATIONMONTH);
	}
	public void setCreationDay(int pValue) {
		setInfo(pValue, INDEX_CREATIONDAY);
	}
	public void setCreationTime(int pValue) {
		setInfo(pValue, INDEX_CREATIONTIME);
	}
	public void setTimeZone(String pValue) {
		setInfo(pValue, INDEX_TIMEZONE);
	}
	public void setBlockSize(int pValue) {
		setInfo(pValue, INDEX_BLOCKSIZE);
	}
	/**
	 * Changes a single bit of the numeric field in place through setBitInfo, leaving the field's
	 * other bits as they are.
	 */
	public void setBlockSizeBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_BLOCKSIZE, pBitIndex);
	}
	public void setBlockNum(int pValue) {
		setInfo(pValue, INDEX_BLOCKNUM);
	}
	public void setBlockNumBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_BLOCKNUM, pBitIndex);
	}
	public void setRecordSize(int pValue) {
		setInfo(pValue, INDEX_RECORDSIZE);
	}
	public void setRecordSizeBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_RECORDSIZE, pBitIndex);
	}
	public void setRandomDivisor(int pValue) {
		setInfo(pValue, INDEX_RANDOMDIVISOR);
	}
	public void setRandomDivisorBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_RANDOMDIVISOR, pBitIndex);
	}
	public void setKeyOffset(int pValue) {
		setInfo(pValue, INDEX_KEYOFFSET);
	}
	public void setKeyOffsetBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_KEYOFFSET, pBitIndex);
	}
	public void setKeyLen(int pValue) {
		setInfo(pValue, INDEX_KEYLEN);
	}
	public void setKeyLenBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_KEYLEN, pBitIndex);
	}
	public void setChainThreshold(int pValue) {
		setInfo(pValue, INDEX_CHAINTHRESHOLD);
	}
	public void setChainThresholdBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_CHAINTHRESHOLD, pBitIndex);
	}
	public void setLongestChain(int pValue) {
		setInfo(pValue, INDEX_LONGESTCHAIN);
	}
	public void setLongestChainBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_LONGESTCHAIN, pBitIndex);
	}
	public void setTotalFailedRequests(int pValue) {
		setInfo(pValue, INDEX_TOTALFAILEDREQUESTS);
	}
	public void setTotalFailedRequestsBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_TOTALFAILEDREQUESTS, pBitIndex);
	}
	public void setTotalReads(int pValue) {
		setInfo(pValue, INDEX_TOTALREADS);
	}
	public void setTotalReadsBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_TOTALREADS, pBitIndex);
	}
	public void setTotalReadsForUpdate(int pValue) {
		setInfo(pValue, INDEX_TOTALREADSFORUPDATE);
	}
	public void setTotalReadsForUpdateBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_TOTALREADSFORUPDATE, pBitIndex);
	}
	public void setTotalWritesToAdd(int pValue) {
		setInfo(pValue, INDEX_TOTALWRITESTOADD);
	}
	public void setTotalWritesToAddBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_TOTALWRITESTOADD, pBitIndex);
	}
	public void setTotalWritesToUpdate(int pValue) {
		setInfo(pValue, INDEX_TOTALWRITESTOUPDATE);
	}
	public void setTotalWritesToUpdateBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_TOTALWRITESTOUPDATE, pBitIndex);
	}
	public void setTotalReleaseRequests(int pValue) {
		setInfo(pValue, INDEX_TOTALRELEASEREQUESTS);
	}
	public void setTotalReleaseRequestsBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_TOTALRELEASEREQUESTS, pBitIndex);
	}
	public void setTotalDeleteRequests(int pValue) {
		setInfo(pValue, INDEX_TOTALDELETEREQUESTS);
	}
	public void setTotalDeleteRequestsBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_TOTALDELETEREQUESTS, pBitIndex);
	}
	public void setTotalReadsWritesChain1(int pValue) {
		setInfo(pValue, INDEX_TOTALREADSWRITESCHAIN1);
	}
	public void setTotalReadsWritesChain1Bit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_TOTALREADSWRITESCHAIN1, pBitIndex);
	}
	public void setTotalReadsWritesChain2(int pValue) {
		setInfo(pValue, INDEX_TOTALREADSWRITESCHAIN2);
	}
	public void setTotalReadsWritesChain2Bit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_TOTALREADSWRITESCHAIN2, pBitIndex);
	}
	public void setTotalReadsWritesChain3(int pValue) {
		setInfo(pValue, INDEX_TOTALREADSWRITESCHAIN3);
	}
	public void setTotalReadsWritesChain3Bit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_TOTALREADSWRITESCHAIN3, pBitIndex);
	}
	public void setTotalReadsWritesChainN(int pValue) {
		setInfo(pValue, INDEX_TOTALREADSWRITESCHAINN);
	}
	public void setTotalReadsWritesChainNBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_TOTALREADSWRITESCHAINN, pBitIndex);
	}
	public void setTotalFileOpens(int pValue) {
		setInfo(pValue, INDEX_TOTALFILEOPENS);
	}
	public void setTotalFileOpensBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_TOTALFILEOPENS, pBitIndex);
	}
	public void setTotalFileClosesWithoutRelease(int pValue) {
		setInfo(pValue, INDEX_TOTALFILECLOSESWITHOUTRELEASE);
	}
	public void setTotalFileClosesWithoutReleaseBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_TOTALFILECLOSESWITHOUTRELEASE, pBitIndex);
	}
	public void setTotalFileClosesWithRelease(int pValue) {
		setInfo(pValue, INDEX_TOTALFILECLOSESWITHRELEASE);
	}
	public void setTotalFileClosesWithReleaseBit(boolean pBitValue, int pBitIndex) {
		setBitInfo(pBitValue, INDEX_TOTALFILECLOSESWITHRELEASE, pBitIndex);
	}
	/**
	 * The statistics time field is type 1, so it gets padding only if that type code equals
	 * TYPE_CHARACTER.
	 */
	public void setStatisticsTime(String pValue) {
		setInfo(pValue, INDEX_STATISTICSTIME);
	}
	public void setReserved2(String pValue) {
		setInfo(pValue, INDEX_RESERVED2);
	}
	public void setFileValidString(String pValue) {
		setInfo(pValue, INDEX_FILEVALIDSTRING);
	}
	public void setReserved3(String pValue) {
		setInfo(pValue, INDEX_RESERVED3);
	}
	public void setHashingAlgorithm(int pValue) {
		setInfo(pValue, INDEX_HASHINGALGORITHM);
	}
	public void setChainPointerType(String pValue) {
		setInfo(pValue, INDEX_CHAINPOINTERTYPE);
	}
	public void setReserved4(String pValue) {
		setInfo(pValue, INDEX_RESERVED4);
	}
	public void setUserData(String pValue) {
		setInfo(pValue, INDEX_USERDATA);
	}
	public void setUserId(String pValue) {
		setInfo(pValue, INDEX_USERID);
	}


	/**
	 * Every String setter of this class passes through here; PARSE_ARRAY row pIndex decides
	 * whether padding applies.
	 */
	@Override
	public void setInfo(String pStr, int pIndex) {

		// fills type 0 fields with nulls to ensure the total length is filled
		if ((pStr != null) && (PARSE_ARRAY[pIndex][1] == TYPE_CHARACTER)) {
			// Surrounding spaces are removed first, so the padding counts only real content.
			pStr = pStr.trim();
			// Shorter strings get NUL characters from a zeroed byte array appended: "ABC " in the
			// 18-byte file name becomes "ABC" plus 15 NULs. Strings at or over the width pass
			// through unchanged.
			if(pStr.length() < PARSE_ARRAY[pIndex][0]) {
				byte[] fillArray_ = new byte[PARSE_ARRAY[pIndex][0]-pStr.length()];
				pStr += new String(fillArray_);
			}
		}
		
		// Null values and non-character fields reach the parent untouched.
		super.setInfo(pStr, pIndex);
	}	
	

	/**
	 * Lists every field, reserved ones included, through its getter, so numeric fields appear
	 * decoded and string fields appear as stored.
	 */
	@Override
	public String toString() {
		return "KeyedFileControlRecord ["
				+ "getReserved1()=" + getReserved1()
				+ ", getFileName()=" + getFileName()
				+ ", getCreationYear()=" + getCreationYear()
				+ ", getCreationMonth()=" + getCreationMonth()
				+ ", getCreationDay()=" + getCreationDay()
				+ ", getCreationTime()=" + getCreationTime()
				+ ", getTimeZone()=" + getTimeZone()
				+ ", getBlockSize()=" + getBlockSize()
				+ ", getBlockNum()=" + getBlockNum()
				+ ", getRecordSize()=" + getRecordSize()
				+ ", getRandomDivisor()=" + getRandomDivisor()
				+ ", getKeyOffset()=" + getKeyOffset()
				+ ", getKeyLen()=" + getKeyLen()
				+ ", getChainThreshold()=" + getChainThreshold()
				+ ", getLongestChain()=" + getLongestChain()
				+ ", getTotalFailedRequests()=" + getTotalFailedRequests()
				+ ", getTotalReads()=" + getTotalReads()
				+ ", getTotalReadsForUpdate()=" + getTotalReadsForUpdate()
				+ ", getTotalWritesToAdd()=" + getTotalWritesToAdd()
				+ ", getTotalWritesToUpdate()=" + getTotalWritesToUpdate()
				+ ", getTotalReleaseRequests()=" + getTotalReleaseRequests()
				+ ", getTotalDeleteRequests()=" + getTotalDeleteRequests()
				+ ", getTotalReadsWritesChain1()=" + getTotalReadsWritesChain1()
				+ ", getTotalReadsWritesChain2()=" + getTotalReadsWritesChain2()
				+ ", getTotalReadsWritesChain3()=" + getTotalReadsWritesChain3()
				+ ", getTotalReadsWritesChainN()=" + getTotalReadsWritesChainN()
				+ ", getTotalFileOpens()=" + getTotalFileOpens()
				+ ", getTotalFileClosesWithoutRelease()="
				+ getTotalFileClosesWithoutRelease()
				+ ", getTotalFileClosesWithRelease()="
				+ getTotalFileClosesWithRelease() + ", getStatisticsTime()="
				+ getStatisticsTime() + ", getReserved2()=" + getReserved2()
				+ ", getFileValidString()=" + getFileValidString()
				+ ", getReserved3()=" + getReserved3()
				+ ", getHashingAlgorithm()=" + getHashingAlgorithm()
				+ ", getChainPointerType()=" + getChainPointerType()
				+ ", getReserved4()=" + getReserved4()
				+ ", getUserData()=" + getUserData() 
				+ ", getUserId()=" + getUserId() + "]";
	}
	
}
