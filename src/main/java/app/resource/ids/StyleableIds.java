/*
 * Stores constant int arrays next to int constants that give positions inside those arrays, so
 * code reading an array can pick an entry through a named constant. Each index constant equals the
 * position of one entry in the array whose name it repeats, and it holds only for that array; one
 * value can sit at different positions in different arrays. The class has only static final fields
 * and no methods, so nothing is computed after class initialisation. Every array keeps its values
 * in ascending order, and not every position has a named index.
 */
package app.resource.ids;

/** Attribute arrays, each followed by the indices of its attributes within that array. */
public final class StyleableIds
{
    /**
     * Two entries, so 0 and 1 are the only valid positions, and the two constants below name both.
     * As with every array here, final fixes only the reference: elements can still be written, and
     * such a write would be seen by every reader of the array.
     */
    public static final int[] STYLEABLE_FIRST = new int[]{2130903532, 2130903533};
    public static final int STYLEABLE_FIRST_INDEX_0 = 0;
    public static final int STYLEABLE_FIRST_INDEX_1 = 1;

    /**
     * Twelve entries, in ascending order. A value inserted in the middle would shift every later
     * entry one place, so each index constant past that point would need raising by one to keep
     * naming the same value.
     */
    public static final int[] STYLEABLE_SECOND = new int[]{2130903109, 2130903344, 2130903443, 2130903446, 2130903448,
            2130903449, 2130903452, 2130903464, 2130903465, 2130903466, 2130903470, 2130903583};
    /**
     * Each constant in this run equals its own suffix, from 0 to 11, so together they name every
     * position of the array above.
     */
    public static final int STYLEABLE_SECOND_INDEX_0 = 0;
    public static final int STYLEABLE_SECOND_INDEX_1 = 1;
    public static final int STYLEABLE_SECOND_INDEX_2 = 2;
    public static final int STYLEABLE_SECOND_INDEX_3 = 3;
    public static final int STYLEABLE_SECOND_INDEX_4 = 4;
    public static final int STYLEABLE_SECOND_INDEX_5 = 5;
    public static final int STYLEABLE_SECOND_INDEX_6 = 6;
    public static final int STYLEABLE_SECOND_INDEX_7 = 7;
    public static final int STYLEABLE_SECOND_INDEX_8 = 8;
    public static final int STYLEABLE_SECOND_INDEX_9 = 9;
    public static final int STYLEABLE_SECOND_INDEX_10 = 10;
    public static final int STYLEABLE_SECOND_INDEX_11 = 11;

    /**
     * The value 2130903109 sits at position 1 here but at position 0 in STYLEABLE_SECOND. An index
     * constant only locates an entry in its own array; used with another array it reads a
     * different value or runs past the end.
     */
    public static final int[] STYLEABLE_THIRD = new int[]{16843840, 2130903109, 2130903119, 2130903120, 2130903121,
            2130903122, 2130903123, 2130903125, 2130903126, 2130903127, 2130903651, 2130903654};
    /**
     * Positions 0 to 10 are named; the twelfth entry, 2130903654 at position 11, has no constant
     * of its own.
     */
    public static final int STYLEABLE_THIRD_INDEX_0 = 0;
    public static final int STYLEABLE_THIRD_INDEX_1 = 1;
    public static final int STYLEABLE_THIRD_INDEX_2 = 2;
    public static final int STYLEABLE_THIRD_INDEX_3 = 3;
    public static final int STYLEABLE_THIRD_INDEX_4 = 4;
    public static final int STYLEABLE_THIRD_INDEX_5 = 5;
    public static final int STYLEABLE_THIRD_INDEX_6 = 6;
    public static final int STYLEABLE_THIRD_INDEX_7 = 7;
    public static final int STYLEABLE_THIRD_INDEX_8 = 8;
    public static final int STYLEABLE_THIRD_INDEX_9 = 9;
    public static final int STYLEABLE_THIRD_INDEX_10 = 10;

    /**
     * Thirteen entries, positions 0 to 12; the two smaller values come first.
     */
    public static final int[] STYLEABLE_FOURTH = new int[]{16843071, 16843072, 2130903179, 2130903180, 2130903181,
            2130903183, 2130903184, 2130903185, 2130903272, 2130903273, 2130903274, 2130903275, 2130903276};
    /**
     * Only position 3, the value 2130903180, has a named index; the other twelve entries can be
     * reached only by a literal position.
     */
    public static final int STYLEABLE_FOURTH_INDEX_3 = 3;

    /**
     * Forty entries, positions 0 to 39, with the six smaller values at positions 0 to 5.
     */
    public static final int[] STYLEABLE_FIFTH = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130903191, 2130903192, 2130903194, 2130903196, 2130903197, 2130903198, 2130903200, 2130903201,
            2130903202, 2130903203, 2130903204, 2130903205, 2130903206, 2130903211, 2130903212, 2130903213,
            2130903215, 2130903226, 2130903227, 2130903228, 2130903229, 2130903230, 2130903231, 2130903232,
            2130903356, 2130903414, 2130903426, 2130903430, 2130903639, 2130903651, 2130903654, 2130903658,
            2130903772, 2130903778};
    /**
     * This run names every position from 0 to 39 except 36.
     */
    public static final int STYLEABLE_FIFTH_INDEX_0 = 0;
    public static final int STYLEABLE_FIFTH_INDEX_1 = 1;
    public static final int STYLEABLE_FIFTH_INDEX_2 = 2;
    public static final int STYLEABLE_FIFTH_INDEX_3 = 3;
    public static final int STYLEABLE_FIFTH_INDEX_4 = 4;
    public static final int STYLEABLE_FIFTH_INDEX_5 = 5;
    public static final int STYLEABLE_FIFTH_INDEX_6 = 6;
    public static final int STYLEABLE_FIFTH_INDEX_7 = 7;
    public static final int STYLEABLE_FIFTH_INDEX_8 = 8;
    public static final int STYLEABLE_FIFTH_INDEX_9 = 9;
    public static final int STYLEABLE_FIFTH_INDEX_10 = 10;
    public static final int STYLEABLE_FIFTH_INDEX_11 = 11;
    public static final int STYLEABLE_FIFTH_INDEX_12 = 12;
    public static final int STYLEABLE_FIFTH_INDEX_13 = 13;
    public static final int STYLEABLE_FIFTH_INDEX_14 = 14;
    public static final int STYLEABLE_FIFTH_INDEX_15 = 15;
    public static final int STYLEABLE_FIFTH_INDEX_16 = 16;
    public static final int STYLEABLE_FIFTH_INDEX_17 = 17;
    public static final int STYLEABLE_FIFTH_INDEX_18 = 18;
    public static final int STYLEABLE_FIFTH_INDEX_19 = 19;
    public static final int STYLEABLE_FIFTH_INDEX_20 = 20;
    public static final int STYLEABLE_FIFTH_INDEX_21 = 21;
    public static final int STYLEABLE_FIFTH_INDEX_22 = 22;
    public static final int STYLEABLE_FIFTH_INDEX_23 = 23;
    public static final int STYLEABLE_FIFTH_INDEX_24 = 24;
    public static final int STYLEABLE_FIFTH_INDEX_25 = 25;
    public static final int STYLEABLE_FIFTH_INDEX_26 = 26;
    public static final int STYLEABLE_FIFTH_INDEX_27 = 27;
    public static final int STYLEABLE_FIFTH_INDEX_28 = 28;
    public static final int STYLEABLE_FIFTH_INDEX_29 = 29;
    public static final int STYLEABLE_FIFTH_INDEX_30 = 30;
    public static final int STYLEABLE_FIFTH_INDEX_31 = 31;
    public static final int STYLEABLE_FIFTH_INDEX_32 = 32;
    public static final int STYLEABLE_FIFTH_INDEX_33 = 33;
    public static final int STYLEABLE_FIFTH_INDEX_34 = 34;
    public static final int STYLEABLE_FIFTH_INDEX_35 = 35;
    /**
     * Position 36, the value 2130903654, has no named index, so this constant jumps to 37, the
     * value 2130903658.
     */
    public static final int STYLEABLE_FIFTH_INDEX_37 = 37;
    public static final int STYLEABLE_FIFTH_INDEX_38 = 38;
    public static final int STYLEABLE_FIFTH_INDEX_39 = 39;

    /**
     * Seven entries, each named by the constants that follow, 0 through 6.
     */
    public static final int[] STYLEABLE_SIXTH = new int[]{2130903190, 2130903207, 2130903208, 2130903209, 2130903650,
            2130903676, 2130903677};
    public static final int STYLEABLE_SIXTH_INDEX_0 = 0;
    public static final int STYLEABLE_SIXTH_INDEX_1 = 1;
    public static final int STYLEABLE_SIXTH_INDEX_2 = 2;
    public static final int STYLEABLE_SIXTH_INDEX_3 = 3;
    public static final int STYLEABLE_SIXTH_INDEX_4 = 4;
    public static final int STYLEABLE_SIXTH_INDEX_5 = 5;
    public static final int STYLEABLE_SIXTH_INDEX_6 = 6;

    /**
     * STYLEABLE_EIGHTH below holds only this array's first value, so 2130903117 sits at position 0
     * in both arrays, while only this one also has a position 1.
     */
    public static final int[] STYLEABLE_SEVENTH = new int[]{2130903117, 2130903118};
    public static final int STYLEABLE_SEVENTH_INDEX_0 = 0;
    public static final int STYLEABLE_SEVENTH_INDEX_1 = 1;

    /**
     * A one-entry array: 0 is its only valid position, and reading any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_EIGHTH = new int[]{2130903117};
    public static final int STYLEABLE_EIGHTH_INDEX_0 = 0;

    public static final int[] STYLEABLE_NINTH = new int[]{2130903460, 2130903537};
    public static final int STYLEABLE_NINTH_INDEX_0 = 0;
    public static final int STYLEABLE_NINTH_INDEX_1 = 1;

    /**
     * Three entries; the two smaller values come first, so index 2 names the largest, 2130903401.
     */
    public static final int[] STYLEABLE_TENTH = new int[]{16843017, 16843264, 2130903401};
    public static final int STYLEABLE_TENTH_INDEX_0 = 0;
    public static final int STYLEABLE_TENTH_INDEX_1 = 1;
    public static final int STYLEABLE_TENTH_INDEX_2 = 2;

    /**
     * Twenty entries, positions 0 to 19, five smaller values first.
     */
    public static final int[] STYLEABLE_ELEVENTH = new int[]{16843191, 16843192, 16843193, 16843194, 16843237,
            2130903109, 2130903110, 2130903285, 2130903344, 2130903425, 2130903427, 2130903428, 2130903429,
            2130903431, 2130903432, 2130903639, 2130903651, 2130903654, 2130903703, 2130903704};
    /**
     * Positions 0 to 15 and 18 to 19 are named; positions 16 and 17, holding 2130903651 and
     * 2130903654, have no constant.
     */
    public static final int STYLEABLE_ELEVENTH_INDEX_0 = 0;
    public static final int STYLEABLE_ELEVENTH_INDEX_1 = 1;
    public static final int STYLEABLE_ELEVENTH_INDEX_2 = 2;
    public static final int STYLEABLE_ELEVENTH_INDEX_3 = 3;
    public static final int STYLEABLE_ELEVENTH_INDEX_4 = 4;
    public static final int STYLEABLE_ELEVENTH_INDEX_5 = 5;
    public static final int STYLEABLE_ELEVENTH_INDEX_6 = 6;
    public static final int STYLEABLE_ELEVENTH_INDEX_7 = 7;
    public static final int STYLEABLE_ELEVENTH_INDEX_8 = 8;
    public static final int STYLEABLE_ELEVENTH_INDEX_9 = 9;
    public static final int STYLEABLE_ELEVENTH_INDEX_10 = 10;
    public static final int STYLEABLE_ELEVENTH_INDEX_11 = 11;
    public static final int STYLEABLE_ELEVENTH_INDEX_12 = 12;
    public static final int STYLEABLE_ELEVENTH_INDEX_13 = 13;
    public static final int STYLEABLE_ELEVENTH_INDEX_14 = 14;
    public static final int STYLEABLE_ELEVENTH_INDEX_15 = 15;
    public static final int STYLEABLE_ELEVENTH_INDEX_18 = 18;
    public static final int STYLEABLE_ELEVENTH_INDEX_19 = 19;

    /**
     * Nine entries, positions 0 to 8.
     */
    public static final int[] STYLEABLE_TWELFTH = new int[]{16843277, 2130903298, 2130903299, 2130903300, 2130903301,
            2130903630, 2130903842, 2130903843, 2130903844};
    /**
     * Position 0, the value 16843277, is the one entry without a named index, so naming starts at
     * 1.
     */
    public static final int STYLEABLE_TWELFTH_INDEX_1 = 1;
    public static final int STYLEABLE_TWELFTH_INDEX_2 = 2;
    public static final int STYLEABLE_TWELFTH_INDEX_3 = 3;
    public static final int STYLEABLE_TWELFTH_INDEX_4 = 4;
    public static final int STYLEABLE_TWELFTH_INDEX_5 = 5;
    public static final int STYLEABLE_TWELFTH_INDEX_6 = 6;
    public static final int STYLEABLE_TWELFTH_INDEX_7 = 7;
    public static final int STYLEABLE_TWELFTH_INDEX_8 = 8;

    /**
     * The first four values match the first four of STYLEABLE_ELEVENTH and sit at positions 0 to 3
     * in both arrays, so for these alone the index numbers agree across the two.
     */
    public static final int[] STYLEABLE_THIRTEENTH = new int[]{16843191, 16843192, 16843193, 16843194, 2130903444,
            2130903453, 2130903454, 2130903461, 2130903462, 2130903466};
    public static final int STYLEABLE_THIRTEENTH_INDEX_0 = 0;
    public static final int STYLEABLE_THIRTEENTH_INDEX_1 = 1;
    public static final int STYLEABLE_THIRTEENTH_INDEX_2 = 2;
    public static final int STYLEABLE_THIRTEENTH_INDEX_3 = 3;
    public static final int STYLEABLE_THIRTEENTH_INDEX_4 = 4;
    public static final int STYLEABLE_THIRTEENTH_INDEX_5 = 5;
    public static final int STYLEABLE_THIRTEENTH_INDEX_6 = 6;
    public static final int STYLEABLE_THIRTEENTH_INDEX_7 = 7;
    public static final int STYLEABLE_THIRTEENTH_INDEX_8 = 8;
    public static final int STYLEABLE_THIRTEENTH_INDEX_9 = 9;

    /**
     * Ten entries, positions 0 to 9.
     */
    public static final int[] STYLEABLE_FOURTEENTH = new int[]{16843237, 2130903182, 2130903191, 2130903193, 2130903639,
            2130903651, 2130903654, 2130903697, 2130903703, 2130903704};
    public static final int STYLEABLE_FOURTEENTH_INDEX_0 = 0;
    public static final int STYLEABLE_FOURTEENTH_INDEX_1 = 1;
    public static final int STYLEABLE_FOURTEENTH_INDEX_2 = 2;
    public static final int STYLEABLE_FOURTEENTH_INDEX_3 = 3;
    public static final int STYLEABLE_FOURTEENTH_INDEX_4 = 4;
    /**
     * Positions 5, 6 and 7 have no constants, so after index 4 the next named position is 8, the
     * value 2130903703.
     */
    public static final int STYLEABLE_FOURTEENTH_INDEX_8 = 8;
    public static final int STYLEABLE_FOURTEENTH_INDEX_9 = 9;

    /**
     * STYLEABLE_SIXTEENTH holds only this array's second value, so 2130903826 is at position 1
     * here and at position 0 there.
     */
    public static final int[] STYLEABLE_FIFTEENTH = new int[]{2130903158, 2130903826};
    public static final int STYLEABLE_FIFTEENTH_INDEX_0 = 0;
    public static final int STYLEABLE_FIFTEENTH_INDEX_1 = 1;

    public static final int[] STYLEABLE_SIXTEENTH = new int[]{2130903826};
    public static final int STYLEABLE_SIXTEENTH_INDEX_0 = 0;

    /**
     * These two values also appear in STYLEABLE_THIRD, FIFTH, ELEVENTH, FOURTEENTH and
     * TWENTY_SEVENTH, at positions 10 and 11, 35 and 36, 16 and 17, 5 and 6, and 52 and 53; only
     * this array names both of them with index constants.
     */
    public static final int[] STYLEABLE_SEVENTEENTH = new int[]{2130903651, 2130903654};
    public static final int STYLEABLE_SEVENTEENTH_INDEX_0 = 0;
    public static final int STYLEABLE_SEVENTEENTH_INDEX_1 = 1;

    /**
     * STYLEABLE_NINETEENTH repeats these two values after one extra leading value, so each sits
     * one position later there: 16844159 at 1 and 2130903536 at 2.
     */
    public static final int[] STYLEABLE_EIGHTEENTH = new int[]{16844159, 2130903536};
    public static final int STYLEABLE_EIGHTEENTH_INDEX_0 = 0;
    public static final int STYLEABLE_EIGHTEENTH_INDEX_1 = 1;

    /**
     * Three entries; its first value 16842804 is also the first entry of STYLEABLE_FIFTH and
     * STYLEABLE_TWENTY_EIGHTH.
     */
    public static final int[] STYLEABLE_NINETEENTH = new int[]{16842804, 16844159, 2130903536};
    public static final int STYLEABLE_NINETEENTH_INDEX_0 = 0;
    public static final int STYLEABLE_NINETEENTH_INDEX_1 = 1;
    public static final int STYLEABLE_NINETEENTH_INDEX_2 = 2;

    /**
     * Twenty-one entries, positions 0 to 20, each named by the constants that follow.
     */
    public static final int[] STYLEABLE_TWENTIETH = new int[]{16842964, 16842973, 16843039, 2130903344, 2130903408,
            2130903443, 2130903445, 2130903447, 2130903448, 2130903449, 2130903450, 2130903453, 2130903454,
            2130903455, 2130903456, 2130903457, 2130903458, 2130903459, 2130903463, 2130903466, 2130903583};
    public static final int STYLEABLE_TWENTIETH_INDEX_0 = 0;
    public static final int STYLEABLE_TWENTIETH_INDEX_1 = 1;
    public static final int STYLEABLE_TWENTIETH_INDEX_2 = 2;
    public static final int STYLEABLE_TWENTIETH_INDEX_3 = 3;
    public static final int STYLEABLE_TWENTIETH_INDEX_4 = 4;
    public static final int STYLEABLE_TWENTIETH_INDEX_5 = 5;
    public static final int STYLEABLE_TWENTIETH_INDEX_6 = 6;
    public static final int STYLEABLE_TWENTIETH_INDEX_7 = 7;
    public static final int STYLEABLE_TWENTIETH_INDEX_8 = 8;
    public static final int STYLEABLE_TWENTIETH_INDEX_9 = 9;
    public static final int STYLEABLE_TWENTIETH_INDEX_10 = 10;
    public static final int STYLEABLE_TWENTIETH_INDEX_11 = 11;
    public static final int STYLEABLE_TWENTIETH_INDEX_12 = 12;
    public static final int STYLEABLE_TWENTIETH_INDEX_13 = 13;
    public static final int STYLEABLE_TWENTIETH_INDEX_14 = 14;
    public static final int STYLEABLE_TWENTIETH_INDEX_15 = 15;
    public static final int STYLEABLE_TWENTIETH_INDEX_16 = 16;
    public static final int STYLEABLE_TWENTIETH_INDEX_17 = 17;
    public static final int STYLEABLE_TWENTIETH_INDEX_18 = 18;
    public static final int STYLEABLE_TWENTIETH_INDEX_19 = 19;
    public static final int STYLEABLE_TWENTIETH_INDEX_20 = 20;

    public static final int[] STYLEABLE_TWENTY_FIRST = new int[]{2130903439};
    public static final int STYLEABLE_TWENTY_FIRST_INDEX_0 = 0;

    public static final int[] STYLEABLE_TWENTY_SECOND = new int[]{2130903124};
    public static final int STYLEABLE_TWENTY_SECOND_INDEX_0 = 0;

    /**
     * Ten entries. The value 2130903285 does not occur, yet positions stay contiguous, so index 5
     * names 2130903286; an index cannot be worked out from the size of a value.
     */
    public static final int[] STYLEABLE_TWENTY_THIRD = new int[]{2130903280, 2130903281, 2130903282, 2130903283,
            2130903284, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290};
    public static final int STYLEABLE_TWENTY_THIRD_INDEX_0 = 0;
    public static final int STYLEABLE_TWENTY_THIRD_INDEX_1 = 1;
    public static final int STYLEABLE_TWENTY_THIRD_INDEX_2 = 2;
    public static final int STYLEABLE_TWENTY_THIRD_INDEX_3 = 3;
    public static final int STYLEABLE_TWENTY_THIRD_INDEX_4 = 4;
    public static final int STYLEABLE_TWENTY_THIRD_INDEX_5 = 5;
    public static final int STYLEABLE_TWENTY_THIRD_INDEX_6 = 6;
    public static final int STYLEABLE_TWENTY_THIRD_INDEX_7 = 7;
    public static final int STYLEABLE_TWENTY_THIRD_INDEX_8 = 8;
    public static final int STYLEABLE_TWENTY_THIRD_INDEX_9 = 9;

    /**
     * Eight entries, positions 0 to 7, all named.
     */
    public static final int[] STYLEABLE_TWENTY_FOURTH = new int[]{16843039, 2130903075, 2130903090, 2130903106,
            2130903109, 2130903110, 2130903344, 2130903577};
    public static final int STYLEABLE_TWENTY_FOURTH_INDEX_0 = 0;
    public static final int STYLEABLE_TWENTY_FOURTH_INDEX_1 = 1;
    public static final int STYLEABLE_TWENTY_FOURTH_INDEX_2 = 2;
    public static final int STYLEABLE_TWENTY_FOURTH_INDEX_3 = 3;
    public static final int STYLEABLE_TWENTY_FOURTH_INDEX_4 = 4;
    public static final int STYLEABLE_TWENTY_FOURTH_INDEX_5 = 5;
    public static final int STYLEABLE_TWENTY_FOURTH_INDEX_6 = 6;
    public static final int STYLEABLE_TWENTY_FOURTH_INDEX_7 = 7;

    /**
     * Sixteen entries, positions 0 to 15, with twelve smaller values at positions 0 to 11.
     */
    public static final int[] STYLEABLE_TWENTY_FIFTH = new int[]{16842901, 16842902, 16842903, 16842904, 16842906,
            16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903390, 2130903399,
            2130903746, 2130903776};
    /**
     * The constants name 0 to 10, 12 and 14; positions 11, 13 and 15 have none.
     */
    public static final int STYLEABLE_TWENTY_FIFTH_INDEX_0 = 0;
    public static final int STYLEABLE_TWENTY_FIFTH_INDEX_1 = 1;
    public static final int STYLEABLE_TWENTY_FIFTH_INDEX_2 = 2;
    public static final int STYLEABLE_TWENTY_FIFTH_INDEX_3 = 3;
    public static final int STYLEABLE_TWENTY_FIFTH_INDEX_4 = 4;
    public static final int STYLEABLE_TWENTY_FIFTH_INDEX_5 = 5;
    public static final int STYLEABLE_TWENTY_FIFTH_INDEX_6 = 6;
    public static final int STYLEABLE_TWENTY_FIFTH_INDEX_7 = 7;
    public static final int STYLEABLE_TWENTY_FIFTH_INDEX_8 = 8;
    public static final int STYLEABLE_TWENTY_FIFTH_INDEX_9 = 9;
    public static final int STYLEABLE_TWENTY_FIFTH_INDEX_10 = 10;
    public static final int STYLEABLE_TWENTY_FIFTH_INDEX_12 = 12;
    public static final int STYLEABLE_TWENTY_FIFTH_INDEX_14 = 14;

    public static final int[] STYLEABLE_TWENTY_SIXTH = new int[]{2130903773};
    public static final int STYLEABLE_TWENTY_SIXTH_INDEX_0 = 0;

    /**
     * Sixty-two entries, positions 0 to 61, the longest array in the class.
     */
    public static final int[] STYLEABLE_TWENTY_SEVENTH = new int[]{16842766, 16842906, 16843088, 2130903135,
            2130903136, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143,
            2130903144, 2130903145, 2130903291, 2130903292, 2130903293, 2130903294, 2130903295, 2130903296,
            2130903348, 2130903349, 2130903350, 2130903351, 2130903352, 2130903353, 2130903357, 2130903358,
            2130903359, 2130903360, 2130903361, 2130903362, 2130903363, 2130903410, 2130903411, 2130903412,
            2130903413, 2130903417, 2130903418, 2130903419, 2130903420, 2130903608, 2130903609, 2130903610,
            2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903620, 2130903621, 2130903622,
            2130903651, 2130903654, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903712,
            2130903713, 2130903714};
    /**
     * Every position from 0 to 61 is named except 52 and 53, which hold 2130903651 and 2130903654.
     */
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_0 = 0;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_1 = 1;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_2 = 2;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_3 = 3;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_4 = 4;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_5 = 5;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_6 = 6;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_7 = 7;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_8 = 8;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_9 = 9;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_10 = 10;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_11 = 11;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_12 = 12;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_13 = 13;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_14 = 14;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_15 = 15;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_16 = 16;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_17 = 17;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_18 = 18;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_19 = 19;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_20 = 20;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_21 = 21;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_22 = 22;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_23 = 23;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_24 = 24;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_25 = 25;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_26 = 26;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_27 = 27;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_28 = 28;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_29 = 29;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_30 = 30;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_31 = 31;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_32 = 32;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_33 = 33;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_34 = 34;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_35 = 35;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_36 = 36;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_37 = 37;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_38 = 38;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_39 = 39;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_40 = 40;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_41 = 41;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_42 = 42;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_43 = 43;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_44 = 44;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_45 = 45;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_46 = 46;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_47 = 47;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_48 = 48;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_49 = 49;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_50 = 50;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_51 = 51;
    /**
     * Naming resumes at 54, the value 2130903689, after the two unnamed positions.
     */
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_54 = 54;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_55 = 55;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_56 = 56;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_57 = 57;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_58 = 58;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_59 = 59;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_60 = 60;
    public static final int STYLEABLE_TWENTY_SEVENTH_INDEX_61 = 61;

    /**
     * Three entries, positions 0 to 2, all named; 16842804 comes first, as it does in
     * STYLEABLE_FIFTH and STYLEABLE_NINETEENTH.
     */
    public static final int[] STYLEABLE_TWENTY_EIGHTH = new int[]{16842804, 2130903354, 2130903355};
    public static final int STYLEABLE_TWENTY_EIGHTH_INDEX_0 = 0;
    public static final int STYLEABLE_TWENTY_EIGHTH_INDEX_1 = 1;
    public static final int STYLEABLE_TWENTY_EIGHTH_INDEX_2 = 2;
}
