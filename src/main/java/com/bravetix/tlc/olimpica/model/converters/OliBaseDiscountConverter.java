/*
 * Parses a SCAP user-data record into a ScapUserData. If data(2) carries a PLU, the discount is
 * bound to that product; otherwise fixed-width slices of data(3) and data(4) fill the
 * transaction-level tender and range fields. The commercial discount converters reuse the static
 * parser.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.bravetix.tlc.model.converters.BaseDiscountConverter;
import com.bravetix.tlc.model.converters.config.DiscountsConfig;
import com.bravetix.tlc.model.converters.dto.ScapUserData;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

public class OliBaseDiscountConverter extends BaseDiscountConverter {
	
	public static final String SCAP_KEY = "50000001020400000000";
	private static final long serialVersionUID = 5702551133146688358L;

	public OliBaseDiscountConverter(final DiscountsConfig config) {
		super(config);
	}

	/* Metadata SCAP */
	protected static ScapUserData toScapUserData(final UserDataReservedTrama trama) {
		final ScapUserData.ScapUserDataBuilder builder = createBaseScapUserDataBuilder(trama);
		/* Obtiene el plu del descuento de cliente */
		final String plu = trama.getData(2).substring(14, 26);
		// The PLU is characters 14 to 25 of data(2). Twelve spaces send the record to the
		// transaction branch, while '000000123456' gives PLU 123456.
		if ( !"".equals(plu.trim()) ) {
			builder.applicablePlu( Long.parseLong(plu) );
		} else {
			/* Aplica descuento en el total */
			addTransactionDiscountFields(trama, builder);
		}
		return builder.build();
	}
	
	private static void addTransactionDiscountFields(final UserDataReservedTrama ud,
				final ScapUserData.ScapUserDataBuilder builder) {
		// data(4) holds two 18-character range bounds back to back. data(3) holds amount due (10),
		// discount amount (10), tender (2) and tender entity (5), each read through parseInt.
		builder.startBingRange( parseInt( ud.getData(4).substring(0, 18) ) );
		builder.endBingRange( parseInt( ud.getData(4).substring(18, 36) ) );
		builder.tenderAmountDue( parseInt( ud.getData(3).substring(0, 10) ) );
		builder.tenderDiscountAmount( parseInt( ud.getData(3).substring(10, 20) ) );
		builder.tender( parseInt( ud.getData(3).substring(20, 22) ) );
		builder.tenderEntity( parseInt( ud.getData(3).substring(22, 27) ) );
	}

}
