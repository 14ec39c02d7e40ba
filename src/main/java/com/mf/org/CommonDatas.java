/*
 * Holds the one Goods instance shared by all lookups, so its repeat flag persists between calls.
 */
package com.mf.org;

public class CommonDatas {

	public static Goods m_good = new Goods();
}
