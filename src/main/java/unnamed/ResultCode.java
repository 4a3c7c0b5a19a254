/*
 * Registers integer codes 0 to 4 with hashUtils, and codes 5 and 6 with tagConstants, once, when
 * the class is first initialised.
 */
package unnamed;

public final class ResultCode {
	static {
		hashUtils.register(0, 1, 2, 3, 4);
		tagConstants.register(5);
		tagConstants.register(6);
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
