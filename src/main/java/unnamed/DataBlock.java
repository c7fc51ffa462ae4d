package unnamed;

public final class DataBlock {

	/**
	 * Encapsulates a block of data within a QR Code. QR Codes may split their data into
	 * multiple blocks, each of which is a unit of data and error-correction codewords.
	 */
	public final int numDataCodewords;
	/**
	 * Data codewords come first, then error-correction codewords; numDataCodewords marks where one
	 * ends and the other begins.
	 */
	public final byte[] data;

	public DataBlock(int numDataCodewords, byte[] data) {
		this.numDataCodewords = numDataCodewords;
		this.data = data;
	}

	
	
	public static DataBlock[] deinterleave(byte[] rawCodewords, QrVersion version, ErrorCorrectionLevel ecLevel) {

		
		// Every raw codeword is copied exactly once, so any length mismatch would overrun the
		// blocks or leave them unfilled.
		if (rawCodewords.length != version.getTotalCodewords()) {
			throw new IllegalArgumentException();
		}

		
	
		QrVersion.BlockTable table = version.getBlockTable(ecLevel);
		
		QrVersion.BlockGroup[] allParts = table.getBlockGroups();
		// count the blocks across all groups
		int numResultBlocks = 0;
		for (int i = 0; i < allParts.length; i++) {
			numResultBlocks += allParts[i].getCount();
		}

		DataBlock[] result = new DataBlock[numResultBlocks];
		int numResultBlocks2 = 0;
		for (int j = 0; j < allParts.length; j++) {
			QrVersion.BlockGroup part = allParts[j];
			for (int i = 0; i < part.getCount(); i++) {
				int numDataCodewords = part.getDataCodewords();
				int numBlockCodewords = table.getEcCodewordsPerBlock() + numDataCodewords;
				result[numResultBlocks2] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
				numResultBlocks2++;
			}
		}

		// find where the blocks longer than the first one begin
		int shorterBlocksTotalCodewords = result[0].data.length;
		// Scans back from the last block to find the last one as long as the first; the longer
		// blocks follow it. With lengths 41, 41, 42, 42 the loop stops at 1 and
		// longerBlocksStartAt becomes 2.
		int longerBlocksStartAt = result.length - 1;
		while (longerBlocksStartAt >= 0) {
			int numCodewords = result[longerBlocksStartAt].data.length;
			if (numCodewords == shorterBlocksTotalCodewords) {
				break;
			}
			longerBlocksStartAt--;
		}
		longerBlocksStartAt++;

		int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - table.getEcCodewordsPerBlock();

		int rawCodewordsOffset = 0;


		// data codewords shared by all blocks are interleaved first
		for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
			for (int j = 0; j < numResultBlocks; j++) {
				result[j].data[i] = rawCodewords[rawCodewordsOffset++];
			}
		}

		// the extra data codeword of each longer block
		for (int j = longerBlocksStartAt; j < numResultBlocks; j++) {
			result[j].data[shorterBlocksNumDataCodewords] = rawCodewords[rawCodewordsOffset++];
		}
		// then the error-correction codewords
		int max = result[0].data.length;
		for (int i = shorterBlocksNumDataCodewords; i < max; i++) {
			for (int j = 0; j < numResultBlocks; j++) {
				// Longer blocks carry one extra data codeword, so their error-correction bytes sit
				// one index further on.
				int iOffset = j < longerBlocksStartAt ? i : i + 1;
				result[j].data[iOffset] = rawCodewords[rawCodewordsOffset++];
			}
		}

		return result;
	}

	public byte[] getData() {
		return data;
	}

	public int getNumDataCodewords() {
		return numDataCodewords;
	}

}
