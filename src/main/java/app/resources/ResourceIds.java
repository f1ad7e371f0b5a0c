/*
 * Holds fixed tables of integer attribute ids, one int[] per styled-attribute set, plus int
 * constants that name positions inside some of those arrays. The class has no methods and no
 * mutable fields of its own; every member is public, static and final, and the arrays are built
 * once when the class is initialized. A caller pairs an array with the *_INDEX_n constants that
 * carry the same number to reach one slot. A constant means something only against its own array,
 * because the same id often sits at different positions in different arrays.
 */
package app.resources;

/**
 * Attribute id arrays for styled attributes. Each array is followed by the
 * positions of the entries in it that are read by index.
 */
public final class ResourceIds {
  /**
   * No index constants follow this array, so nothing here names any of its 29 positions. Final
   * fixes only the array reference: a caller that writes an element changes it for every other
   * reader of the class, so callers must treat the contents as read-only. The id 0x7f040457 sits
   * at position 26 here.
   */
  public static final int[] STYLEABLE_1 = {
      0x7f040051, 0x7f040058, 0x7f040059, 0x7f040151, 0x7f040152, 0x7f040153,
      0x7f040154, 0x7f040155, 0x7f040156, 0x7f04017c, 0x7f040199, 0x7f04019a,
      0x7f0401bb, 0x7f040230, 0x7f040237, 0x7f04023d, 0x7f04023e, 0x7f040242,
      0x7f040256, 0x7f04026d, 0x7f0402e9, 0x7f04037e, 0x7f0403cb, 0x7f0403de,
      0x7f0403df, 0x7f040453, 0x7f040457, 0x7f0404dd, 0x7f0404ea};
  /**
   * A one-entry array has only position 0. Any other index throws ArrayIndexOutOfBoundsException.
   * The same id, 0x010100b3, also opens STYLEABLE_40, STYLEABLE_65 and STYLEABLE_96.
   */
  public static final int[] STYLEABLE_2 = {
      0x010100b3};
  /**
   * The single id here, 0x0101013f, is also position 0 of STYLEABLE_25, position 11 of
   * STYLEABLE_35 and position 16 of STYLEABLE_36. This shows why a position taken from one array
   * cannot be reused on another.
   */
  public static final int[] STYLEABLE_3 = {
      0x0101013f};
  /**
   * Empty array of length 0, so it has no valid index. A loop over it runs zero times, while
   * STYLEABLE_4[0] throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] STYLEABLE_4 = {
  };
  /**
   * Shares five ids with STYLEABLE_1 at other positions. For example, 0x7f040457 is at position 4
   * here but at 26 there, and 0x7f0404ea is at 5 here but at 28 there.
   */
  public static final int[] STYLEABLE_5 = {
      0x7f040051, 0x7f040058, 0x7f040112, 0x7f040230, 0x7f040457, 0x7f0404ea};
  public static final int[] STYLEABLE_6 = {
      0x7f0401d7, 0x7f04025c};
  /**
   * The first id, 0x010100f2, reappears at position 1 of both STYLEABLE_121 and STYLEABLE_135.
   */
  public static final int[] STYLEABLE_7 = {
      0x010100f2, 0x7f04008e, 0x7f04008f, 0x7f0402de, 0x7f0402df, 0x7f040379,
      0x7f04041e, 0x7f040422};
  /**
   * Holds the same six ids in the same order as STYLEABLE_116, yet it is a separate array object.
   * STYLEABLE_8 == STYLEABLE_116 is false while Arrays.equals on them is true, and writing into
   * one leaves the other unchanged.
   */
  public static final int[] STYLEABLE_8 = {
      0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};
  /**
   * 0x01010199 is at position 1 here. It is at position 0 in both STYLEABLE_10 and STYLEABLE_117.
   */
  public static final int[] STYLEABLE_9 = {
      0x010100d0, 0x01010199};
  public static final int[] STYLEABLE_10 = {
      0x01010199, 0x01010449, 0x0101044a, 0x0101044b};
  /**
   * Opens with 0x010100d4, which is also position 0 of STYLEABLE_71 (named there by
   * STYLEABLE_71_INDEX_0) and of STYLEABLE_133.
   */
  public static final int[] STYLEABLE_11 = {
      0x010100d4, 0x0101048f, 0x01010540, 0x7f0401bb, 0x7f0401d8, 0x7f0402d4,
      0x7f0402d5, 0x7f040449};
  public static final int[] STYLEABLE_12 = {
      0x7f040443, 0x7f040444, 0x7f040446, 0x7f040447};
  /**
   * First array in the class followed by index constants. It has three entries and one constant
   * for each of them.
   */
  public static final int[] STYLEABLE_13 = {
      0x7f0402d0, 0x7f0402d1, 0x7f0402d2};
  /**
   * STYLEABLE_13[STYLEABLE_13_INDEX_0] is 0x7f0402d0. Index constants like this are compile-time
   * constants that javac copies into each class using them, so a changed value reaches a caller
   * only after that caller is recompiled.
   */
  public static final int STYLEABLE_13_INDEX_0 = 0;
  public static final int STYLEABLE_13_INDEX_1 = 1;
  /**
   * Position 2 is the last valid slot of this three-entry array and holds 0x7f0402d2. A new entry
   * inserted before it would make this constant select the wrong id unless the constant were moved
   * up to 3.
   */
  public static final int STYLEABLE_13_INDEX_2 = 2;
  public static final int[] STYLEABLE_14 = {
      0x01010119, 0x7f040439, 0x7f0404db, 0x7f0404dc};
  public static final int[] STYLEABLE_15 = {
      0x01010142, 0x7f0404d7, 0x7f0404d8, 0x7f0404d9};
  /**
   * Seven ids opening with 0x01010034, the same first id as STYLEABLE_17, STYLEABLE_26,
   * STYLEABLE_81, STYLEABLE_126 and STYLEABLE_128.
   */
  public static final int[] STYLEABLE_16 = {
      0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393};
  /**
   * Has 22 entries and no index constants. Its last four ids, from 0x7f040218 to 0x7f0404bf,
   * reappear as the last four of STYLEABLE_123. 0x7f040218 sits at position 16 here but at 12
   * there, where STYLEABLE_123_INDEX_12 names it.
   */
  public static final int[] STYLEABLE_17 = {
      0x01010034, 0x7f04004b, 0x7f04004c, 0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f0401a6, 0x7f0401a7,
      0x7f0401a8, 0x7f0401a9, 0x7f0401ab, 0x7f0401ac, 0x7f0401ad, 0x7f0401ae,
      0x7f0401bf, 0x7f0401f9, 0x7f040218, 0x7f040221, 0x7f040288, 0x7f0402d7,
      0x7f040488, 0x7f0404bf};
  /**
   * Has 127 entries, from 0x01010057 at position 0 to 0x7f04052b at position 126. No index
   * constant names any of them, so any positional read has to count through the list by hand.
   */
  public static final int[] STYLEABLE_18 = {
      0x01010057, 0x010100ae, 0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c, 0x7f04000d,
      0x7f04000e, 0x7f04000f, 0x7f040010, 0x7f040011, 0x7f040012, 0x7f040013, 0x7f040014, 0x7f040016,
      0x7f040017, 0x7f040018, 0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e,
      0x7f04001f, 0x7f040020, 0x7f040021, 0x7f040022, 0x7f040023, 0x7f040024, 0x7f040025, 0x7f040026,
      0x7f040027, 0x7f040028, 0x7f04002d, 0x7f040033, 0x7f040034, 0x7f040035, 0x7f040036, 0x7f04004a,
      0x7f040075, 0x7f040087, 0x7f040088, 0x7f040089, 0x7f04008a, 0x7f04008b, 0x7f040091, 0x7f040092,
      0x7f0400dd, 0x7f0400e7, 0x7f04011f, 0x7f040120, 0x7f040121, 0x7f040123, 0x7f040124, 0x7f040125,
      0x7f040126, 0x7f040137, 0x7f040139, 0x7f040144, 0x7f040160, 0x7f040190, 0x7f040195, 0x7f040196,
      0x7f04019c, 0x7f0401a1, 0x7f0401b2, 0x7f0401b3, 0x7f0401b7, 0x7f0401b8, 0x7f0401ba, 0x7f04023d,
      0x7f040250, 0x7f0402da, 0x7f0402db, 0x7f0402dc, 0x7f0402dd, 0x7f0402e0, 0x7f0402e1, 0x7f0402e2,
      0x7f0402e3, 0x7f0402e4, 0x7f0402e5, 0x7f0402e6, 0x7f0402e7, 0x7f0402e8, 0x7f04039b, 0x7f04039c,
      0x7f04039d, 0x7f0403ca, 0x7f0403cc, 0x7f0403e6, 0x7f0403e8, 0x7f0403e9, 0x7f0403ea, 0x7f040403,
      0x7f040408, 0x7f04040a, 0x7f04040b, 0x7f04042d, 0x7f04042e, 0x7f040463, 0x7f04049f, 0x7f0404a1,
      0x7f0404a2, 0x7f0404a3, 0x7f0404a5, 0x7f0404a6, 0x7f0404a7, 0x7f0404a8, 0x7f0404b3, 0x7f0404b4,
      0x7f0404ec, 0x7f0404ed, 0x7f0404ef, 0x7f0404f0, 0x7f040513, 0x7f040522, 0x7f040523, 0x7f040524,
      0x7f040525, 0x7f040526, 0x7f040527, 0x7f040528, 0x7f040529, 0x7f04052a, 0x7f04052b};
  /**
   * Has twelve entries. The twelve constants after it, 0 through 11, cover every position with no
   * gaps.
   */
  public static final int[] STYLEABLE_19 = {
      0x7f040052, 0x7f04005c, 0x7f04005d, 0x7f04005f, 0x7f040060, 0x7f040061,
      0x7f04023f, 0x7f040240, 0x7f040319, 0x7f040386, 0x7f040511, 0x7f040512};
  /**
   * STYLEABLE_19[STYLEABLE_19_INDEX_0] is 0x7f040052, the first id of the array.
   */
  public static final int STYLEABLE_19_INDEX_0 = 0;
  public static final int STYLEABLE_19_INDEX_1 = 1;
  public static final int STYLEABLE_19_INDEX_2 = 2;
  public static final int STYLEABLE_19_INDEX_3 = 3;
  public static final int STYLEABLE_19_INDEX_4 = 4;
  public static final int STYLEABLE_19_INDEX_5 = 5;
  public static final int STYLEABLE_19_INDEX_6 = 6;
  public static final int STYLEABLE_19_INDEX_7 = 7;
  public static final int STYLEABLE_19_INDEX_8 = 8;
  public static final int STYLEABLE_19_INDEX_9 = 9;
  public static final int STYLEABLE_19_INDEX_10 = 10;
  /**
   * Position 11 is the last slot and holds 0x7f040512. Index 12 would be past the end of this
   * twelve-entry array.
   */
  public static final int STYLEABLE_19_INDEX_11 = 11;
  public static final int[] STYLEABLE_20 = {
      0x01010139, 0x7f040235, 0x7f040257, 0x7f040336, 0x7f040416, 0x7f040418,
      0x7f0404f8, 0x7f0404fb, 0x7f0404fd};
  /**
   * Starts with 0x7f04005a and 0x7f0401bb. That pair also opens STYLEABLE_94 but sits at positions
   * 4 and 6 of STYLEABLE_113.
   */
  public static final int[] STYLEABLE_21 = {
      0x7f04005a, 0x7f0401bb, 0x7f0401eb, 0x7f0401ec, 0x7f0401ed, 0x7f0401ee,
      0x7f0401ef, 0x7f040238, 0x7f04037d, 0x7f040394, 0x7f040396, 0x7f040397};
  /**
   * Two entries, both named by the constants that follow. Index 0 gives 0x01010140 and index 1
   * gives 0x7f040267.
   */
  public static final int[] STYLEABLE_22 = {
      0x01010140, 0x7f040267};
  public static final int STYLEABLE_22_INDEX_0 = 0;
  public static final int STYLEABLE_22_INDEX_1 = 1;
  /**
   * Has 22 entries, positions 0 to 21. The constants after it name positions 0 through 20 only.
   * Positions 13 to 19 hold the same seven ids, in the same order, as STYLEABLE_57 at positions 0
   * to 6.
   */
  public static final int[] STYLEABLE_23 = {
      0x0101011f, 0x01010120, 0x01010440, 0x7f04005a, 0x7f040068, 0x7f040069,
      0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006e, 0x7f04006f, 0x7f040070,
      0x7f040228, 0x7f0402ee, 0x7f0402ef, 0x7f0402f0, 0x7f040394, 0x7f040396,
      0x7f040397, 0x7f04039a, 0x7f04040f, 0x7f040412};
  /**
   * STYLEABLE_23[STYLEABLE_23_INDEX_3] is 0x7f04005a, the first id after the three leading 0x0101
   * entries.
   */
  public static final int STYLEABLE_23_INDEX_0 = 0;
  public static final int STYLEABLE_23_INDEX_1 = 1;
  public static final int STYLEABLE_23_INDEX_2 = 2;
  public static final int STYLEABLE_23_INDEX_3 = 3;
  public static final int STYLEABLE_23_INDEX_4 = 4;
  public static final int STYLEABLE_23_INDEX_5 = 5;
  public static final int STYLEABLE_23_INDEX_6 = 6;
  public static final int STYLEABLE_23_INDEX_7 = 7;
  public static final int STYLEABLE_23_INDEX_8 = 8;
  public static final int STYLEABLE_23_INDEX_9 = 9;
  public static final int STYLEABLE_23_INDEX_10 = 10;
  public static final int STYLEABLE_23_INDEX_11 = 11;
  public static final int STYLEABLE_23_INDEX_12 = 12;
  /**
   * Position 13 holds 0x7f0402ee, the id at position 0 of STYLEABLE_57. Between those two arrays
   * the positions differ by a constant offset of 13.
   */
  public static final int STYLEABLE_23_INDEX_13 = 13;
  public static final int STYLEABLE_23_INDEX_14 = 14;
  public static final int STYLEABLE_23_INDEX_15 = 15;
  public static final int STYLEABLE_23_INDEX_16 = 16;
  public static final int STYLEABLE_23_INDEX_17 = 17;
  public static final int STYLEABLE_23_INDEX_18 = 18;
  public static final int STYLEABLE_23_INDEX_19 = 19;
  /**
   * Position 20 holds 0x7f04040f. The final slot, position 21 with 0x7f040412, has no constant of
   * its own.
   */
  public static final int STYLEABLE_23_INDEX_20 = 20;
  public static final int[] STYLEABLE_24 = {
      0x7f04003a};
  /**
   * Thirteen ids. Its last five, 0x7f040157, 0x7f040158, 0x7f04015a, 0x7f04015b and 0x7f04015d,
   * sit at positions 8 to 12 here and also appear in STYLEABLE_110 between positions 0 and 6.
   */
  public static final int[] STYLEABLE_25 = {
      0x0101013f, 0x01010140, 0x7f040095, 0x7f040096, 0x7f040097, 0x7f040099,
      0x7f04009a, 0x7f04009b, 0x7f040157, 0x7f040158, 0x7f04015a, 0x7f04015b,
      0x7f04015d};
  /**
   * Has 42 entries, positions 0 to 41. Constants follow for positions 0 to 37 and 39 to 41.
   * Position 38, holding 0x7f040412, is the only one left without a name.
   */
  public static final int[] STYLEABLE_26 = {
      0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 0x0101014f,
      0x010101e5, 0x7f0400e0, 0x7f0400e1, 0x7f0400e5, 0x7f0400e6, 0x7f0400e8,
      0x7f0400e9, 0x7f0400ea, 0x7f0400ec, 0x7f0400ed, 0x7f0400ee, 0x7f0400ef,
      0x7f0400f0, 0x7f0400f1, 0x7f0400f2, 0x7f0400f7, 0x7f0400f8, 0x7f0400f9,
      0x7f0400fb, 0x7f04010b, 0x7f04010c, 0x7f04010d, 0x7f04010e, 0x7f04010f,
      0x7f040110, 0x7f040111, 0x7f0401cb, 0x7f040236, 0x7f040243, 0x7f040248,
      0x7f0403f6, 0x7f04040f, 0x7f040412, 0x7f04041a, 0x7f0404b5, 0x7f0404c4};
  /**
   * Position 7 holds 0x7f0400e0, the first entry after the seven leading 0x0101 ids at positions 0
   * to 6.
   */
  public static final int STYLEABLE_26_INDEX_0 = 0;
  public static final int STYLEABLE_26_INDEX_1 = 1;
  public static final int STYLEABLE_26_INDEX_2 = 2;
  public static final int STYLEABLE_26_INDEX_3 = 3;
  public static final int STYLEABLE_26_INDEX_4 = 4;
  public static final int STYLEABLE_26_INDEX_5 = 5;
  public static final int STYLEABLE_26_INDEX_6 = 6;
  public static final int STYLEABLE_26_INDEX_7 = 7;
  public static final int STYLEABLE_26_INDEX_8 = 8;
  public static final int STYLEABLE_26_INDEX_9 = 9;
  public static final int STYLEABLE_26_INDEX_10 = 10;
  public static final int STYLEABLE_26_INDEX_11 = 11;
  public static final int STYLEABLE_26_INDEX_12 = 12;
  public static final int STYLEABLE_26_INDEX_13 = 13;
  public static final int STYLEABLE_26_INDEX_14 = 14;
  public static final int STYLEABLE_26_INDEX_15 = 15;
  public static final int STYLEABLE_26_INDEX_16 = 16;
  public static final int STYLEABLE_26_INDEX_17 = 17;
  public static final int STYLEABLE_26_INDEX_18 = 18;
  public static final int STYLEABLE_26_INDEX_19 = 19;
  public static final int STYLEABLE_26_INDEX_20 = 20;
  public static final int STYLEABLE_26_INDEX_21 = 21;
  public static final int STYLEABLE_26_INDEX_22 = 22;
  public static final int STYLEABLE_26_INDEX_23 = 23;
  public static final int STYLEABLE_26_INDEX_24 = 24;
  public static final int STYLEABLE_26_INDEX_25 = 25;
  public static final int STYLEABLE_26_INDEX_26 = 26;
  public static final int STYLEABLE_26_INDEX_27 = 27;
  public static final int STYLEABLE_26_INDEX_28 = 28;
  public static final int STYLEABLE_26_INDEX_29 = 29;
  public static final int STYLEABLE_26_INDEX_30 = 30;
  public static final int STYLEABLE_26_INDEX_31 = 31;
  public static final int STYLEABLE_26_INDEX_32 = 32;
  public static final int STYLEABLE_26_INDEX_33 = 33;
  public static final int STYLEABLE_26_INDEX_34 = 34;
  public static final int STYLEABLE_26_INDEX_35 = 35;
  public static final int STYLEABLE_26_INDEX_36 = 36;
  /**
   * Position 37 holds 0x7f04040f. The same id is at 0 in STYLEABLE_79, 17 in STYLEABLE_71 and 57
   * in STYLEABLE_125, so this constant must not be applied to those arrays. For example,
   * STYLEABLE_71 has only 21 entries, and index 37 would throw there.
   */
  public static final int STYLEABLE_26_INDEX_37 = 37;
  /**
   * This constant follows STYLEABLE_26_INDEX_37 directly. STYLEABLE_26[39] is 0x7f04041a.
   */
  public static final int STYLEABLE_26_INDEX_39 = 39;
  public static final int STYLEABLE_26_INDEX_40 = 40;
  /**
   * Position 41 is the last slot of the 42-entry array and holds 0x7f0404c4.
   */
  public static final int STYLEABLE_26_INDEX_41 = 41;
  /**
   * Seven entries, each named by one of the constants 0 to 6 that follow.
   */
  public static final int[] STYLEABLE_27 = {
      0x7f0400df, 0x7f0400f3, 0x7f0400f4, 0x7f0400f5, 0x7f04040c, 0x7f040423,
      0x7f040425};
  public static final int STYLEABLE_27_INDEX_0 = 0;
  public static final int STYLEABLE_27_INDEX_1 = 1;
  public static final int STYLEABLE_27_INDEX_2 = 2;
  public static final int STYLEABLE_27_INDEX_3 = 3;
  /**
   * Position 4 holds 0x7f04040c. STYLEABLE_72 keeps that id at position 1, reached through
   * STYLEABLE_72_INDEX_1 and not through this constant.
   */
  public static final int STYLEABLE_27_INDEX_4 = 4;
  public static final int STYLEABLE_27_INDEX_5 = 5;
  /**
   * Position 6, the last one, holds 0x7f040425. STYLEABLE_72 keeps the same id at position 2.
   */
  public static final int STYLEABLE_27_INDEX_6 = 6;
  public static final int[] STYLEABLE_28 = {
      0x7f040258, 0x7f04025a, 0x7f04025b};
  /**
   * Two ids, 0x7f040107 and 0x7f04010a, named by STYLEABLE_29_INDEX_0 and STYLEABLE_29_INDEX_1 in
   * that order.
   */
  public static final int[] STYLEABLE_29 = {
      0x7f040107, 0x7f04010a};
  public static final int STYLEABLE_29_INDEX_0 = 0;
  public static final int STYLEABLE_29_INDEX_1 = 1;
  /**
   * 0x7f04030d is at position 1 here, named by STYLEABLE_30_INDEX_1. STYLEABLE_102 holds the same
   * id at position 0.
   */
  public static final int[] STYLEABLE_30 = {
      0x7f040108, 0x7f04030d, 0x7f04040d};
  public static final int STYLEABLE_30_INDEX_0 = 0;
  public static final int STYLEABLE_30_INDEX_1 = 1;
  public static final int STYLEABLE_30_INDEX_2 = 2;
  /**
   * Has 23 entries and no index constants. It shares 0x7f0404dd with STYLEABLE_1, where that id is
   * at position 27, while here it is at 18.
   */
  public static final int[] STYLEABLE_31 = {
      0x7f040116, 0x7f040117, 0x7f040118, 0x7f04015e, 0x7f0401da, 0x7f0401db,
      0x7f0401dc, 0x7f0401dd, 0x7f0401de, 0x7f0401df, 0x7f0401e0, 0x7f0401e1,
      0x7f0401ea, 0x7f040223, 0x7f04031c, 0x7f0403fe, 0x7f040400, 0x7f04044a,
      0x7f0404dd, 0x7f0404df, 0x7f0404e0, 0x7f0404e7, 0x7f0404eb};
  public static final int[] STYLEABLE_32 = {
      0x7f040292, 0x7f040293};
  public static final int[] STYLEABLE_33 = {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f04003b, 0x7f040284};
  /**
   * 0x7f040093 is at position 2 here. STYLEABLE_76 and STYLEABLE_78 both keep it at position 0,
   * named by their own INDEX_0 constants.
   */
  public static final int[] STYLEABLE_34 = {
      0x01010107, 0x7f04008c, 0x7f040093, 0x7f040094};
  /**
   * A long list with no index constants. It shares a long run of ids with STYLEABLE_36,
   * STYLEABLE_38 and STYLEABLE_63 at shifted positions. For example, 0x7f040294 is at position 55
   * here but at 16 in STYLEABLE_63.
   */
  public static final int[] STYLEABLE_35 = {
      0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7,
      0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f,
      0x01010140, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323,
      0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5,
      0x010103b6, 0x010103fa, 0x01010440, 0x7f04003f, 0x7f040040, 0x7f040063,
      0x7f040064, 0x7f040065, 0x7f0400d8, 0x7f04014c, 0x7f04014d, 0x7f0401a5,
      0x7f040204, 0x7f040205, 0x7f040206, 0x7f040207, 0x7f040208, 0x7f040209,
      0x7f04020a, 0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04020e, 0x7f04020f,
      0x7f040210, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216,
      0x7f04022c, 0x7f040294, 0x7f040295, 0x7f040296, 0x7f040297, 0x7f040298,
      0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c, 0x7f04029d, 0x7f04029e,
      0x7f04029f, 0x7f0402a0, 0x7f0402a1, 0x7f0402a2, 0x7f0402a3, 0x7f0402a4,
      0x7f0402a5, 0x7f0402a6, 0x7f0402a7, 0x7f0402a8, 0x7f0402a9, 0x7f0402aa,
      0x7f0402ab, 0x7f0402ac, 0x7f0402ad, 0x7f0402ae, 0x7f0402af, 0x7f0402b0,
      0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6,
      0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc,
      0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c3,
      0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9,
      0x7f0402ca, 0x7f0402cb, 0x7f0402ce, 0x7f0402d3, 0x7f040357, 0x7f040358,
      0x7f0403a3, 0x7f0403bd, 0x7f0403c3, 0x7f0403e0, 0x7f0403e1, 0x7f0403e2,
      0x7f040500, 0x7f040502, 0x7f040504, 0x7f040518};
  /**
   * Overlaps heavily with STYLEABLE_35 but inserts different 0x0101 ids near the front. 0x0101013f
   * is at position 16 here against 11 there.
   */
  public static final int[] STYLEABLE_36 = {
      0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9,
      0x010100dc, 0x010100f4, 0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8,
      0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140,
      0x010103b3, 0x010103b4, 0x010103b5, 0x010103b6, 0x01010440, 0x0101053b,
      0x0101053c, 0x7f040063, 0x7f040064, 0x7f040065, 0x7f0400d8, 0x7f0400ff,
      0x7f040100, 0x7f040101, 0x7f040102, 0x7f040103, 0x7f040149, 0x7f04014c,
      0x7f04014d, 0x7f040204, 0x7f040205, 0x7f040206, 0x7f040207, 0x7f040208,
      0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04020e,
      0x7f04020f, 0x7f040210, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215,
      0x7f040216, 0x7f04022c, 0x7f04028c, 0x7f040294, 0x7f040295, 0x7f040296,
      0x7f040297, 0x7f040298, 0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c,
      0x7f04029d, 0x7f04029e, 0x7f04029f, 0x7f0402a0, 0x7f0402a1, 0x7f0402a2,
      0x7f0402a3, 0x7f0402a4, 0x7f0402a5, 0x7f0402a6, 0x7f0402a7, 0x7f0402a8,
      0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 0x7f0402ac, 0x7f0402ad, 0x7f0402ae,
      0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4,
      0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba,
      0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0,
      0x7f0402c1, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7,
      0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402ce, 0x7f0402cf,
      0x7f0402d3};
  public static final int[] STYLEABLE_37 = {
      0x7f04014f, 0x7f0403c2};
  /**
   * Close to STYLEABLE_35, but 0x010101b5 and 0x010101b6 at positions 13 and 14 push the following
   * ids two places along. 0x0101031f is at 15 here and at 13 in STYLEABLE_35.
   */
  public static final int[] STYLEABLE_38 = {
      0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7,
      0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f,
      0x01010140, 0x010101b5, 0x010101b6, 0x0101031f, 0x01010320, 0x01010321,
      0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327,
      0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f04003f,
      0x7f040040, 0x7f040063, 0x7f040064, 0x7f040065, 0x7f0400d8, 0x7f040148,
      0x7f04014c, 0x7f04014d, 0x7f04018e, 0x7f0401a5, 0x7f040204, 0x7f040205,
      0x7f040206, 0x7f040207, 0x7f040208, 0x7f040209, 0x7f04020a, 0x7f04020b,
      0x7f04020c, 0x7f04020d, 0x7f04020e, 0x7f04020f, 0x7f040210, 0x7f040212,
      0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f04022c, 0x7f040294,
      0x7f040295, 0x7f040296, 0x7f040297, 0x7f040298, 0x7f040299, 0x7f04029a,
      0x7f04029b, 0x7f04029c, 0x7f04029d, 0x7f04029e, 0x7f04029f, 0x7f0402a0,
      0x7f0402a1, 0x7f0402a2, 0x7f0402a3, 0x7f0402a4, 0x7f0402a5, 0x7f0402a7,
      0x7f0402a8, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 0x7f0402ac, 0x7f0402ad,
      0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3,
      0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9,
      0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402be, 0x7f0402bf, 0x7f0402c0,
      0x7f0402c1, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7,
      0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402ce, 0x7f0402d3,
      0x7f040357, 0x7f040358, 0x7f0403a3, 0x7f0403bd, 0x7f0403c3, 0x7f0403e2,
      0x7f040502, 0x7f040504};
  public static final int[] STYLEABLE_39 = {
      0x7f040283, 0x7f040448};
  /**
   * Seven entries opening with 0x010100b3, the only id in STYLEABLE_2.
   */
  public static final int[] STYLEABLE_40 = {
      0x010100b3, 0x7f04028f, 0x7f040290, 0x7f040291, 0x7f0402c2, 0x7f0402cc,
      0x7f0402cd};
  public static final int[] STYLEABLE_41 = {
      0x7f040048, 0x7f040176, 0x7f040177, 0x7f040178, 0x7f040179, 0x7f04017a,
      0x7f04017b, 0x7f04017d, 0x7f04017e, 0x7f04017f, 0x7f040332};
  public static final int[] STYLEABLE_42 = {
      0x7f040046, 0x7f040047, 0x7f040062, 0x7f04011e, 0x7f0401aa, 0x7f040227,
      0x7f04042c, 0x7f0404cb};
  /**
   * One id, 0x7f0401bb. The same value is at position 12 of STYLEABLE_1, position 1 of
   * STYLEABLE_21 and STYLEABLE_94, and position 6 of STYLEABLE_113.
   */
  public static final int[] STYLEABLE_43 = {
      0x7f0401bb};
  public static final int[] STYLEABLE_44 = {
      0x7f040115, 0x7f0401bb, 0x7f0401e2, 0x7f040236, 0x7f04041a, 0x7f04041f};
  /**
   * Two entries, both named by the constants that follow. Index 0 gives 0x7f040066 and index 1
   * gives 0x7f040067.
   */
  public static final int[] STYLEABLE_45 = {
      0x7f040066, 0x7f040067};
  public static final int STYLEABLE_45_INDEX_0 = 0;
  public static final int STYLEABLE_45_INDEX_1 = 1;
  public static final int[] STYLEABLE_46 = {
      0x0101000e, 0x7f04005a, 0x7f04005b, 0x7f040074, 0x7f0401bb, 0x7f0401cb,
      0x7f0401f0, 0x7f0401f1, 0x7f040236, 0x7f040241, 0x7f04031b, 0x7f0403dc,
      0x7f0403f6, 0x7f04040f, 0x7f040412, 0x7f04041a, 0x7f04050d};
  /**
   * A single entry equal to STYLEABLE_45[0]. STYLEABLE_47_INDEX_0 and STYLEABLE_45_INDEX_0 are
   * both 0 and pick the same id, but each belongs to its own array.
   */
  public static final int[] STYLEABLE_47 = {
      0x7f040066};
  public static final int STYLEABLE_47_INDEX_0 = 0;
  /**
   * Two entries, named by the two constants that follow. Index 0 gives 0x7f040278 and index 1
   * gives 0x7f0402d8.
   */
  public static final int[] STYLEABLE_48 = {
      0x7f040278, 0x7f0402d8};
  public static final int STYLEABLE_48_INDEX_0 = 0;
  public static final int STYLEABLE_48_INDEX_1 = 1;
  /**
   * Seven consecutive ids, 0x7f040219 to 0x7f04021f with no gaps. Here position equals id minus
   * 0x7f040219, so position 3 holds 0x7f04021c.
   */
  public static final int[] STYLEABLE_49 = {
      0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e,
      0x7f04021f};
  public static final int[] STYLEABLE_50 = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040217,
      0x7f040220, 0x7f040221, 0x7f040222, 0x7f040509};
  /**
   * Three entries, named by constants 0 to 2. Index 2 gives 0x7f040224, the only non-0x0101 entry.
   */
  public static final int[] STYLEABLE_51 = {
      0x01010109, 0x01010200, 0x7f040224};
  public static final int STYLEABLE_51_INDEX_0 = 0;
  public static final int STYLEABLE_51_INDEX_1 = 1;
  public static final int STYLEABLE_51_INDEX_2 = 2;
  /**
   * 0x010100d1 is at position 2 here. STYLEABLE_53 leaves out 0x010100d0, so the same id is at
   * position 1 there.
   */
  public static final int[] STYLEABLE_52 = {
      0x01010003, 0x010100d0, 0x010100d1};
  public static final int[] STYLEABLE_53 = {
      0x01010003, 0x010100d1};
  public static final int[] STYLEABLE_54 = {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4,
      0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};
  public static final int[] STYLEABLE_55 = {
      0x010101a5, 0x01010514};
  public static final int[] STYLEABLE_56 = {
      0x7f04003d, 0x7f040071, 0x7f040086, 0x7f04015f, 0x7f040173, 0x7f040251,
      0x7f040252, 0x7f040253, 0x7f040254, 0x7f040392, 0x7f0403f8, 0x7f0403f9,
      0x7f0403fb, 0x7f04051a};
  /**
   * The same seven ids, in the same order, as STYLEABLE_23 positions 13 to 19. Position n here
   * matches position n + 13 there.
   */
  public static final int[] STYLEABLE_57 = {
      0x7f0402ee, 0x7f0402ef, 0x7f0402f0, 0x7f040394, 0x7f040396, 0x7f040397,
      0x7f04039a};
  public static final int[] STYLEABLE_58 = {
      0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324,
      0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440,
      0x7f040175, 0x7f040226, 0x7f040357, 0x7f040359, 0x7f040500, 0x7f040502,
      0x7f040504};
  /**
   * The first sixteen entries match STYLEABLE_61 position for position. The tails then differ by
   * one slot: 0x7f04051c is at position 16 here but at 17 in STYLEABLE_61, which puts 0x7f04051b
   * first.
   */
  public static final int[] STYLEABLE_59 = {
      0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326,
      0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f040175, 0x7f040226,
      0x7f040357, 0x7f040359, 0x7f040502, 0x7f040504, 0x7f04051c, 0x7f04051d,
      0x7f04051e, 0x7f04051f, 0x7f040520};
  public static final int[] STYLEABLE_60 = {
      0x7f040175, 0x7f0401a5, 0x7f040226, 0x7f040281, 0x7f040359, 0x7f0403a3,
      0x7f0403a5, 0x7f0403a6, 0x7f0403a7, 0x7f0403a8, 0x7f040426, 0x7f040502};
  /**
   * The first sixteen entries match STYLEABLE_59. This array ends with 0x7f04051f at position 20,
   * while STYLEABLE_59 ends with 0x7f040520.
   */
  public static final int[] STYLEABLE_61 = {
      0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326,
      0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f040175, 0x7f040226,
      0x7f040357, 0x7f040359, 0x7f040502, 0x7f040504, 0x7f04051b, 0x7f04051c,
      0x7f04051d, 0x7f04051e, 0x7f04051f};
  public static final int[] STYLEABLE_62 = {
      0x7f040226, 0x7f040359, 0x7f04035a, 0x7f04035b, 0x7f040388, 0x7f04038a,
      0x7f04038b, 0x7f040506, 0x7f040507, 0x7f040508, 0x7f040515, 0x7f040516,
      0x7f040517};
  /**
   * Has no index constants. It shares many ids with STYLEABLE_35 but places them earlier:
   * 0x7f040294 is at position 16 here and at 55 there.
   */
  public static final int[] STYLEABLE_63 = {
      0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
      0x010100fa, 0x010103b5, 0x010103b6, 0x7f040063, 0x7f040064, 0x7f040065,
      0x7f0400d8, 0x7f04014c, 0x7f04014d, 0x7f04022c, 0x7f040294, 0x7f040295,
      0x7f040296, 0x7f040297, 0x7f040298, 0x7f040299, 0x7f04029a, 0x7f04029b,
      0x7f04029c, 0x7f04029d, 0x7f04029e, 0x7f04029f, 0x7f0402a0, 0x7f0402a1,
      0x7f0402a2, 0x7f0402a3, 0x7f0402a4, 0x7f0402a5, 0x7f0402a6, 0x7f0402a7,
      0x7f0402a8, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 0x7f0402ac, 0x7f0402ad,
      0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3,
      0x7f0402b4, 0x7f0402b5, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba,
      0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0,
      0x7f0402c1, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7,
      0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402ce, 0x7f0402d3,
      0x7f04031a, 0x7f04031e, 0x7f040335, 0x7f040339};
  public static final int[] STYLEABLE_64 = {
      0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f04019a,
      0x7f04019f, 0x7f04031f, 0x7f040419};
  public static final int[] STYLEABLE_65 = {
      0x010100b3, 0x010100f4, 0x010100f5, 0x01010181};
  public static final int[] STYLEABLE_66 = {
      0x7f040255, 0x7f040259};
  public static final int[] STYLEABLE_67 = {
      0x010102ac, 0x010102ad};
  /**
   * Four entries, each named by one of the constants 0 to 3 that follow. Index 3 gives 0x7f040056,
   * the last slot.
   */
  public static final int[] STYLEABLE_68 = {
      0x7f040053, 0x7f040054, 0x7f040055, 0x7f040056};
  public static final int STYLEABLE_68_INDEX_0 = 0;
  public static final int STYLEABLE_68_INDEX_1 = 1;
  public static final int STYLEABLE_68_INDEX_2 = 2;
  public static final int STYLEABLE_68_INDEX_3 = 3;
  /**
   * Six consecutive ids, 0x7f0402f1 to 0x7f0402f6. Here position equals id minus 0x7f0402f1.
   */
  public static final int[] STYLEABLE_69 = {
      0x7f0402f1, 0x7f0402f2, 0x7f0402f3, 0x7f0402f4, 0x7f0402f5, 0x7f0402f6};
  /**
   * Three entries, named by constants 0 to 2. Index 0 gives 0x01010220.
   */
  public static final int[] STYLEABLE_70 = {
      0x01010220, 0x7f040420, 0x7f040421};
  public static final int STYLEABLE_70_INDEX_0 = 0;
  public static final int STYLEABLE_70_INDEX_1 = 1;
  public static final int STYLEABLE_70_INDEX_2 = 2;
  /**
   * Has 21 entries, positions 0 to 20. Constants follow for 0 to 16 and for 19 and 20. Positions
   * 17 and 18, holding 0x7f04040f and 0x7f040412, have none.
   */
  public static final int[] STYLEABLE_71 = {
      0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x010101e5,
      0x7f04005a, 0x7f04005b, 0x7f040167, 0x7f0401bb, 0x7f040242, 0x7f040244,
      0x7f040245, 0x7f040246, 0x7f040249, 0x7f04024a, 0x7f0403f6, 0x7f04040f,
      0x7f040412, 0x7f04044b, 0x7f04044c};
  /**
   * STYLEABLE_71[0] is 0x010100d4, the same id that opens STYLEABLE_11 and STYLEABLE_133.
   */
  public static final int STYLEABLE_71_INDEX_0 = 0;
  public static final int STYLEABLE_71_INDEX_1 = 1;
  public static final int STYLEABLE_71_INDEX_2 = 2;
  public static final int STYLEABLE_71_INDEX_3 = 3;
  public static final int STYLEABLE_71_INDEX_4 = 4;
  public static final int STYLEABLE_71_INDEX_5 = 5;
  public static final int STYLEABLE_71_INDEX_6 = 6;
  public static final int STYLEABLE_71_INDEX_7 = 7;
  public static final int STYLEABLE_71_INDEX_8 = 8;
  public static final int STYLEABLE_71_INDEX_9 = 9;
  public static final int STYLEABLE_71_INDEX_10 = 10;
  public static final int STYLEABLE_71_INDEX_11 = 11;
  public static final int STYLEABLE_71_INDEX_12 = 12;
  public static final int STYLEABLE_71_INDEX_13 = 13;
  public static final int STYLEABLE_71_INDEX_14 = 14;
  public static final int STYLEABLE_71_INDEX_15 = 15;
  public static final int STYLEABLE_71_INDEX_16 = 16;
  /**
   * This constant follows STYLEABLE_71_INDEX_16 directly. STYLEABLE_71[19] is 0x7f04044b.
   */
  public static final int STYLEABLE_71_INDEX_19 = 19;
  /**
   * Position 20, the last slot, holds 0x7f04044c.
   */
  public static final int STYLEABLE_71_INDEX_20 = 20;
  /**
   * Three entries, named by the following constants. 0x7f04040c and 0x7f040425 sit at positions 1
   * and 2 here and at 4 and 6 in STYLEABLE_27.
   */
  public static final int[] STYLEABLE_72 = {
      0x7f0400de, 0x7f04040c, 0x7f040425};
  public static final int STYLEABLE_72_INDEX_0 = 0;
  public static final int STYLEABLE_72_INDEX_1 = 1;
  public static final int STYLEABLE_72_INDEX_2 = 2;
  /**
   * Ten entries. Constants follow for positions 1 to 4 and 6 to 9 only. Position 0 (0x0101020d)
   * and position 5 (0x7f040384) are left unnamed.
   */
  public static final int[] STYLEABLE_73 = {
      0x0101020d, 0x7f040182, 0x7f040183, 0x7f040184, 0x7f040185, 0x7f040384,
      0x7f0403e7, 0x7f04052c, 0x7f04052d, 0x7f04052e};
  /**
   * The lowest named position of this array. STYLEABLE_73[1] is 0x7f040182.
   */
  public static final int STYLEABLE_73_INDEX_1 = 1;
  public static final int STYLEABLE_73_INDEX_2 = 2;
  public static final int STYLEABLE_73_INDEX_3 = 3;
  public static final int STYLEABLE_73_INDEX_4 = 4;
  /**
   * Position 5 is skipped, so the numbering resumes at 6. STYLEABLE_73[6] is 0x7f0403e7.
   */
  public static final int STYLEABLE_73_INDEX_6 = 6;
  public static final int STYLEABLE_73_INDEX_7 = 7;
  public static final int STYLEABLE_73_INDEX_8 = 8;
  public static final int STYLEABLE_73_INDEX_9 = 9;
  /**
   * Ten entries, each named by one of the constants 0 to 9 that follow.
   */
  public static final int[] STYLEABLE_74 = {
      0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f040265, 0x7f040271,
      0x7f040272, 0x7f040279, 0x7f04027a, 0x7f04027e};
  public static final int STYLEABLE_74_INDEX_0 = 0;
  public static final int STYLEABLE_74_INDEX_1 = 1;
  public static final int STYLEABLE_74_INDEX_2 = 2;
  public static final int STYLEABLE_74_INDEX_3 = 3;
  public static final int STYLEABLE_74_INDEX_4 = 4;
  public static final int STYLEABLE_74_INDEX_5 = 5;
  public static final int STYLEABLE_74_INDEX_6 = 6;
  public static final int STYLEABLE_74_INDEX_7 = 7;
  public static final int STYLEABLE_74_INDEX_8 = 8;
  /**
   * Position 9, the last one, holds 0x7f04027e.
   */
  public static final int STYLEABLE_74_INDEX_9 = 9;
  public static final int[] STYLEABLE_75 = {
      0x010101e5, 0x7f040098, 0x7f0400e0, 0x7f0400e2, 0x7f0400e3, 0x7f0400e4,
      0x7f0400e5, 0x7f0403f6, 0x7f04040f, 0x7f040412, 0x7f040445, 0x7f04044b,
      0x7f04044c};
  /**
   * 0x7f04050e is at position 2 here. It is at position 1 in STYLEABLE_78 and position 0 in
   * STYLEABLE_120, so STYLEABLE_76_INDEX_2 is in range only here.
   */
  public static final int[] STYLEABLE_76 = {
      0x7f040093, 0x7f0400d7, 0x7f04050e};
  public static final int STYLEABLE_76_INDEX_0 = 0;
  public static final int STYLEABLE_76_INDEX_1 = 1;
  public static final int STYLEABLE_76_INDEX_2 = 2;
  public static final int[] STYLEABLE_77 = {
      0x7f04019b, 0x7f04019d, 0x7f04019e, 0x7f0401a0, 0x7f040289};
  /**
   * Two entries, named by the following constants. Index 1 gives 0x7f04050e, which STYLEABLE_76
   * keeps at index 2.
   */
  public static final int[] STYLEABLE_78 = {
      0x7f040093, 0x7f04050e};
  public static final int STYLEABLE_78_INDEX_0 = 0;
  public static final int STYLEABLE_78_INDEX_1 = 1;
  /**
   * Holds 0x7f04040f and 0x7f040412 at positions 0 and 1. Many larger arrays here contain the same
   * pair at other positions, often with no constant naming them.
   */
  public static final int[] STYLEABLE_79 = {
      0x7f04040f, 0x7f040412};
  public static final int STYLEABLE_79_INDEX_0 = 0;
  public static final int STYLEABLE_79_INDEX_1 = 1;
  /**
   * Shares positions 1 and 2 (0x0101057f and 0x7f0402d7) with STYLEABLE_81. Only position 0
   * differs, holding 0x010104b6 here and 0x01010034 there.
   */
  public static final int[] STYLEABLE_80 = {
      0x010104b6, 0x0101057f, 0x7f0402d7};
  public static final int STYLEABLE_80_INDEX_0 = 0;
  public static final int STYLEABLE_80_INDEX_1 = 1;
  public static final int STYLEABLE_80_INDEX_2 = 2;
  public static final int[] STYLEABLE_81 = {
      0x01010034, 0x0101057f, 0x7f0402d7};
  public static final int STYLEABLE_81_INDEX_0 = 0;
  public static final int STYLEABLE_81_INDEX_1 = 1;
  public static final int STYLEABLE_81_INDEX_2 = 2;
  public static final int[] STYLEABLE_82 = {
      0x7f040109, 0x7f040282};
  /**
   * Five entries, named by constants 0 to 4. Index 2 gives 0x7f04037d, which is also position 8 of
   * STYLEABLE_21.
   */
  public static final int[] STYLEABLE_83 = {
      0x7f0402ea, 0x7f0402ec, 0x7f04037d, 0x7f040454, 0x7f0404de};
  public static final int STYLEABLE_83_INDEX_0 = 0;
  public static final int STYLEABLE_83_INDEX_1 = 1;
  public static final int STYLEABLE_83_INDEX_2 = 2;
  public static final int STYLEABLE_83_INDEX_3 = 3;
  public static final int STYLEABLE_83_INDEX_4 = 4;
  public static final int[] STYLEABLE_84 = {
      0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0};
  public static final int[] STYLEABLE_85 = {
      0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de,
      0x010101df, 0x010101e1, 0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5,
      0x0101026f, 0x7f040015, 0x7f040029, 0x7f04002b, 0x7f04003c, 0x7f040150,
      0x7f040249, 0x7f04024a, 0x7f040387, 0x7f040417, 0x7f0404f2};
  public static final int[] STYLEABLE_86 = {
      0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130,
      0x01010131, 0x7f0403db, 0x7f04044d};
  /**
   * Six consecutive ids, 0x7f04033a to 0x7f04033f, with no index constants.
   */
  public static final int[] STYLEABLE_87 = {
      0x7f04033a, 0x7f04033b, 0x7f04033c, 0x7f04033d, 0x7f04033e, 0x7f04033f};
  public static final int[] STYLEABLE_88 = {
      0x7f04003f, 0x7f040040, 0x7f0401a5, 0x7f040356, 0x7f040358, 0x7f0403a3,
      0x7f0403e0, 0x7f0403e1, 0x7f0403e2, 0x7f040502};
  public static final int[] STYLEABLE_89 = {
      0x7f040389, 0x7f04038c};
  public static final int[] STYLEABLE_90 = {
      0x7f040043, 0x7f040174, 0x7f04028c, 0x7f040340, 0x7f040357, 0x7f04041b};
  public static final int[] STYLEABLE_91 = {
      0x7f040186, 0x7f04028d};
  public static final int[] STYLEABLE_92 = {
      0x7f040485, 0x7f040486, 0x7f040487};
  /**
   * Five entries, each named by the constants 0 to 4 that follow. Index 4 gives 0x7f04040f.
   */
  public static final int[] STYLEABLE_93 = {
      0x01010155, 0x01010159, 0x010101a5, 0x7f0402ed, 0x7f04040f};
  public static final int STYLEABLE_93_INDEX_0 = 0;
  public static final int STYLEABLE_93_INDEX_1 = 1;
  public static final int STYLEABLE_93_INDEX_2 = 2;
  public static final int STYLEABLE_93_INDEX_3 = 3;
  public static final int STYLEABLE_93_INDEX_4 = 4;
  /**
   * Fourteen entries, each named by one of the constants 0 to 13.
   */
  public static final int[] STYLEABLE_94 = {
      0x7f04005a, 0x7f0401bb, 0x7f040263, 0x7f040264, 0x7f040269, 0x7f04026a,
      0x7f04026e, 0x7f04026f, 0x7f040270, 0x7f04027c, 0x7f04027d, 0x7f04027e,
      0x7f040287, 0x7f040330};
  public static final int STYLEABLE_94_INDEX_0 = 0;
  /**
   * Position 1 holds 0x7f0401bb. STYLEABLE_113 keeps that id at 6, reached by
   * STYLEABLE_113_INDEX_6.
   */
  public static final int STYLEABLE_94_INDEX_1 = 1;
  public static final int STYLEABLE_94_INDEX_2 = 2;
  public static final int STYLEABLE_94_INDEX_3 = 3;
  public static final int STYLEABLE_94_INDEX_4 = 4;
  public static final int STYLEABLE_94_INDEX_5 = 5;
  public static final int STYLEABLE_94_INDEX_6 = 6;
  public static final int STYLEABLE_94_INDEX_7 = 7;
  public static final int STYLEABLE_94_INDEX_8 = 8;
  public static final int STYLEABLE_94_INDEX_9 = 9;
  public static final int STYLEABLE_94_INDEX_10 = 10;
  public static final int STYLEABLE_94_INDEX_11 = 11;
  public static final int STYLEABLE_94_INDEX_12 = 12;
  public static final int STYLEABLE_94_INDEX_13 = 13;
  public static final int[] STYLEABLE_95 = {
      0x7f04022f, 0x7f04026c, 0x7f040331, 0x7f040394, 0x7f04039a};
  /**
   * Thirty-five entries with no index constants. It starts with 0x010100b3, like STYLEABLE_2 and
   * STYLEABLE_40.
   */
  public static final int[] STYLEABLE_96 = {
      0x010100b3, 0x010100d4, 0x010100dd, 0x0101011f, 0x7f040077, 0x7f04019d,
      0x7f04019e, 0x7f0401b0, 0x7f0401bb, 0x7f04022f, 0x7f040264, 0x7f040266,
      0x7f040268, 0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f040270, 0x7f040271,
      0x7f040272, 0x7f040273, 0x7f040274, 0x7f040275, 0x7f040276, 0x7f040277,
      0x7f04027b, 0x7f04027e, 0x7f04027f, 0x7f040330, 0x7f04040f, 0x7f040412,
      0x7f04044e, 0x7f04044f, 0x7f040450, 0x7f040451, 0x7f0404f3};
  public static final int[] STYLEABLE_97 = {
      0x7f040106, 0x7f040483};
  public static final int[] STYLEABLE_98 = {
      0x7f040049, 0x7f0401a2, 0x7f0401a3, 0x7f0401a4, 0x7f0402d6, 0x7f040316,
      0x7f04031d, 0x7f04035c, 0x7f040382, 0x7f04038e, 0x7f0403f7, 0x7f040434,
      0x7f040435, 0x7f040436, 0x7f040437, 0x7f040438, 0x7f0404f4, 0x7f0404f5,
      0x7f0404f6};
  public static final int[] STYLEABLE_99 = {
      0x01010176, 0x010102c9, 0x7f040391};
  public static final int[] STYLEABLE_100 = {
      0x7f040442};
  public static final int[] STYLEABLE_101 = {
      0x010100dc, 0x0101031f, 0x7f0402b6, 0x7f040357, 0x7f040518};
  /**
   * One id, 0x7f04030d, named by the constant below. In STYLEABLE_30 the same id needs
   * STYLEABLE_30_INDEX_1.
   */
  public static final int[] STYLEABLE_102 = {
      0x7f04030d};
  public static final int STYLEABLE_102_INDEX_0 = 0;
  public static final int[] STYLEABLE_103 = {
      0x7f040337, 0x7f040510};
  public static final int[] STYLEABLE_104 = {
      0x7f040393, 0x7f040399};
  public static final int[] STYLEABLE_105 = {
      0x010100c4, 0x010100eb, 0x010100f1, 0x7f0401f2, 0x7f0401f3, 0x7f0401f4,
      0x7f0401f5, 0x7f0401f6, 0x7f04028e, 0x7f0403f5, 0x7f04042b, 0x7f04043a};
  public static final int[] STYLEABLE_106 = {
      0x7f04025e};
  /**
   * Single entry, reachable only through index 0, which the following constant names.
   */
  public static final int[] STYLEABLE_107 = {
      0x7f04006d};
  public static final int STYLEABLE_107_INDEX_0 = 0;
  public static final int[] STYLEABLE_108 = {
      0x010100da, 0x0101011f, 0x01010220, 0x01010264, 0x7f04010b, 0x7f040147,
      0x7f040188, 0x7f04022a, 0x7f04024b, 0x7f04028b, 0x7f0403e3, 0x7f0403e4,
      0x7f040401, 0x7f040402, 0x7f040452, 0x7f04045b, 0x7f040519};
  /**
   * Ten entries, named by constants 0 to 9. Index 4 gives 0x7f040166 and index 5 gives 0x7f040168;
   * 0x7f040167 does not appear in this array.
   */
  public static final int[] STYLEABLE_109 = {
      0x7f040162, 0x7f040163, 0x7f040164, 0x7f040165, 0x7f040166, 0x7f040168,
      0x7f040169, 0x7f04016a, 0x7f04016b, 0x7f04016c};
  public static final int STYLEABLE_109_INDEX_0 = 0;
  public static final int STYLEABLE_109_INDEX_1 = 1;
  public static final int STYLEABLE_109_INDEX_2 = 2;
  public static final int STYLEABLE_109_INDEX_3 = 3;
  public static final int STYLEABLE_109_INDEX_4 = 4;
  public static final int STYLEABLE_109_INDEX_5 = 5;
  public static final int STYLEABLE_109_INDEX_6 = 6;
  public static final int STYLEABLE_109_INDEX_7 = 7;
  public static final int STYLEABLE_109_INDEX_8 = 8;
  public static final int STYLEABLE_109_INDEX_9 = 9;
  /**
   * Its first seven ids run from 0x7f040157 to 0x7f04015d without gaps, so position n there holds
   * 0x7f040157 + n.
   */
  public static final int[] STYLEABLE_110 = {
      0x7f040157, 0x7f040158, 0x7f040159, 0x7f04015a, 0x7f04015b, 0x7f04015c,
      0x7f04015d, 0x7f04040f, 0x7f040412, 0x7f04044b, 0x7f04044c};
  public static final int[] STYLEABLE_111 = {
      0x0101000e, 0x01010024, 0x01010146, 0x010102de, 0x010102df, 0x7f04022d,
      0x7f04022e, 0x7f040285, 0x7f040286, 0x7f0404cc, 0x7f0404cd, 0x7f0404ce,
      0x7f0404cf, 0x7f0404d0, 0x7f0404d4, 0x7f0404d5, 0x7f0404d6, 0x7f0404da,
      0x7f0404f8, 0x7f0404f9, 0x7f0404fa, 0x7f0404fc};
  public static final int[] STYLEABLE_112 = {
      0x7f040428, 0x7f040429, 0x7f04042a};
  /**
   * Eight entries, each named by one of the constants 0 to 7. Index 0 gives 0x0101011f, and index
   * 6 gives 0x7f0401bb.
   */
  public static final int[] STYLEABLE_113 = {
      0x0101011f, 0x7f04002a, 0x7f040041, 0x7f040057, 0x7f04005a, 0x7f04005b,
      0x7f0401bb, 0x7f040317};
  public static final int STYLEABLE_113_INDEX_0 = 0;
  public static final int STYLEABLE_113_INDEX_1 = 1;
  public static final int STYLEABLE_113_INDEX_2 = 2;
  public static final int STYLEABLE_113_INDEX_3 = 3;
  public static final int STYLEABLE_113_INDEX_4 = 4;
  public static final int STYLEABLE_113_INDEX_5 = 5;
  public static final int STYLEABLE_113_INDEX_6 = 6;
  public static final int STYLEABLE_113_INDEX_7 = 7;
  public static final int[] STYLEABLE_114 = {
      0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f0403cb};
  /**
   * 0x7f04014e is at position 1 here and at position 0 of STYLEABLE_131.
   */
  public static final int[] STYLEABLE_115 = {
      0x010100d0, 0x7f04014e};
  /**
   * Same contents as STYLEABLE_8 but a distinct array object. The two can be changed apart from
   * each other.
   */
  public static final int[] STYLEABLE_116 = {
      0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};
  public static final int[] STYLEABLE_117 = {
      0x01010199};
  public static final int[] STYLEABLE_118 = {
      0x7f040189};
  public static final int[] STYLEABLE_119 = {
      0x01010124, 0x01010125, 0x01010142, 0x7f04041d, 0x7f040433, 0x7f04045f,
      0x7f040460, 0x7f040464, 0x7f0404d1, 0x7f0404d2, 0x7f0404d3, 0x7f0404f7,
      0x7f0404fe, 0x7f0404ff};
  public static final int[] STYLEABLE_120 = {
      0x7f04050e};
  public static final int[] STYLEABLE_121 = {
      0x01010002, 0x010100f2, 0x0101014f};
  /**
   * Twenty-six ids rising from 0x7f040467. The run skips 0x7f04047d and 0x7f04047f, so position
   * arithmetic from the first id holds only up to position 21. Position 22 holds 0x7f04047e, not
   * 0x7f04047d.
   */
  public static final int[] STYLEABLE_122 = {
      0x7f040467, 0x7f040468, 0x7f040469, 0x7f04046a, 0x7f04046b, 0x7f04046c,
      0x7f04046d, 0x7f04046e, 0x7f04046f, 0x7f040470, 0x7f040471, 0x7f040472,
      0x7f040473, 0x7f040474, 0x7f040475, 0x7f040476, 0x7f040477, 0x7f040478,
      0x7f040479, 0x7f04047a, 0x7f04047b, 0x7f04047c, 0x7f04047e, 0x7f040480,
      0x7f040481, 0x7f040482};
  /**
   * Sixteen entries. Constants name positions 0 to 10 and then only 12 and 14. Positions 11
   * (0x01010585), 13 (0x7f040221) and 15 (0x7f0404bf) are left unnamed.
   */
  public static final int[] STYLEABLE_123 = {
      0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b,
      0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x01010585,
      0x7f040218, 0x7f040221, 0x7f040488, 0x7f0404bf};
  public static final int STYLEABLE_123_INDEX_0 = 0;
  public static final int STYLEABLE_123_INDEX_1 = 1;
  public static final int STYLEABLE_123_INDEX_2 = 2;
  public static final int STYLEABLE_123_INDEX_3 = 3;
  public static final int STYLEABLE_123_INDEX_4 = 4;
  public static final int STYLEABLE_123_INDEX_5 = 5;
  public static final int STYLEABLE_123_INDEX_6 = 6;
  public static final int STYLEABLE_123_INDEX_7 = 7;
  public static final int STYLEABLE_123_INDEX_8 = 8;
  public static final int STYLEABLE_123_INDEX_9 = 9;
  public static final int STYLEABLE_123_INDEX_10 = 10;
  /**
   * The numbering jumps past 11. STYLEABLE_123[12] is 0x7f040218, which STYLEABLE_17 keeps at
   * position 16.
   */
  public static final int STYLEABLE_123_INDEX_12 = 12;
  /**
   * STYLEABLE_123[14] is 0x7f040488. The final position, 15, has no constant.
   */
  public static final int STYLEABLE_123_INDEX_14 = 14;
  public static final int[] STYLEABLE_124 = {
      0x7f0404ba};
  public static final int STYLEABLE_124_INDEX_0 = 0;
  /**
   * Sixty-seven entries, positions 0 to 66. Constants follow for every position except 57 and 58,
   * which hold 0x7f04040f and 0x7f040412.
   */
  public static final int[] STYLEABLE_125 = {
      0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150, 0x01010157,
      0x0101015a, 0x7f04007b, 0x7f04007c, 0x7f04007d, 0x7f04007e, 0x7f04007f,
      0x7f040080, 0x7f040081, 0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085,
      0x7f04016d, 0x7f04016e, 0x7f04016f, 0x7f040170, 0x7f040171, 0x7f040172,
      0x7f0401c3, 0x7f0401c4, 0x7f0401c5, 0x7f0401c6, 0x7f0401c7, 0x7f0401c8,
      0x7f0401cf, 0x7f0401d0, 0x7f0401d1, 0x7f0401d2, 0x7f0401d3, 0x7f0401d4,
      0x7f0401d5, 0x7f0401d9, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234,
      0x7f040239, 0x7f04023a, 0x7f04023b, 0x7f04023c, 0x7f04039e, 0x7f04039f,
      0x7f0403a0, 0x7f0403a1, 0x7f0403a2, 0x7f0403bf, 0x7f0403c0, 0x7f0403c1,
      0x7f0403d8, 0x7f0403d9, 0x7f0403da, 0x7f04040f, 0x7f040412, 0x7f04043d,
      0x7f04043e, 0x7f04043f, 0x7f040440, 0x7f040441, 0x7f040458, 0x7f040459,
      0x7f04045a};
  /**
   * STYLEABLE_125[0] is 0x0101000e, the same id that opens STYLEABLE_46, STYLEABLE_84 and
   * STYLEABLE_111.
   */
  public static final int STYLEABLE_125_INDEX_0 = 0;
  public static final int STYLEABLE_125_INDEX_1 = 1;
  public static final int STYLEABLE_125_INDEX_2 = 2;
  public static final int STYLEABLE_125_INDEX_3 = 3;
  public static final int STYLEABLE_125_INDEX_4 = 4;
  public static final int STYLEABLE_125_INDEX_5 = 5;
  public static final int STYLEABLE_125_INDEX_6 = 6;
  public static final int STYLEABLE_125_INDEX_7 = 7;
  public static final int STYLEABLE_125_INDEX_8 = 8;
  public static final int STYLEABLE_125_INDEX_9 = 9;
  public static final int STYLEABLE_125_INDEX_10 = 10;
  public static final int STYLEABLE_125_INDEX_11 = 11;
  public static final int STYLEABLE_125_INDEX_12 = 12;
  public static final int STYLEABLE_125_INDEX_13 = 13;
  public static final int STYLEABLE_125_INDEX_14 = 14;
  public static final int STYLEABLE_125_INDEX_15 = 15;
  public static final int STYLEABLE_125_INDEX_16 = 16;
  public static final int STYLEABLE_125_INDEX_17 = 17;
  public static final int STYLEABLE_125_INDEX_18 = 18;
  public static final int STYLEABLE_125_INDEX_19 = 19;
  public static final int STYLEABLE_125_INDEX_20 = 20;
  public static final int STYLEABLE_125_INDEX_21 = 21;
  public static final int STYLEABLE_125_INDEX_22 = 22;
  public static final int STYLEABLE_125_INDEX_23 = 23;
  public static final int STYLEABLE_125_INDEX_24 = 24;
  public static final int STYLEABLE_125_INDEX_25 = 25;
  public static final int STYLEABLE_125_INDEX_26 = 26;
  public static final int STYLEABLE_125_INDEX_27 = 27;
  public static final int STYLEABLE_125_INDEX_28 = 28;
  public static final int STYLEABLE_125_INDEX_29 = 29;
  public static final int STYLEABLE_125_INDEX_30 = 30;
  public static final int STYLEABLE_125_INDEX_31 = 31;
  public static final int STYLEABLE_125_INDEX_32 = 32;
  public static final int STYLEABLE_125_INDEX_33 = 33;
  public static final int STYLEABLE_125_INDEX_34 = 34;
  public static final int STYLEABLE_125_INDEX_35 = 35;
  public static final int STYLEABLE_125_INDEX_36 = 36;
  public static final int STYLEABLE_125_INDEX_37 = 37;
  public static final int STYLEABLE_125_INDEX_38 = 38;
  public static final int STYLEABLE_125_INDEX_39 = 39;
  public static final int STYLEABLE_125_INDEX_40 = 40;
  public static final int STYLEABLE_125_INDEX_41 = 41;
  public static final int STYLEABLE_125_INDEX_42 = 42;
  public static final int STYLEABLE_125_INDEX_43 = 43;
  public static final int STYLEABLE_125_INDEX_44 = 44;
  public static final int STYLEABLE_125_INDEX_45 = 45;
  public static final int STYLEABLE_125_INDEX_46 = 46;
  public static final int STYLEABLE_125_INDEX_47 = 47;
  public static final int STYLEABLE_125_INDEX_48 = 48;
  public static final int STYLEABLE_125_INDEX_49 = 49;
  public static final int STYLEABLE_125_INDEX_50 = 50;
  public static final int STYLEABLE_125_INDEX_51 = 51;
  public static final int STYLEABLE_125_INDEX_52 = 52;
  public static final int STYLEABLE_125_INDEX_53 = 53;
  public static final int STYLEABLE_125_INDEX_54 = 54;
  public static final int STYLEABLE_125_INDEX_55 = 55;
  public static final int STYLEABLE_125_INDEX_56 = 56;
  /**
   * This constant follows STYLEABLE_125_INDEX_56 directly. STYLEABLE_125[59] is 0x7f04043d.
   */
  public static final int STYLEABLE_125_INDEX_59 = 59;
  public static final int STYLEABLE_125_INDEX_60 = 60;
  public static final int STYLEABLE_125_INDEX_61 = 61;
  public static final int STYLEABLE_125_INDEX_62 = 62;
  public static final int STYLEABLE_125_INDEX_63 = 63;
  public static final int STYLEABLE_125_INDEX_64 = 64;
  public static final int STYLEABLE_125_INDEX_65 = 65;
  /**
   * Position 66, the last slot, holds 0x7f04045a.
   */
  public static final int STYLEABLE_125_INDEX_66 = 66;
  /**
   * Three entries, named by constants 0 to 2. Index 0 gives 0x01010034.
   */
  public static final int[] STYLEABLE_126 = {
      0x01010034, 0x7f0401c9, 0x7f0401ca};
  public static final int STYLEABLE_126_INDEX_0 = 0;
  public static final int STYLEABLE_126_INDEX_1 = 1;
  public static final int STYLEABLE_126_INDEX_2 = 2;
  /**
   * Thirty entries with no index constants. The ids 0x7f040151 to 0x7f040156 sit at positions 5 to
   * 10 here and at 3 to 8 in STYLEABLE_1.
   */
  public static final int[] STYLEABLE_127 = {
      0x010100af, 0x01010140, 0x7f04008d, 0x7f040113, 0x7f040114, 0x7f040151,
      0x7f040152, 0x7f040153, 0x7f040154, 0x7f040155, 0x7f040156, 0x7f0402e9,
      0x7f0402eb, 0x7f040318, 0x7f040330, 0x7f04037b, 0x7f04037c, 0x7f0403cb,
      0x7f040453, 0x7f040455, 0x7f040456, 0x7f0404dd, 0x7f0404e1, 0x7f0404e2,
      0x7f0404e3, 0x7f0404e4, 0x7f0404e5, 0x7f0404e6, 0x7f0404e8, 0x7f0404e9};
  public static final int[] STYLEABLE_128 = {
      0x01010034, 0x01010098, 0x010100d5, 0x010100f6, 0x0101013f, 0x01010140,
      0x0101014f, 0x7f04005a};
  public static final int[] STYLEABLE_129 = {
      0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325,
      0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f040500};
  public static final int[] STYLEABLE_130 = {
      0x010100d0, 0x7f040050, 0x7f04014a, 0x7f04014b, 0x7f0401b5, 0x7f04028d,
      0x7f040354, 0x7f0403a3, 0x7f04043b, 0x7f040501, 0x7f040503};
  public static final int[] STYLEABLE_131 = {
      0x7f04014e, 0x7f0403f0, 0x7f0403f1, 0x7f0403f2, 0x7f0403f3};
  public static final int[] STYLEABLE_132 = {
      0x01010000, 0x010100da, 0x7f040395, 0x7f040398, 0x7f0404c9};
  /**
   * Holds 0x010100d4, 0x7f04005a and 0x7f04005b at positions 0 to 2. STYLEABLE_71 holds the same
   * three ids at positions 0, 6 and 7.
   */
  public static final int[] STYLEABLE_133 = {
      0x010100d4, 0x7f04005a, 0x7f04005b};
  public static final int[] STYLEABLE_134 = {
      0x010100c4};
  /**
   * Last array in the class, with no index constants. 0x010100f2 is at position 1 here, as in
   * STYLEABLE_121.
   */
  public static final int[] STYLEABLE_135 = {
      0x010100d0, 0x010100f2, 0x010100f3};
}
