/*
 * Registers integer codes 0 to 4 with CodeKeys, and codes 5 and 6 with CodeKey, once, when
 * the class is first initialised.
 */
package unnamed;

public final class ResultCode {
	static {
		CodeKeys.register(0, 1, 2, 3, 4);
		CodeKey.register(5);
		CodeKey.register(6);
	}

	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof ResultCode) {
			throw null;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		throw null;
	}
}
