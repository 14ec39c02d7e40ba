/*
 * Maps twelve item names to billing codes that share the same index. Every lookup also records
 * whether the item it found is among the first five (indexes 0 to 4).
 */
package com.mf.org;

class Goods {
	private final static int LEN = 12; //商品数目
	private final static String[] GOODSCODE = {
		"30000825946301",
		"30000825946302",
		"30000825946303",
		"30000825946304",
		"30000825946305",
		"30000825946306",
		"30000825946307",
		"30000825946308",
		"30000825946309",
		"30000825946310",
		"30000825946311",
		"30000825946312",
	};
	
	public final static String[] GOODSNAME = {
		"400G",
		"1000G",
		"3000G",
		"8000G",
		"15000G",
		"VIP1",
		"VIP2",
		"VIP3",
		"VIP4",
		"VIP5",
		"OpenGame",
		"OpenRecord",
	};
	
	/**
	 * Every lookup method overwrites this flag, so canCurrentGoodsRepeatBuy reports only the most
	 * recent lookup.
	 */
	private Boolean canRepeat = false;
	
	public int getIndexByName(String gname){
		int ret = -1;
		for (int i = 0; i < LEN; i++){
			if (gname.equals(GOODSNAME[i])){
				ret = i;
				break;
			}
		}
		// For example, "3000G" gives 2, so the flag is true; "VIP1" gives 5 and an unknown name
		// gives -1, so both set it false; a null name throws at equals.
		if (ret >= 0 && ret < 5){
			canRepeat = true;
		} else {
			canRepeat = false;
		}
		return ret;
	}
	
	public String getGoodsCodeByName(String gname){
		String ret = "";
		int retIndex = getIndexByName(gname);
		if (retIndex >= 0){
			ret = GOODSCODE[retIndex];
		}
		return ret;
	}
	
	public String getGoodsCodeByIndex(int gindex){
		String ret = "";
	    if (gindex >= 0 && gindex < LEN){
	    	ret = GOODSCODE[gindex];
	    }
	    if (gindex >= 0 && gindex < 5){
			canRepeat = true;
		} else {
			canRepeat = false;
		}
	    return ret;
	}
	
	public Boolean canCurrentGoodsRepeatBuy(){
		return canRepeat;
	}
}
