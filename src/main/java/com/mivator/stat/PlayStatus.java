/*
 * Integer codes for player lifecycle events, from start through network change, numbered 101 to
 * 108 so they can be logged as plain ints.
 */
package com.mivator.stat;

public class PlayStatus {

	public static final int PLAY_STATUS_START = 101;
	public static final int PLAY_STATUS_PAUSE = 102;
	public static final int PLAY_STATUS_RESUME = 103;
	public static final int PLAY_STATUS_STOP = 104;
	public static final int PLAY_STATUS_RESTART = 105;
	public static final int PLAY_STATUS_RELOAD = 106;
	public static final int PLAY_STATUS_COMPLETE = 107;
	public static final int PLAY_STATUS_NETCHANGED = 108;
}
