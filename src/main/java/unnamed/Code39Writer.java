/*
 * Turns a text string into the bar and space module pattern of a CODE_39 barcode. encode rejects
 * any other format and then hands off to the base writer. encodeContent runs in two passes: the
 * first sizes the module array from each character's expanded widths, and the second fills it. The
 * characters are framed by the start and stop pattern, with one narrow gap after the start pattern
 * and after each character.
 */
package unnamed;

import java.util.Hashtable;

/**
 * This object renders a CODE39 code as a {@link BarcodeMatrix}.
 */
public final class Code39Writer extends LinearCodeWriter {

  @Override
  public BarcodeMatrix encode(String contents,
                                  BarcodeType format,
                                  int width,
                                  int height,
                                  Hashtable hints) throws ReportException {
    // The format check runs before any encoding work is done.
    if (format != BarcodeType.CODE_39) {
      throw new IllegalArgumentException("Can only encode CODE_39, but got " + format);
    }

    return super.encode(contents, format, width, height, hints);
  }

  /**
   * Encode the contents to byte array expression
   */
  @Override
  public byte[] encodeContent(String contents) {
    int length = contents.length();
    // Up to 80 characters are accepted; 81 or more throw.
    if (length > 80) {
      throw new IllegalArgumentException(
          "Requested contents should be less than 80 digits long, but got " + length);
    }

    int[] widths = new int[9];
    // start and stop characters, plus the narrow space after the start character and after each character
    int codeWidth = length + 25;
    for (int i = 0; i < length; i++) {
        // A character missing from this alphabet, such as any lowercase letter, gives index -1,
        // and the array lookup then throws ArrayIndexOutOfBoundsException.
        int indexInString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. *$/+%".indexOf(contents.charAt(i));
        expandPattern(Code39Patterns.CHARACTER_ENCODINGS[indexInString],widths);
        // Sums the nine element widths, each 1 or 2, so each character adds between 9 and 18
        // modules.
        for (int j : widths)
        {
            codeWidth += j;
        }
    }

    byte[] result = new byte[codeWidth];
    // Index 39 is the position of '*' in the alphabet string; it is used as the start pattern here
    // and again as the stop pattern.
    expandPattern(Code39Patterns.CHARACTER_ENCODINGS[39],widths);
    int pos = LinearCodeWriter.appendPattern(result, 0, widths, 1);
    int[] _narrowWhite = { 1 };
    pos += LinearCodeWriter.appendPattern(result, pos, _narrowWhite, 0);
    // Characters are appended from the last index back to the first, each followed by a one-module
    // gap. The gap is passed with 0, while character patterns are passed with 1.
    for (int i = length - 1; i >= 0; --i) {
      int indexInString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. *$/+%".indexOf(contents.charAt(i));
      expandPattern(Code39Patterns.CHARACTER_ENCODINGS[indexInString],widths);
        pos += LinearCodeWriter.appendPattern(result, pos, widths, 1);
        pos += LinearCodeWriter.appendPattern(result, pos, _narrowWhite, 0);
    }
    expandPattern(Code39Patterns.CHARACTER_ENCODINGS[39],widths);
    LinearCodeWriter.appendPattern(result, pos, widths, 1);

    return result;
  }

  /**
   * Bit i of pattern chooses element i: a set bit gives a wide element of 2 and a clear bit a
   * narrow one of 1. For example, pattern 5 (binary 101) yields 2,1,2,1,1,1,1,1,1. result must
   * hold at least nine ints.
   */
  public static void expandPattern(int pattern,final int[] result){
      for(int i = 0; i<9;i++)
    {
      result[i] = (1 << i & pattern) != 0 ? 2: 1;
    }
  }
}
