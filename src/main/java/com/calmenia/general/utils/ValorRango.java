/*
 * A Rango built from a single value with both bounds null; main asks whether a HashSet of three
 * ranges contains such a value, and the answer rests on Rango's equals and hashCode.
 */
package com.calmenia.general.utils;

import java.util.HashSet;

public class ValorRango extends Rango {

	public ValorRango(String pActual) {
		super(null, null, pActual);
	}

	public static void main(String[] args) {
		Rango r1 = new Rango("122200", "122299");
		Rango r2 = new Rango("676100", "676199");
		Rango r3 = new Rango("819400", "819499");
		HashSet h = new HashSet();
		h.add(r1);
		h.add(r2);
		h.add(r3);
		System.out.println("creando bin");
		ValorRango bin = new ValorRango("676187");
		System.out.println(h.contains(bin));
	}

}
