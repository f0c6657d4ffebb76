/*
 * Builds a FiscalNumber only for checkout transactions, meaning a header is present and its type
 * is '00'. Header indicator flags seed a builder with sequence 0 and an empty prefix. The first
 * '21' record whose data(2) starts with '5452' then sets prefix and sequence, and the first
 * fiscal-metadata record adds range and resolution data. Metadata errors are logged and leave
 * those fields unset, so a fiscal number is still returned.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.bravetix.tlc.model.avro.FiscalNumber;
import com.bravetix.tlc.model.converters.FiscalNumberConverter;
import com.bravetix.tlc.model.tramas.HeaderTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.olimpica.model.tramas.UserDataFiscalMetadata;
import com.bravetix.tlc.utils.DateFormatter;
import com.bravetix.tlc.utils.StringUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OliFiscalNumberConverter implements FiscalNumberConverter {
	
	private static final long serialVersionUID = -3219074170704329671L;
	private static final Logger LOG = LoggerFactory.getLogger(OliFiscalNumberConverter.class);
	
	/**
	 * Record key for the fiscal number and the required start of its data(2); records under the
	 * key that lack this start are ignored.
	 */
	public static final String FISCAL_NUM_DATA_1 = "21";
	public static final String FISCAL_NUM_DATA_2_PREFIX = "5452";
	/**
	 * Characters 0-13 of data(2) are hex, decoded to ASCII, and characters 3-6 of the result form
	 * the prefix. Everything from character 14 on is the decimal sequence.
	 */
	public static final int SEQ_BEGIN_INDEX = 14;
	public static final int PREFIX_BEGIN_INDEX = 0;
	public static final int PREFIX_END_INDEX = 14;
	public static final int ASCII_PREFIX_BEGIN_INDEX = 3;
	public static final int ASCII_PREFIX_END_INDEX = 7;
	
	/**
	 * Leading characters dropped from metadata data(2) and data(3) before parsing the range
	 * bounds, so 'ABCD0000100' gives 100.
	 */
	private static final int METADATA_PREFIX_BEGIN_INDEX = 4;
	
	private static final String CHECKOUT_TRANSACTION = "00";
	
	@Override
	public Optional<FiscalNumber> extract(final HeaderTrama header, final Map<String, List<UserDataReservedTrama>> userDatas) {
		/* Solo aplica cuando tenga header */
		if ( header != null && isCheckoutTransaction(header) ) {
			/* Sequence per transaction */
			final FiscalNumber.Builder fiscalNumber = extractBasicFiscalNumberSequence( 
					buildFiscalNumberWithMarks(header), 
					userDatas );
			/* Invoice metadata */
			completeWithContingencyMetadata(fiscalNumber, userDatas);
			return Optional.of( fiscalNumber.build() );
		}
		return Optional.empty();
	}
	
	private boolean isCheckoutTransaction(final HeaderTrama header) {
		// Compares constant-first, so a null transaction type gives false rather than an
		// exception.
		return CHECKOUT_TRANSACTION.equals( header.getTransType() );
	}

	/**
	 * Flags come from header indicator positions 22 and 24-26. Sequence 0 and the empty prefix
	 * stay in place when no complete '21' record exists.
	 */
	private static FiscalNumber.Builder buildFiscalNumberWithMarks(final HeaderTrama header) {
		final FiscalNumber.Builder fiscalNumber = FiscalNumber.newBuilder();
		/* Prefijo vacio */
		fiscalNumber.setSequence(0L);
		fiscalNumber.setTaxExempt( header.getIndicat1(22) );
		fiscalNumber.setPrefix("");
		fiscalNumber.setIsElectronicInvoice( header.getIndicat1(24) );
		fiscalNumber.setIsCollection( header.getIndicat1(25) );
		fiscalNumber.setIsCredit( header.getIndicat1(26) );
		return fiscalNumber;
	}
	
	private FiscalNumber.Builder extractBasicFiscalNumberSequence(final FiscalNumber.Builder fiscalNumber,
			final Map<String, List<UserDataReservedTrama>> userDatas) {
		// Only the first record passing isComplete is used. A missing key or no match leaves the
		// defaults.
		if ( userDatas.containsKey(FISCAL_NUM_DATA_1) ) {
			userDatas.get(FISCAL_NUM_DATA_1)
					.stream()
					.filter(OliFiscalNumberConverter::isComplete)
					.findFirst()
					.map(ud -> ud.getData(2))
					.ifPresent( d -> setFiscalNumber(fiscalNumber, d) );
		}
		return fiscalNumber;
	}
	
	private static void completeWithContingencyMetadata(final FiscalNumber.Builder fiscalNumber,
			final Map<String, List<UserDataReservedTrama>> userDatas) {
		if ( userDatas.containsKey(UserDataFiscalMetadata.KEY) ) {
			userDatas.get(UserDataFiscalMetadata.KEY)
					.stream()
					.findFirst()
					.ifPresent( ud -> completeWithOptionalUserData(fiscalNumber, ud) );
		}
	}
	
	private static void completeWithOptionalUserData(final FiscalNumber.Builder fiscalNumber,
			final UserDataReservedTrama ud) {
		// The date is parsed first, but the range and resolution setters run as a chain, so a
		// failure midway keeps the fields already set. Any exception is logged with the record and
		// not rethrown.
		try {
			final LocalDate resolutionDate = DateFormatter
					.stringToLocalDate( ud.getData(5) );
			fiscalNumber
				.setRangeStart( Long.parseLong( ud.getData(2).substring(METADATA_PREFIX_BEGIN_INDEX) ) )
				.setRangeEnd( Long.parseLong( ud.getData(3).substring(METADATA_PREFIX_BEGIN_INDEX) ) )
				.setResolution( Long.parseLong( ud.getData(4).trim() ) )
				.setResolutionDate(resolutionDate);
		} catch (Exception ex) {
			LOG.error( String.format("Unable to process fiscal metadata from %s", ud), 
					ex );
		}
	}
	
	private static boolean isComplete(final UserDataReservedTrama ud) {
		return ud.getData(2)
				.startsWith(FISCAL_NUM_DATA_2_PREFIX);
	}
	
	/**
	 * A data(2) of 14 hex characters followed by '0000004567' gives sequence 4567 once leading
	 * zeros are removed. The prefix is characters 3-6 of the seven ASCII characters decoded from
	 * the hex part.
	 */
	private static void setFiscalNumber(final FiscalNumber.Builder fiscalNumber, final String data2) {
		fiscalNumber
			.setPrefix( StringUtils.hexToAscii( data2.substring(PREFIX_BEGIN_INDEX, PREFIX_END_INDEX) )
					.substring(ASCII_PREFIX_BEGIN_INDEX, ASCII_PREFIX_END_INDEX) )
			.setSequence( Long.parseLong( StringUtils.removeLeadingZeros( data2.substring(SEQ_BEGIN_INDEX) ) ) );
	}

}
