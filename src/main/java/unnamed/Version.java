/*
 * Fixed table of barcode symbol versions, built into VERSIONS when the class loads. Versions 1 to
 * 24 are square sizes from 10×10 to 144×144, and versions 25 to 30 are rectangular. Each Version
 * records the symbol size, a data width and height, and an ECBlocks layout of error-correction
 * codewords per block plus one or two groups of blocks, from which the constructor derives
 * totalCodewords. getVersionForDimensions maps a symbol size back to its entry with an even-size
 * check followed by an exact width-and-height scan. All fields are final.
 */
package unnamed;

public final class Version {

    /**
     * Entry i holds versionNumber i + 1, though lookups here go by size, not by index.
     */
    public static final Version[] VERSIONS = buildVersions();

    public final int versionNumber;
    public final int symbolWidth;
    public final int symbolHeight;
    /**
     * For the larger squares these are much smaller than the symbol, for example version 10 is
     * 32×32 with 14×14.
     */
    public final int dataWidth;
    public final int dataHeight;
    public final ECBlocks ecBlocks;
    public final int totalCodewords;

    public Version(int versionNumber,
                    int symbolWidth, int symbolHeight,
                    int dataWidth, int dataHeight,
                    ECBlocks ecBlocks) {
        this.versionNumber = versionNumber;
        this.symbolWidth = symbolWidth;
        this.symbolHeight = symbolHeight;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.ecBlocks = ecBlocks;
        // Every block in a version shares one EC codeword count, so the total is the sum of count
        // × (data + EC). Version 1 gives 1 × (3 + 5) = 8, and version 24 gives 8 × (156 + 62) + 2
        // × (155 + 62) = 1744 + 434 = 2178.
        int total = 0;
        int ecCodewords = ecBlocks.getECCodewordsPerBlock();
        ECBlock[] ecbArray = ecBlocks.getECBlockArray();
        for(int i = 0; i < ecbArray.length; i++) {
          ECBlock ecBlock = ecbArray[i];
          total += ecBlock.getCount() * (ecBlock.getDataCodewords() + ecCodewords);
        }
        this.totalCodewords = total;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public int getSymbolWidth() {
        return symbolWidth;
    }

    public int getSymbolHeight() {
        return symbolHeight;
    }

    public int getDataWidth() {
        return dataWidth;
    }

    public int getDataHeight() {
        return dataHeight;
    }

    public ECBlocks getECBlocks() {
        return ecBlocks;
    }

    public int getTotalCodewords() {
        return totalCodewords;
    }

    /**
     * @param symbolWidth symbol width, must be even
     * @param symbolHeight symbol height, must be even
     * @return Version for a symbol of the given size
     */
    public static Version getVersionForDimensions(int symbolWidth, int symbolHeight) throws BarcodeFormatException {
        // A set bit 0 means the value is odd, so 11×11 is rejected here before any scan.
        if ((symbolWidth & 0x01) != 0 || (symbolHeight & 0x01) != 0) {
            throw BarcodeFormatException.getFormatInstance();
        }
        // Width and height must match in order, so 8×18 finds version 25 while 18×8 finds nothing.
        for (Version version : VERSIONS) {
            if (version.symbolWidth == symbolWidth && version.symbolHeight == symbolHeight) {
                return version;
            }
        }
        // An even size missing from the table, such as 28×28, also ends here.
        throw BarcodeFormatException.getFormatInstance();
    }

    @Override
    public String toString() {
        // Gives only the number, such as "12", and not the dimensions.
        return String.valueOf(versionNumber);
    }

    /**
     * Each call builds a fresh array of 30 new objects, and version 24 is the only one with two
     * block groups.
     */
    public static Version[] buildVersions() {
        return new Version[] {
                new Version(1,
                        10, 10, 8, 8,
                        new ECBlocks(5, new ECBlock(1, 3))),
                new Version(2,
                        12, 12, 10, 10,
                        new ECBlocks(7, new ECBlock(1, 5))),
                new Version(3,
                        14, 14, 12, 12,
                        new ECBlocks(10, new ECBlock(1, 8))),
                new Version(4,
                        16, 16, 14, 14,
                        new ECBlocks(12, new ECBlock(1, 12))),
                new Version(5,
                        18, 18, 16, 16,
                        new ECBlocks(14, new ECBlock(1, 18))),
                new Version(6,
                        20, 20, 18, 18,
                        new ECBlocks(18, new ECBlock(1, 22))),
                new Version(7,
                        22, 22, 20, 20,
                        new ECBlocks(20, new ECBlock(1, 30))),
                new Version(8,
                        24, 24, 22, 22,
                        new ECBlocks(24, new ECBlock(1, 36))),
                new Version(9,
                        26, 26, 24, 24,
                        new ECBlocks(28, new ECBlock(1, 44))),
                new Version(10,
                        32, 32, 14, 14,
                        new ECBlocks(36, new ECBlock(1, 62))),
                new Version(11,
                        36, 36, 16, 16,
                        new ECBlocks(42, new ECBlock(1, 86))),
                new Version(12,
                        40, 40, 18, 18,
                        new ECBlocks(48, new ECBlock(1, 114))),
                new Version(13,
                        44, 44, 20, 20,
                        new ECBlocks(56, new ECBlock(1, 144))),
                new Version(14,
                        48, 48, 22, 22,
                        new ECBlocks(68, new ECBlock(1, 174))),
                new Version(15,
                        52, 52, 24, 24,
                        new ECBlocks(42, new ECBlock(2, 102))),
                new Version(16,
                        64, 64, 14, 14,
                        new ECBlocks(56, new ECBlock(2, 140))),
                new Version(17,
                        72, 72, 16, 16,
                        new ECBlocks(36, new ECBlock(4, 92))),
                new Version(18,
                        80, 80, 18, 18,
                        new ECBlocks(48, new ECBlock(4, 114))),
                new Version(19,
                        88, 88, 20, 20,
                        new ECBlocks(56, new ECBlock(4, 144))),
                new Version(20,
                        96, 96, 22, 22,
                        new ECBlocks(68, new ECBlock(4, 174))),
                new Version(21,
                        104, 104, 24, 24,
                        new ECBlocks(56, new ECBlock(6, 136))),
                new Version(22,
                        120, 120, 18, 18,
                        new ECBlocks(68, new ECBlock(6, 175))),
                new Version(23,
                        132, 132, 20, 20,
                        new ECBlocks(62, new ECBlock(8, 163))),
                new Version(24,
                        144, 144, 22, 22,
                        new ECBlocks(62, new ECBlock(8, 156), new ECBlock(2, 155))),
                new Version(25,
                        8, 18, 6, 16,
                        new ECBlocks(7, new ECBlock(1, 5))),
                new Version(26,
                        8, 32, 6, 14,
                        new ECBlocks(11, new ECBlock(1, 10))),
                new Version(27,
                        12, 26, 10, 24,
                        new ECBlocks(14, new ECBlock(1, 16))),
                new Version(28,
                        12, 36, 10, 16,
                        new ECBlocks(18, new ECBlock(1, 22))),
                new Version(29,
                        16, 36, 14, 16,
                        new ECBlocks(24, new ECBlock(1, 32))),
                new Version(30,
                        16, 48, 14, 22,
                        new ECBlocks(28, new ECBlock(1, 49))),
        };
    }

    /**
     * Holds the EC codeword count that applies to every block, plus one or two ECBlock groups
     * depending on the constructor used.
     */
    public static final class ECBlocks {
        public final int ecCodewordsPerBlock;
        public final ECBlock[] ecBlocks;

        public ECBlocks(int ecCodewordsPerBlock, ECBlock ecBlock) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.ecBlocks = new ECBlock[] { ecBlock };
        }

        public ECBlocks(int ecCodewordsPerBlock, ECBlock ecBlock1, ECBlock ecBlock2) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.ecBlocks = new ECBlock[] { ecBlock1, ecBlock2 };
        }

        public int getECCodewordsPerBlock() {
            return ecCodewordsPerBlock;
        }

        /**
         * Returns the internal array itself, so writes through it change this ECBlocks and every
         * total derived from it later.
         */
        public ECBlock[] getECBlockArray() {
          return ecBlocks;
        }
    }

    /**
     * A group of count blocks, each carrying dataCodewords data codewords, so ECBlock(8, 156)
     * means eight blocks of 156.
     */
    public static final class ECBlock {
        public final int count;
        public final int dataCodewords;

        /**
         * No checks are made, so zero or negative values flow straight into totalCodewords.
         */
        public ECBlock(int count, int dataCodewords) {
          this.count = count;
          this.dataCodewords = dataCodewords;
        }

        public int getCount() {
          return count;
        }

        public int getDataCodewords() {
          return dataCodewords;
        }
    }
}
