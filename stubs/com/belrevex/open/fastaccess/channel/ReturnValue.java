// Stand-in for the channel SDK's ReturnValue (the maker's sign-in SDK, served by no registry).
package com.belrevex.open.fastaccess.channel;

/** Why a channel call failed. */
public class ReturnValue {
	private final int code;
	private final String message;

	public ReturnValue(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public String toString() {
		return code + ": " + message;
	}
}
