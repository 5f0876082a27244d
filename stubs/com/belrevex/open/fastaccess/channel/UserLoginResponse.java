// Stand-in for the channel SDK's UserLoginResponse (the maker's sign-in SDK, served by no registry).
package com.belrevex.open.fastaccess.channel;

import java.util.Map;

/** The account a channel login answers with. */
public class UserLoginResponse {
	private final Long uid;
	private final String accessToken;
	private final String channel;
	private final String channelUid;
	private final Map<String, Object> extendInfo;

	public UserLoginResponse(Long uid, String accessToken, String channel, String channelUid, Map<String, Object> extendInfo) {
		this.uid = uid;
		this.accessToken = accessToken;
		this.channel = channel;
		this.channelUid = channelUid;
		this.extendInfo = extendInfo;
	}

	public Long getUid() {
		return uid;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getChannel() {
		return channel;
	}

	public String getChannelUid() {
		return channelUid;
	}

	public Map<String, Object> getExtendInfo() {
		return extendInfo;
	}
}
