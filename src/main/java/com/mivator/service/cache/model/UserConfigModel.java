/*
 * Holds a flat snapshot of per-user counters, update information, discovery-page names and logos,
 * and a discoveryInfos list, all copied field by field from a UserConfigTable row. toNumberModel
 * passes most of these values on to a NumberModel. writeToParcel and the Parcel constructor move
 * the whole object across an Android Parcel. That pair works by position, with no names or tags,
 * so both must list the same fields in the same order with matching read and write calls. CREATOR
 * is the static hook Android uses to rebuild the object from a Parcel.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.UserConfigTable;

import java.util.ArrayList;
import java.util.Date;

public class UserConfigModel implements Parcelable {
	public int id;
	public int fanscount;// 粉丝数
	public int recommendcount;// 推荐信数
	public int noticecount;// 被关注数
	public int commentcount;// 加v通知数
	public int dynamiccount;// 动态数量
	public int hostShowCount; // 明星主持图片数量
	public int starshowRecommendCount; // 明星秀爆料图片数量
	public int starshowEliteCount; // 明星秀精选图片数量
	public int starshowNewCount; // 明星秀最新图片数量
	public int starCount; // 明星信息数量
	public int viewHelp;// 是否显示首次登录帮助页面
	public int friendsOfFriendsCount;// 朋友的朋友数量统计
	public int starhostCount; // 明星主持通知数
	public int bifollowcount; // 发现页：和你互相关注的明星
	public int newjoin; // 发现页：最新加入的明星
	public int mayknown; // 发现页：可能认识的好友
	public int warrantyCount; // 发现页：保障计划通知数
	public int topicCount; // 发现页：话题
	public String version;// 版本号
	public int level;  // 版本更新时强制升级或者推荐升级，升级就提示用户升级,1:推荐更新;2:必须升级
	public String releaseNote; //版本更新内容
	public String updateUrl;//新版本下载地址
	public Date lastMessageTime;//上次获取消息的的时间
	public String accessToken;//环信 token
	public boolean isFirstRun;//是否第一次进入应用
	public int wemeet; // 狩猎场：首页碰见数
	public int hot; // 狩猎场：热门数	
	public int channel; //  预留，热门频道 cnId
	public int cityUser; //狩猎场：当前城市用户数
	public int cityStatus;//狩猎场：当前城市有无同城动态 0：没有  1：有
	public String recomUserNick; //推荐达人 用户昵称
	public String recomUserLogo; //推荐达人 用户图像
	public String newUserNick;//最新加入的用户 用户昵称
	public String newUserLogo;//最新加入的用户 用户图像
	public String sameCityUserNick;//同城用户 用户昵称
	public String sameCityUserLogo;//同城用户 用户图像
	public String hbChannel;//红包的封面图片
	public String hbMeet;
	public String hbFaceTest;
	public int faceTest;//0表示下线新检测功能，1表示上新检测功能
	public String logoFaceTest;//检测功能的页面logo
	public String selfChannelLogo;
	public String meetStarLogo;
	public int scorecount;//舞蹈大赛计数
	public int scoreTime;//舞蹈大赛时间
	public String scoreNick;//舞蹈大赛的达人昵称
	public String scoreUserLogo;//舞蹈大赛的达人icon
	/**
	 * Set by reference from the table in the first constructor. After unparceling it is always a
	 * freshly created list, never null, holding rebuilt DiscoveryInfoModel items.
	 */
	public ArrayList<DiscoveryInfoModel> discoveryInfos;
	
	
	
		/**
		 * Copies every field from the table row by plain assignment. The strings, the Date and the
		 * discoveryInfos list are references, so this model and the row share those objects; a
		 * change made in place to lastMessageTime or to the list through either one shows through
		 * the other. A null row throws a NullPointerException on the first field read.
		 */
		public UserConfigModel(UserConfigTable userConfigTable){
			id = userConfigTable.id;
			fanscount = userConfigTable.fanscount;
			recommendcount = userConfigTable.recommendcount;
			noticecount = userConfigTable.noticecount;
			commentcount= userConfigTable.commentcount;
			dynamiccount= userConfigTable.dynamiccount;
			
			hostShowCount = userConfigTable.hostShowCount;
			starshowRecommendCount = userConfigTable.starshowRecommendCount;
			starshowEliteCount = userConfigTable.starshowEliteCount;
			starshowNewCount= userConfigTable.starshowNewCount;
			starCount = userConfigTable.starCount;
			viewHelp = userConfigTable.viewHelp;
			
			friendsOfFriendsCount= userConfigTable.friendsOfFriendsCount;
			starhostCount = userConfigTable.starhostCount;
			bifollowcount = userConfigTable.bifollowcount;
			newjoin= userConfigTable.newjoin;
			mayknown = userConfigTable.mayknown;
			warrantyCount = userConfigTable.warrantyCount;
			topicCount = userConfigTable.topicCount;			
			version = userConfigTable.version;
			level = userConfigTable.level;
			releaseNote = userConfigTable.releaseNote;
			updateUrl= userConfigTable.updateUrl;
			lastMessageTime= userConfigTable.lastMessageTime;
			accessToken = userConfigTable.accessToken;
			isFirstRun= userConfigTable.isFirstRun;
			wemeet= userConfigTable.wemeet;
			hot= userConfigTable.hot;
			channel= userConfigTable.channel;
			cityUser= userConfigTable.cityUser;
			cityStatus= userConfigTable.cityStatus;
			recomUserNick= userConfigTable.recomUserNick;
			recomUserLogo= userConfigTable.recomUserLogo;
			newUserNick= userConfigTable.newUserNick;
			newUserLogo= userConfigTable.newUserLogo;
			sameCityUserNick= userConfigTable.sameCityUserNick;
			sameCityUserLogo= userConfigTable.sameCityUserLogo;
			hbChannel= userConfigTable.hbChannel;
			hbMeet= userConfigTable.hbMeet;
			hbFaceTest= userConfigTable.hbFaceTest;
			faceTest= userConfigTable.faceTest;
			logoFaceTest= userConfigTable.logoFaceTest;
			selfChannelLogo= userConfigTable.selfChannelLogo;
			meetStarLogo= userConfigTable.meetStarLogo;
			
			scorecount= userConfigTable.scorecount;
			scoreTime= userConfigTable.scoreTime;
			scoreNick= userConfigTable.scoreNick;
			scoreUserLogo= userConfigTable.scoreUserLogo;
			discoveryInfos= userConfigTable.discoveryInfos;
			
		}
		
		/**
		 * Builds a new NumberModel from every field except id, lastMessageTime, accessToken and
		 * isFirstRun, which are not passed on. discoveryInfos is handed over as the same list
		 * object, not a copy, so adding to it through the NumberModel also changes this model.
		 */
		public NumberModel toNumberModel(){
			 NumberModel numberModel = new NumberModel();	
			numberModel.fanscount = this.fanscount;
			numberModel.recommendcount = this.recommendcount;
			numberModel.noticecount = this.noticecount;
			numberModel.commentcount= this.commentcount;
			numberModel.dynamiccount= this.dynamiccount;
			
			numberModel.hostShowCount = this.hostShowCount;
			numberModel.starshowRecommendCount = this.starshowRecommendCount;
			numberModel.starshowEliteCount = this.starshowEliteCount;
			numberModel.starshowNewCount= this.starshowNewCount;
			
			numberModel.starCount = this.starCount;
			numberModel.viewHelp = this.viewHelp;
			numberModel.friendsOfFriendsCount = this.friendsOfFriendsCount;
			numberModel.starhostCount = this.starhostCount;
			numberModel.bifollowcount = this.bifollowcount;
			numberModel.newjoin = this.newjoin;
			numberModel.mayknown= this.mayknown;
			numberModel.warrantyCount = this.warrantyCount;
			numberModel.topicCount = this.topicCount;
			
			numberModel.version = this.version;
			numberModel.level=this.level;
			numberModel.releaseNote = this.releaseNote;
			numberModel.updateUrl = this.updateUrl;
					
			numberModel.wemeet = this.wemeet;
			numberModel.hot = this.hot;
			numberModel.channel = this.channel;
			numberModel.cityUser = this.cityUser;
			numberModel.cityStatus = this.cityStatus;
			numberModel.recomUserNick = this.recomUserNick;
			numberModel.recomUserLogo = this.recomUserLogo;

			numberModel.newUserNick = this.newUserNick;
			numberModel.newUserLogo = this.newUserLogo;
			numberModel.sameCityUserNick = this.sameCityUserNick;
			numberModel.sameCityUserLogo = this.sameCityUserLogo;
			numberModel.hbChannel = this.hbChannel;
			numberModel.hbMeet = this.hbMeet;
			numberModel.hbFaceTest = this.hbFaceTest;
			numberModel.faceTest = this.faceTest;
			numberModel.logoFaceTest = this.logoFaceTest;
			numberModel.selfChannelLogo = this.selfChannelLogo;
			numberModel.meetStarLogo = this.meetStarLogo;
			
			numberModel.scorecount = this.scorecount;
			numberModel.scoreTime = this.scoreTime;
			numberModel.scoreUserLogo = this.scoreUserLogo;
			numberModel.scoreNick = this.scoreNick;
			
			numberModel.discoveryInfos = this.discoveryInfos;
					
			return numberModel;
		}

		/**
		 * Returns 0 because no field holds a file descriptor, so no special-content flag is
		 * reported.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes the fields in exactly the order the Parcel constructor reads them. Ints use
		 * writeInt and nullable strings use writeString, while the Date and the boolean go through
		 * writeValue, which tags each value with its type. Inserting, removing or reordering a
		 * write without the same change in the constructor shifts every later read onto the wrong
		 * data.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.id);
			dest.writeInt(this.fanscount);
			dest.writeInt(this.recommendcount);
			dest.writeInt(this.noticecount);
			dest.writeInt(this.commentcount);
			dest.writeInt(this.dynamiccount);
			dest.writeInt(this.hostShowCount);
			dest.writeInt(this.starshowRecommendCount);
			dest.writeInt(this.starshowEliteCount);
			dest.writeInt(this.starshowNewCount);
			dest.writeInt(this.starCount);
			dest.writeInt(this.viewHelp);
			dest.writeInt(this.friendsOfFriendsCount);
			dest.writeInt(this.starhostCount);
			dest.writeInt(this.bifollowcount);
			dest.writeInt(this.newjoin);
			dest.writeInt(this.mayknown);
			dest.writeInt(this.warrantyCount);
			dest.writeInt(this.topicCount);
			dest.writeString(this.version);
			dest.writeInt(this.level);
			dest.writeString(this.releaseNote);
			dest.writeString(this.updateUrl);
			// Date has no dedicated Parcel method, so writeValue stores it as a Serializable after
			// a type tag; a null time is written as a null tag and is read back as null.
			dest.writeValue(this.lastMessageTime);
			dest.writeString(this.accessToken);
			// The primitive boolean is boxed to Boolean here, so the written value is never null
			// and the cast-and-unbox in the constructor cannot fail on this path.
			dest.writeValue(this.isFirstRun);
			dest.writeInt(this.wemeet);
			dest.writeInt(this.hot);
			dest.writeInt(this.channel);
			dest.writeInt(this.cityUser);
			dest.writeInt(this.cityStatus);
			dest.writeString(this.recomUserNick);
			dest.writeString(this.recomUserLogo);
			dest.writeString(this.newUserNick);
			dest.writeString(this.newUserLogo);
			dest.writeString(this.sameCityUserNick);
			dest.writeString(this.sameCityUserLogo);
			dest.writeString(this.hbChannel);
			dest.writeString(this.hbMeet);
			dest.writeString(this.hbFaceTest);
			dest.writeInt(this.faceTest);
			dest.writeString(this.logoFaceTest);
			dest.writeString(this.selfChannelLogo);
			dest.writeString(this.meetStarLogo);
			dest.writeInt(this.scorecount);
			dest.writeInt(this.scoreTime);
			dest.writeString(this.scoreNick);
			dest.writeString(this.scoreUserLogo);
			// Writes the element count and then each DiscoveryInfoModel through its own
			// writeToParcel. It must remain the last write, matching the constructor's last read.
			dest.writeTypedList(discoveryInfos);
		}

		/**
		 * Rebuilds the model by consuming values one slot at a time, in the same sequence
		 * writeToParcel produced them.
		 */
		public UserConfigModel(Parcel in) {			
			this.id = in.readInt();
			this.fanscount = in.readInt();
			this.recommendcount = in.readInt();
			this.noticecount = in.readInt();
			this.commentcount = in.readInt();
			this.dynamiccount = in.readInt();
			this.hostShowCount = in.readInt();
			this.starshowRecommendCount = in.readInt();
			this.starshowEliteCount = in.readInt();
			this.starshowNewCount = in.readInt();
			this.starCount = in.readInt();
			this.viewHelp = in.readInt();
			this.friendsOfFriendsCount = in.readInt();
			this.starhostCount = in.readInt();
			this.bifollowcount = in.readInt();
			this.newjoin = in.readInt();
			this.mayknown = in.readInt();
			this.warrantyCount = in.readInt();
			this.topicCount = in.readInt();
			this.version = in.readString();
			this.level = in.readInt();
			this.releaseNote = in.readString();
			this.updateUrl = in.readString();
			// The class loader passed in resolves the serialized Date, and the result is cast back
			// from Object; a null written value yields null.
			this.lastMessageTime = (Date) in.readValue(Date.class
					.getClassLoader());
			this.accessToken = in.readString();
			// readValue returns a Boolean that is auto-unboxed into the primitive field. A null
			// here would throw, but writeToParcel always writes a boxed primitive.
			this.isFirstRun = (Boolean) in.readValue(Boolean.class
					.getClassLoader());
			this.wemeet = in.readInt();
			this.hot = in.readInt();
			this.channel = in.readInt();
			this.cityUser = in.readInt();
			this.cityStatus = in.readInt();
			this.recomUserNick = in.readString();
			this.recomUserLogo = in.readString();
			this.newUserNick = in.readString();
			this.newUserLogo = in.readString();
			this.sameCityUserNick = in.readString();
			this.sameCityUserLogo = in.readString();
			this.hbChannel = in.readString();
			this.hbMeet = in.readString();
			this.hbFaceTest = in.readString();
			this.faceTest = in.readInt();
			this.logoFaceTest = in.readString();
			this.selfChannelLogo = in.readString();
			this.meetStarLogo = in.readString();
			this.scorecount = in.readInt();
			this.scoreTime = in.readInt();
			this.scoreNick = in.readString();
			this.scoreUserLogo = in.readString();
			// The target list must exist before readTypedList, which fills it in place using
			// DiscoveryInfoModel.CREATOR for each element. Because of this, discoveryInfos is
			// non-null after unparceling even if the sender's list was null.
			discoveryInfos = new ArrayList<>();
			in.readTypedList(discoveryInfos, DiscoveryInfoModel.CREATOR);
		}

		/**
		 * Android looks up this static field by name to rebuild instances; createFromParcel just
		 * delegates to the Parcel constructor.
		 */
		public static final Creator<UserConfigModel> CREATOR = new Creator<UserConfigModel>() {

			@Override
			public UserConfigModel createFromParcel(Parcel source) {
				return new UserConfigModel(source);
			}

			@Override
			public UserConfigModel[] newArray(int size) {
				// Used by the framework when unparceling arrays; every slot starts as null.
				return new UserConfigModel[size];
			}
		};	
}
