/*
 * Maps integer type codes to the class loader of one cache model class. The returned loader can be
 * given to a Bundle so that it can find that model class when the Bundle's Parcelable contents are
 * read.
 */
package com.mivator.service.common;

import com.mivator.service.cache.model.GroupModel;
import com.mivator.service.cache.model.MessageModel;
import com.mivator.service.cache.model.NearbyBizDataModel;
import com.mivator.service.cache.model.NewJoinDataModel;
import com.mivator.service.cache.model.NumberModel;
import com.mivator.service.cache.model.PushModel;
import com.mivator.service.cache.model.RecentContactModel;
import com.mivator.service.cache.model.ServicesResultModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.TimeLineModel;
import com.mivator.service.cache.model.XyKeyValueModel;

public class ParcelClassLoader {
	/**
	 * DEFAULT has no case in getBundleClassLoader, so passing it yields null.
	 */
	public static final  int DEFAULT=0;
	
	public static final int CONTACT=1;
	
	public static final int MESSAGE=2;
	
	public static final int RECENT=3;
	
	public static final int GROUP=4;
	public static final int NUMBER=5;

	public static final int TIMELINE=6;
	
	public static final int PUSH=7;
	public static final int SERVICES=8;

	public static final int NEWJOIN=9;
    public static final int KEYVALUE	=	10;
	//经验
	public static final int EXPERIENCE=11;
	//微信支付回调
	public static final int WEIXINPAY=12;


	/**
	 * Only CONTACT through EXPERIENCE have cases. DEFAULT, WEIXINPAY and any other value fall
	 * through the switch and return null, for example getBundleClassLoader(12) gives null, so
	 * callers must accept a null loader. EXPERIENCE returns the loader of NearbyBizDataModel.
	 */
	public static ClassLoader getBundleClassLoader(int type){
		ClassLoader classloader=null;
		switch (type) {
		case CONTACT:
			classloader=StarContactModel.class.getClassLoader();
			break;
		case MESSAGE:
			classloader=MessageModel.class.getClassLoader();
			break;	
		case RECENT:
			classloader=RecentContactModel.class.getClassLoader();
			break;			
		case GROUP:
			classloader=GroupModel.class.getClassLoader();
			break;
		case NUMBER:
			classloader=NumberModel.class.getClassLoader();
			break;
		case TIMELINE:
			classloader=TimeLineModel.class.getClassLoader();
			break;		
		case PUSH:
			classloader=PushModel.class.getClassLoader();
			break;
		case SERVICES:
			classloader=ServicesResultModel.class.getClassLoader();
			break;
		case NEWJOIN:
			classloader=NewJoinDataModel.class.getClassLoader();
			break;
        case KEYVALUE:
            classloader = XyKeyValueModel.class.getClassLoader();
            break;
		case EXPERIENCE:
			classloader= NearbyBizDataModel.class.getClassLoader();
			break;
		
		}
		
		return classloader;
		
	}

}
