/*
 * Encodes a 13-digit string into a 95-element EAN-13 module array. encode rejects every format but
 * EAN_13 and hands the rest to the base class. encodeContents writes the start guard, six left
 * digits, the middle guard, six right digits and the end guard, and the first digit picks the
 * pattern set for each left digit.
 */
package unnamed;

import java.util.Hashtable;

/**
 * This object renders an EAN13 code as a {@link BitGrid}.
 */
public final class Ean13Writer extends EanWriterBase {

	@Override
	public BitGrid encode(String contents, CodeFormat format, int width, int height, Hashtable hints) throws ReportException {
		if (format != CodeFormat.EAN_13) {
			throw new IllegalArgumentException(new StringBuffer().append(
					"Can only encode EAN_13, but got ").append(format).toString());
		}

		return super.encode(contents, format, width, height, hints);
	}

	@Override
	public byte[] encodeContents(String contents) {
		if (contents.length() != 13) {
			throw new IllegalArgumentException(
					new StringBuffer().append(
							"Requested contents should be 13 digits long, but got ").append(
									contents.length()).toString());
		}
		
		// The first digit gets no pattern of its own; its mask from FIRST_DIGIT_PARITIES steers
		// digits 1 to 6. A non-digit makes parseInt throw NumberFormatException.
		int firstDigit = Integer.parseInt(contents.substring(0, 1));
		int parities = Ean13Parity.FIRST_DIGIT_PARITIES[firstDigit];
		byte[] result = new byte[95];

		int pos = 0;

		// add start guard
		pos += appendPattern(result, pos, EanPatterns.START_END_GUARD, 1);

		// add left prefix and left base
		int i;
		int digit;
		for (i = 1; i <= 6; i++) {
			digit = Integer.parseInt(contents.substring(i, i + 1));
			// Bit 6-i of the mask governs digit i, so i=1 reads bit 5 and i=6 reads bit 0. A set
			// bit adds 10, which picks from the second half of LEFT_PATTERNS.
			if (((parities >> (6 - i)) & 1) == 1) {
				digit += 10;
			}
			pos += appendPattern(result, pos, EanPatterns.LEFT_PATTERNS[digit], 0);
		}

		// add middle guard
		pos += appendPattern(result, pos, EanPatterns.MIDDLE_GUARD, 0);

		// add right base
		for (i = 7; i <= 12; i++) {
			digit = Integer.parseInt(contents.substring(i, i + 1));
			pos += appendPattern(result, pos, EanPatterns.RIGHT_PATTERNS[digit], 1);
		}

		// add end guard
		pos += appendPattern(result, pos, EanPatterns.START_END_GUARD, 1);

		return result;
	}

}
