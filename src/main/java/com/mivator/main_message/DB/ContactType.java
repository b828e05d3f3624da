/*
 * Integer contact-type codes where each second name is an alias: SINGLE equals UESR (1), DYNAMIC
 * equals GROUP (2), and likewise for 3, 4 and 5. So paired names cannot be told apart by value.
 */
package com.mivator.main_message.DB;

public class ContactType {
		//用户
		public static final int UESR = 1;
		public static final int SINGLE = UESR;
		
		public static final int GROUP = 2;
		public static final int DYNAMIC = GROUP;
		
	    //最近联系人
	    public static final int RECENT = 3;
	    public static final int EXPERIENCE_DYNAMIC = RECENT;
	    
	    //操作显示
	    public static final int SHOW = 4;
	    public static final int DASHANG = SHOW;
	    
	    public static final int PRIVATE_MESSAGE = 5;
	    public static final int PERSONALHOMEPAGE = PRIVATE_MESSAGE;
}
