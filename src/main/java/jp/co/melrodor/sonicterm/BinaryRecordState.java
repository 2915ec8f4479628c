package jp.co.melrodor.sonicterm;

/**
 * BinaryRecordState enum
 * BinaryRecordの状態.
 *
 */
enum BinaryRecordState {
	/**  未初期化. */
	UNINITIALIZED,
	/**  保管中. */
	STORE,
	/**  確定済. */
    FIXED,
}
