/*
 * Holds three shared type codes as static fields; they are not final, so any code can reassign
 * them.
 */
package com.dallanex.creditcard.android;

public class TypeConstants {
	public static String serviceType="1";
	public static String clientType="2";
	public static String platformType="1";

}
