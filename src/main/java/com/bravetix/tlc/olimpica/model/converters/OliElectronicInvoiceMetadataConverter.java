/*
 * Builds ElectronicInvoiceMetadata from the first user-data record under ELECTRONIC_INVOICE_KEY by
 * slicing fixed-width data fields. The fiscal number and resolution data are always read. The
 * contingency number, remission number and process date-time are set only when their field has the
 * exact expected length, and the CUFE only when its field is non-empty.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata;
import com.bravetix.tlc.model.converters.ElectronicInvoiceMetadataConverter;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.utils.DateFormatter;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class OliElectronicInvoiceMetadataConverter implements ElectronicInvoiceMetadataConverter {

	private static final long serialVersionUID = -5039697779459576017L;
	
	public static final String ELECTRONIC_INVOICE_KEY = "20230501";
	/**
	 * Exact lengths that mark the optional data(3), data(4) and data(7) fields as present; any
	 * other length skips that field.
	 */
	public static final int DATA_3_LENGTH = 14;
	public static final int DATA_4_LENGTH = 20;
	public static final int DATA_7_LENGTH = 12;

	@Override
	public Optional<ElectronicInvoiceMetadata> extract(final Map<String, List<UserDataReservedTrama>> userDatas) {
		if ( userDatas.containsKey(ELECTRONIC_INVOICE_KEY) ) {
			return userDatas.get(ELECTRONIC_INVOICE_KEY)
					.stream()
					.findFirst()
					.map(this::extract);
		}
		return Optional.empty();
	}
	
	private ElectronicInvoiceMetadata extract(final UserDataReservedTrama ud) {
		final ElectronicInvoiceMetadata.Builder builder = ElectronicInvoiceMetadata.newBuilder();
		setFiscalNumber(builder, ud.getData(2));
		setContingencyFiscalNumber(builder, ud.getData(3));
		setRemisionNumber(builder, ud.getData(4));
		setFiscalResolutionData(builder, ud.getData(5));
		setProcessDateTime(builder, ud.getData(7));
		setCufe(builder, ud.getData(6));
		return builder.build();
	}

	/**
	 * Characters 0-3 are the prefix and 4-13 the sequence, so 'ABCD0000001234' gives prefix ABCD
	 * and sequence 1234.
	 */
	private void setFiscalNumber(final ElectronicInvoiceMetadata.Builder builder, final String data2) {
		builder
			.setPrefix(data2.substring(0, 4))
			.setSequence(Long.parseLong(data2.substring(4, 14)));
	}

	private void setContingencyFiscalNumber(final ElectronicInvoiceMetadata.Builder builder, final String data3) {
		if ( data3 != null && DATA_3_LENGTH == data3.length() ) {
			builder
				.setContingencyPrefix(data3.substring(0, 4))
				.setContingencySequence(Long.parseLong(data3.substring(4, 14)));
		}
	}

	private void setRemisionNumber(final ElectronicInvoiceMetadata.Builder builder, final String data4) {
		if ( data4 != null && DATA_4_LENGTH == data4.length() ) {
			// Only characters 0-3 and 11-19 are read and 4-10 are skipped, so a 20-character value
			// ending in '000000567' yields remission sequence 567.
			builder
				.setRemissionPrefix(data4.substring(0, 4))
				.setRemissionSequence(Long.parseLong(data4.substring(11, 20)));
		}
	}

	private void setFiscalResolutionData(final ElectronicInvoiceMetadata.Builder builder, final String data5) {
		// data(5) must be at least 46 characters. The slices are range start (0-9), range end
		// (10-19), resolution (20-33) and two six-character short dates (34-39, 40-45), which
		// DateFormatter turns into integer date keys.
		builder
			.setRangeStart(Long.parseLong(data5.substring(0, 10)))
			.setRangeEnd(Long.parseLong(data5.substring(10, 20)))
			.setResolution(Long.parseLong(data5.substring(20, 34)))
			.setStartDateKey( DateFormatter.shortDateToLongDateIntFormat( data5.substring(34, 40) ) )
			.setEndDateKey( DateFormatter.shortDateToLongDateIntFormat( data5.substring(40, 46) ) );
	}
	
	private void setProcessDateTime(final ElectronicInvoiceMetadata.Builder builder, final String data7) {
		// The first six characters are the short process date; the last six are parsed as the
		// time, so a value ending in '143005' gives time key 143005.
		if ( data7 != null && DATA_7_LENGTH == data7.length() ) {
			builder
				.setProcessDateKey( DateFormatter.shortDateToLongDateIntFormat( data7.substring(0, 6) ) )
				.setProcessTimeKey( Integer.parseInt( data7.substring(6, 12) ) );
		}
	}

	private void setCufe(final ElectronicInvoiceMetadata.Builder builder, final String data6) {
		// Null or empty leaves the CUFE unset; whitespace-only text is still stored.
		if ( data6 != null && !"".equals(data6) ) {
			builder.setCufe(data6);
		}
	}
}
