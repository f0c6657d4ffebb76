package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.converters.config.DiscountsConfig;
import com.bravetix.tlc.model.converters.dto.ScapUserData;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.io.Serializable;

public abstract class BaseDiscountConverter implements Serializable {

	private static final long serialVersionUID = 8674475512368242956L;

	protected final DiscountsConfig config;

	public BaseDiscountConverter(DiscountsConfig config) {
		this.config = config;
	}

	/*
	 * Crea el builder base de ScapUserData a partir de las posiciones fijas del slot 2
	 * de la trama User Data Reserved (y de los slots 5 y 6 para tarjeta y documento).
	 *
	 * Los valores numéricos se leen con "parseInt", que filtra cualquier carácter que no
	 * sea un dígito o un punto; un campo en blanco se toma como 0.
	 */
	public static ScapUserData.ScapUserDataBuilder createBaseScapUserDataBuilder(UserDataReservedTrama trama) {

		//flag de signo del descuento
		int signumDescuento = parseInt(trama.getData(2).substring(41, 42));
		//flag 0 = factor 1, cualquier otro valor = factor -1
		signumDescuento = signumDescuento == 0 ? 1 : -1;

		// Slot 2 must hold at least 88 characters or substring throws. The amount occupies 32 to
		// 41 with its sign flag at 41, e.g. "000012345" with flag "1" gives -12345. providerId
		// spans 15 digits but only fits when it is at most 2147483647.
		return ScapUserData.builder()
		.promotionId(parseInt(trama.getData(2).substring(0, 10)))
		.promotionRuleId(parseInt(trama.getData(2).substring(10, 14)))
		.disgroup(parseInt(trama.getData(2).substring(26, 30)))
		.ruleType(parseInt(trama.getData(2).substring(30, 32)))
		.discountAmount(signumDescuento * parseInt(trama.getData(2).substring(32, 41)))
		.taxPlan(parseInt(trama.getData(2).substring(42, 46)))
		.department(parseInt(trama.getData(2).substring(46, 50)))
		.providerId(parseInt(trama.getData(2).substring(50, 65)))
		.segment(parseInt(trama.getData(2).substring(65, 70)))
		.discountBase(parseInt(trama.getData(2).substring(70, 80)))
		.itemWeight(trama.getData(2).substring(80, 86))
		.taxPlanIndex(trama.getData(2).substring(86, 88))
		.loyaltyCard(trama.getData(5))
		.customerDocument(trama.getData(6))
		.transSequence(trama.getTranssequence());
	}

	public static int parseInt(String data) {
		// Dots are kept, so a field containing one, or a non-blank field with no digits, throws
		// NumberFormatException.
		return ( (! data.trim().equals(""))) ? Integer.parseInt(data.replaceAll("[^\\d.]", "")) : 0;
	}
}
