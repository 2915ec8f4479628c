/*
 * Collects decoded bit characters in a growing text buffer with a state tag; guessByteLength
 * assumes one character per bit, so 20 characters give 2.
 */
package jp.co.melrodor.sonicterm;

class BinaryRecord {
	protected StringBuffer bin = new StringBuffer();

	protected BinaryRecordState state = BinaryRecordState.UNINITIALIZED;

	void append(String string) {
		bin.append(string);
	}

	boolean isEmpty() {
		return (bin.length() == 0);
	}

	int guessByteLength() {
		return bin.length() / 8;
	}

	@Override
	public String toString() {
		return bin.toString();
	}

	BinaryRecordState getState() {
		return state;
	}

	void setState(BinaryRecordState state) {
		this.state = state;
	}
}
