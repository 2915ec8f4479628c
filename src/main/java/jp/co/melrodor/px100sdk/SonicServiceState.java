package jp.co.melrodor.px100sdk;

/**
 * The Enum SonicServiceState.
 */
public enum SonicServiceState {
	/** しない. */
	none,
	/** 待機. */
	listen,
	/** 接続中. */
	connecting,
	/** 接続. */
	connected,
}
