/*
 * Holds a fixed table of integer id arrays as public static final fields and contains no methods,
 * so other code reads each array directly through its field name. Nothing here computes, sorts or
 * validates the values. Each non-empty array lists its values in strictly ascending order, with no
 * value repeated inside one array. Many values recur across several arrays at different positions.
 * The field references are final but the elements are not, so a write such as attrSet1[0] = x
 * changes what every reader of that field sees.
 */
package app.ui.attrs;

// 뷰 스타일 속성(attr) id 배열을 모아놓은 상수 클래스
public final class AttrIds {

    /**
     * A reader that takes a value by position depends on this order: attrSet1[1] yields
     * 2130969202, but inserting a value between the two would shift it to index 2, and any index
     * used elsewhere would then point at a different value.
     */
    public static final int[] attrSet1 = {
            2130969196,
            2130969202
    };

    /**
     * An empty initializer produces a length-0 array, so a loop over it runs zero times and
     * attrSet2[0] throws ArrayIndexOutOfBoundsException. Each initializer creates its own array
     * object, so two empty fields compare unequal with == even though Arrays.equals returns true
     * for them.
     */
    public static final int[] attrSet2 = {
    };

    /**
     * 16842931 is also index 0 of attrSet50 and attrSet82, so the same value is reachable through
     * three fields.
     */
    public static final int[] attrSet3 = {
            16842931
    };

    /**
     * 16843071 is also index 9 of attrSet46.
     */
    public static final int[] attrSet4 = {
            16843071
    };

    public static final int[] attrSet5 = {
    };

    /**
     * The gaps between these six values are uneven, so an index cannot be computed from a value; a
     * reader must search the array or keep the position it needs.
     */
    public static final int[] attrSet6 = {
            2130968655,
            2130968662,
            2130968813,
            2130969162,
            2130969673,
            2130969805
    };

    public static final int[] attrSet7 = {
            2130969067,
            2130969203
    };
    public static final int[] attrSet8 = {
    };
    /**
     * Same six values in the same order as attrSet145, but held in a separate array object, so a
     * write to one field does not reach the other.
     */
    public static final int[] attrSet9 = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * 16843161 at index 1 here is index 0 of attrSet11 and the single element of attrSet146.
     */
    public static final int[] attrSet10 = {
            16842960,
            16843161
    };

    public static final int[] attrSet11 = {
            16843161,
            16843849,
            16843850,
            16843851
    };

    public static final int[] attrSet12 = {
    };

    /**
     * Consecutive indices do not mean consecutive values: index 1 holds 2130969651 and index 2
     * jumps to 2130969655.
     */
    public static final int[] attrSet13 = {
            2130969650,
            2130969651,
            2130969655,
            2130969656
    };

    public static final int[] attrSet14 = {
            2130969312,
            2130969313,
            2130969314
    };

    public static final int[] attrSet15 = {
    };

    /**
     * The one value below 2130000000 comes first and the larger ones follow, which keeps the array
     * ascending; a new value would have to go into its sorted place to keep that order.
     */
    public static final int[] attrSet16 = {
            16843033,
            2130969639,
            2130969788,
            2130969789
    };

    public static final int[] attrSet17 = {
            16843074,
            2130969782,
            2130969783,
            2130969784
    };

    /**
     * 16842804 at index 0 also opens attrSet103 and attrSet156.
     */
    public static final int[] attrSet18 = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };

    public static final int[] attrSet19 = {
    };

    public static final int[] attrSet20 = {
    };

    /**
     * Thirteen consecutive values, so here value equals 2130968631 plus index; index 12 gives
     * 2130968643. This holds only while the run has no gap.
     */
    public static final int[] attrSet21 = {
            2130968631,
            2130968632,
            2130968633,
            2130968634,
            2130968635,
            2130968636,
            2130968637,
            2130968638,
            2130968639,
            2130968640,
            2130968641,
            2130968642,
            2130968643
    };

    public static final int[] attrSet22 = {
    };

    public static final int[] attrSet23 = {
    };

    public static final int[] attrSet24 = {
    };

    public static final int[] attrSet25 = {
    };

    public static final int[] attrSet26 = {
            16843072,
            2130968888,
            2130969215
    };

    public static final int[] attrSet27 = {
    };

    public static final int[] attrSet28 = {
            2130968618
    };

    public static final int[] attrSet29 = {
            2130969543,
            2130969596
    };

    public static final int[] attrSet30 = {
    };

    public static final int[] attrSet31 = {
            16843016,
            2130968744,
            2130968745,
            2130968746
    };

    public static final int[] attrSet32 = {
    };

    /**
     * 2130969583 and 2130969628 sit at indices 4 and 6 here, but at indices 2 and 3 in attrSet91,
     * so a shared value does not share a position.
     */
    public static final int[] attrSet33 = {
            2130968749,
            2130968770,
            2130968771,
            2130968772,
            2130969583,
            2130969627,
            2130969628
    };

    public static final int[] attrSet34 = {
            2130968793,
            2130968794,
            2130968795,
            2130968796
    };

    /**
     * Eight consecutive values, so value equals 2130968782 plus index; index 7 gives 2130968789.
     */
    public static final int[] attrSet35 = {
            2130968782,
            2130968783,
            2130968784,
            2130968785,
            2130968786,
            2130968787,
            2130968788,
            2130968789
    };

    public static final int[] attrSet36 = {
    };

    /**
     * Fourteen consecutive values from 2130968931 to 2130968944, so index 13 holds 2130968931 +
     * 13.
     */
    public static final int[] attrSet37 = {
            2130968931,
            2130968932,
            2130968933,
            2130968934,
            2130968935,
            2130968936,
            2130968937,
            2130968938,
            2130968939,
            2130968940,
            2130968941,
            2130968942,
            2130968943,
            2130968944
    };

    public static final int[] attrSet38 = {
            2130969198,
            2130969200,
            2130969201
    };

    public static final int[] attrSet39 = {
            2130968802,
            2130968805
    };

    /**
     * 2130969400 at index 1 is also the single element of attrSet125.
     */
    public static final int[] attrSet40 = {
            2130968803,
            2130969400,
            2130969584
    };
    public static final int[] attrSet41 = {
    };
    public static final int[] attrSet42 = {
            2130969256,
            2130969257
    };

    /**
     * 16843173 at index 0 also opens attrSet69 and is index 2 of attrSet115.
     */
    public static final int[] attrSet43 = {
            16843173,
            16843551,
            16844359,
            2130968619,
            2130969243
    };


    /**
     * 2130968732 at index 2 is also index 0 of attrSet98.
     */
    public static final int[] attrSet44 = {
            16843015,
            2130968722,
            2130968732,
            2130968733
    };
    public static final int[] attrSet45 = {
    };

    /**
     * Ninety values, mostly in runs with gaps. 2130969129 is skipped between indices for
     * 2130969128 and 2130969130. 2130969300, 2130969309 and 2130969310 are also skipped, and those
     * three values appear in attrSet50 instead, so the two arrays interleave rather than overlap
     * in that range. The run from 2130969258 to 2130969299 is also largely present in attrSet80,
     * but at different indices because the two arrays begin with different leading values.
     */
    public static final int[] attrSet46 = {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843840,
            2130968682,
            2130968683,
            2130968684,
            2130968743,
            2130968889,
            2130968892,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969250,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
            2130969263,
            2130969264,
            2130969265,
            2130969266,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969271,
            2130969272,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969280,
            2130969281,
            2130969282,
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969295,
            2130969296,
            2130969297,
            2130969298,
            2130969299,
            2130969301,
            2130969302,
            2130969303,
            2130969304,
            2130969305,
            2130969306,
            2130969307,
            2130969308,
            2130969311
    };

    public static final int[] attrSet47 = {
            2130968894,
            2130969529
    };

    public static final int[] attrSet48 = {
    };

    public static final int[] attrSet49 = {
            2130969242,
            2130969658
    };

    /**
     * 2130969300, 2130969309 and 2130969310 here fill gaps left in attrSet46, while 16842931 at
     * index 0 repeats attrSet3.
     */
    public static final int[] attrSet50 = {
            16842931,
            2130969253,
            2130969254,
            2130969255,
            2130969300,
            2130969309,
            2130969310
    };

    /**
     * Thirty-two consecutive values, so value equals 2130968945 plus index; the last, index 31, is
     * 2130968976.
     */
    public static final int[] attrSet51 = {
        2130968945,
        2130968946,
        2130968947,
        2130968948,
        2130968949,
        2130968950,
        2130968951,
        2130968952,
        2130968953,
        2130968954,
        2130968955,
        2130968956,
        2130968957,
        2130968958,
        2130968959,
        2130968960,
        2130968961,
        2130968962,
        2130968963,
        2130968964,
        2130968965,
        2130968966,
        2130968967,
        2130968968,
        2130968969,
        2130968970,
        2130968971,
        2130968972,
        2130968973,
        2130968974,
        2130968975,
        2130968976
    };

    public static final int[] attrSet52 = {
    };
    public static final int[] attrSet53 = {
    };
    /**
     * 2130969039 is also index 1 of attrSet55.
     */
    public static final int[] attrSet54 = {
            2130969039
    };
    public static final int[] attrSet55 = {
            2130968816,
            2130969039,
            2130969078,
            2130969079,
            2130969169,
            2130969602,
            2130969606
    };
    /**
     * 2130968685 at index 0 is also the single element of attrSet58.
     */
    public static final int[] attrSet56 = {
            2130968685,
            2130968686
    };

    public static final int[] attrSet57 = {
    };
    public static final int[] attrSet58 = {
            2130968685
    };

    public static final int[] attrSet59 = {
            2130969232,
            2130969320
    };

    public static final int[] attrSet60 = {
            2130969136
    };

    public static final int[] attrSet61 = {
            2130969146
    };
    /**
     * Seven consecutive values from 2130969138, so index 6 holds 2130969144.
     */
    public static final int[] attrSet62 = {
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969144
    };

    public static final int[] attrSet63 = {
    };

    public static final int[] attrSet64 = {
            2130969147
    };

    public static final int[] attrSet65 = {
            16843017,
            16843264,
            2130969152
    };
    /**
     * Differs from attrSet67 only by the middle value 16842960, so index 1 holds 16842960 here but
     * 16842961 there; code that switches between the two arrays cannot reuse indices past 0.
     */
    public static final int[] attrSet66 = {
            16842755,
            16842960,
            16842961
    };

    public static final int[] attrSet67 = {
            16842755,
            16842961
    };

    public static final int[] attrSet68 = {
    };
    /**
     * 16843173 also opens attrSet43 and is index 2 of attrSet115.
     */
    public static final int[] attrSet69 = {
            16843173,
            16844052
    };
    public static final int[] attrSet70 = {
    };
    /**
     * 2130969501 and 2130969507 at indices 3 and 6 here reappear at indices 3 and 4 of attrSet117.
     */
    public static final int[] attrSet71 = {
            2130969359,
            2130969360,
            2130969361,
            2130969501,
            2130969503,
            2130969504,
            2130969507
    };

    public static final int[] attrSet72 = {
    };

    public static final int[] attrSet73 = {
    };
    public static final int[] attrSet74 = {
    };
    public static final int[] attrSet75 = {
    };
    public static final int[] attrSet76 = {
    };
    public static final int[] attrSet77 = {
    };
    public static final int[] attrSet78 = {
    };
    public static final int[] attrSet79 = {
    };

    /**
     * Sixty-seven values that overlap attrSet46 heavily, but not fully. This array lacks
     * 2130968889, lacks 2130969289 between 2130969288 and 2130969290, and stops the shared run at
     * 2130969308. It adds four values from 2130969421 upward at the end. As a result, the same
     * value usually sits at a different index here than in attrSet46.
     */
    public static final int[] attrSet80 = {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968682,
            2130968683,
            2130968684,
            2130968743,
            2130968892,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
            2130969263,
            2130969264,
            2130969265,
            2130969266,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969271,
            2130969272,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969280,
            2130969281,
            2130969282,
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969295,
            2130969296,
            2130969297,
            2130969298,
            2130969299,
            2130969301,
            2130969302,
            2130969303,
            2130969304,
            2130969305,
            2130969306,
            2130969307,
            2130969308,
            2130969421,
            2130969425,
            2130969430,
            2130969434
    };

    public static final int[] attrSet81 = {
    };
    /**
     * 16842996 and 16842997 at indices 1 and 2 here are also indices 1 and 2 of attrSet80.
     */
    public static final int[] attrSet82 = {
            16842931,
            16842996,
            16842997,
            16843137
    };
    public static final int[] attrSet83 = {
            2130969194,
            2130969199
    };
    public static final int[] attrSet84 = {
            16843436,
            16843437
    };
    public static final int[] attrSet85 = {
            2130968779,
            2130969191,
            2130969192
    };
    /**
     * Sixteen consecutive values, so value equals 2130969342 plus index; index 15 gives
     * 2130969357.
     */
    public static final int[] attrSet86 = {
            2130969342,
            2130969343,
            2130969344,
            2130969345,
            2130969346,
            2130969347,
            2130969348,
            2130969349,
            2130969350,
            2130969351,
            2130969352,
            2130969353,
            2130969354,
            2130969355,
            2130969356,
            2130969357
    };
    public static final int[] attrSet87 = {
            2130968657,
            2130968658,
            2130968659,
            2130968660
    };
    public static final int[] attrSet88 = {
            2130969372,
            2130969373,
            2130969374,
            2130969375,
            2130969376,
            2130969377
    };

    /**
     * The two values below 2130000000 come first, followed by a run of four consecutive values
     * from 2130969622.
     */
    public static final int[] attrSet89 = {
            16843296,
            16843916,
            2130969622,
            2130969623,
            2130969624,
            2130969625
    };

    public static final int[] attrSet90 = {
    };

    /**
     * 16842766 at index 0 also opens attrSet106, and the other two larger values repeat entries of
     * attrSet33.
     */
    public static final int[] attrSet91 = {
            16842766,
            2130968748,
            2130969583,
            2130969628
    };

    public static final int[] attrSet92 = {
    };

    public static final int[] attrSet93 = {
    };

    public static final int[] attrSet94 = {
    };

    public static final int[] attrSet95 = {
    };

    public static final int[] attrSet96 = {
            2130969653,
            2130969654
    };

    public static final int[] attrSet97 = {
            2130969008,
            2130969010,
            2130969011,
            2130969013,
            2130969248
    };

    public static final int[] attrSet98 = {
            2130968732,
            2130969861
    };

    /**
     * Eleven consecutive values from 2130969556, so index 10 holds 2130969566.
     */
    public static final int[] attrSet99 = {
            2130969556,
            2130969557,
            2130969558,
            2130969559,
            2130969560,
            2130969561,
            2130969562,
            2130969563,
            2130969564,
            2130969565,
            2130969566
    };

    /**
     * 2130969585 at index 0 is also index 4 of attrSet115.
     */
    public static final int[] attrSet100 = {
            2130969585,
            2130969593
    };

    public static final int[] attrSet101 = {
            2130969770,
            2130969771,
            2130969772,
            2130969825,
            2130969826,
            2130969827
    };

    /**
     * Differs from attrSet103 only at index 0; indices 1 and 2 hold the same two values in both
     * arrays.
     */
    public static final int[] attrSet102 = {
            16843958,
            16844159,
            2130969319
    };

    public static final int[] attrSet103 = {
            16842804,
            16844159,
            2130969319
    };

    public static final int[] attrSet104 = {
            2130968804,
            2130969241
    };

    public static final int[] attrSet105 = {
            2130969338,
            2130969340,
            2130969482,
            2130969670,
            2130969792
    };

    public static final int[] attrSet106 = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };

    /**
     * The one-line {} form builds the same length-0 array as the multi-line empty initializers.
     */
    public static final int[] attrSet107 = {};

    public static final int[] attrSet108 = {};

    /**
     * Six consecutive values, so value equals 2130969435 plus index.
     */
    public static final int[] attrSet109 = {
            2130969435,
            2130969436,
            2130969437,
            2130969438,
            2130969439,
            2130969440
    };

    public static final int[] attrSet110 = {
            2130968625,
            2130969019,
            2130969472,
            2130969474,
            2130969516,
            2130969833
    };

    public static final int[] attrSet111 = {
            2130969493,
            2130969496
    };

    /**
     * 2130969250 at index 2 also appears in attrSet46, and 2130969473 at index 4 also appears in
     * attrSet124.
     */
    public static final int[] attrSet112 = {
            2130968628,
            2130968978,
            2130969250,
            2130969441,
            2130969473,
            2130969603
    };

    public static final int[] attrSet113 = {
            2130968994,
            2130969251
    };

    public static final int[] attrSet114 = {
            2130969712,
            2130969713,
            2130969714
    };

    public static final int[] attrSet115 = {
            16843093,
            16843097,
            16843173,
            2130969358,
            2130969585
    };

    public static final int[] attrSet116 = {
    };

    /**
     * 2130969501 and 2130969507 at indices 3 and 4 here sit at indices 3 and 6 of attrSet71.
     */
    public static final int[] attrSet117 = {
            2130969161,
            2130969220,
            2130969429,
            2130969501,
            2130969507
    };

    public static final int[] attrSet118 = {
    };

    public static final int[] attrSet119 = {
            2130968801,
            2130969711
    };

    public static final int[] attrSet120 = {
    };

    public static final int[] attrSet121 = {
            16843126,
            16843465,
            2130969498
    };

    public static final int[] attrSet122 = {
            2130969649
    };

    /**
     * Ten consecutive values from 2130969362 to 2130969371, so value equals 2130969362 plus index.
     */
    public static final int[] attrSet123 = {
            2130969362,
            2130969363,
            2130969364,
            2130969365,
            2130969366,
            2130969367,
            2130969368,
            2130969369,
            2130969370,
            2130969371
    };

    /**
     * 2130969289 at index 2 is the value attrSet46 holds but attrSet80 skips. 2130969473 at index
     * 3 is also index 4 of attrSet112.
     */
    public static final int[] attrSet124 = {
            16842972,
            16843551,
            2130969289,
            2130969473,
            2130969866
    };

    public static final int[] attrSet125 = {
            2130969400
    };

    public static final int[] attrSet126 = {
            2130969432,
            2130969862
    };

    public static final int[] attrSet127 = {
            2130969500,
            2130969506
    };

    public static final int[] attrSet128 = {
    };

    public static final int[] attrSet129 = {
            2130969841
    };

    public static final int[] attrSet130 = {
            2130969154,
            2130969524,
            2130969525,
            2130969567,
            2130969806
    };

    public static final int[] attrSet131 = {
            2130969204
    };

    public static final int[] attrSet132 = {
            2130968692
    };

    public static final int[] attrSet133 = {
    };

    public static final int[] attrSet134 = {
    };

    /**
     * Thirteen consecutive values, so value equals 2130969607 plus index; index 12 gives
     * 2130969619.
     */
    public static final int[] attrSet135 = {
            2130969607,
            2130969608,
            2130969609,
            2130969610,
            2130969611,
            2130969612,
            2130969613,
            2130969614,
            2130969615,
            2130969616,
            2130969617,
            2130969618,
            2130969619
    };

    /**
     * 2130968919 is skipped, so value equals 2130968914 plus index only for indices 0 to 4. From
     * index 5 on, it is one more; for example, index 5 holds 2130968920, not 2130968919.
     */
    public static final int[] attrSet136 = {
            2130968914,
            2130968915,
            2130968916,
            2130968917,
            2130968918,
            2130968920,
            2130968921,
            2130968922,
            2130968923,
            2130968924
    };

    public static final int[] attrSet137 = {
    };

    public static final int[] attrSet138 = {
    };

    public static final int[] attrSet139 = {
            2130968729,
            2130968866,
            2130969571
    };

    public static final int[] attrSet140 = {
    };

    public static final int[] attrSet141 = {
            2130969631,
            2130969632,
            2130969633
    };

    public static final int[] attrSet142 = {
    };

    /**
     * 16843126 at index 1 is also index 0 of attrSet121.
     */
    public static final int[] attrSet143 = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969532
    };

    /**
     * 2130968893 at index 1 here is index 0 of attrSet162.
     */
    public static final int[] attrSet144 = {
            16842960,
            2130968893
    };

    public static final int[] attrSet145 = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * The trailing comma after the last value is legal in a Java array initializer and adds no
     * element, so this array still has length 1.
     */
    public static final int[] attrSet146 = {
            16843161,
    };

    /**
     * The trailing comma here likewise leaves the length at 1.
     */
    public static final int[] attrSet147 = {
            2130968999,
    };


    public static final int[] attrSet148 = {
    };

    public static final int[] attrSet149 = {
    };

    /**
     * 2130969861 is also index 1 of attrSet98.
     */
    public static final int[] attrSet150 = {
            2130969861
    };

    /**
     * 16842994 at index 1 also appears in attrSet166 at the same index.
     */
    public static final int[] attrSet151 = {
            16842754,
            16842994,
            16843087
    };

    /**
     * Twenty-seven values. The first 22 run consecutively from 2130969682 to 2130969703, so value
     * equals 2130969682 plus index through index 21. After that the gaps at 2130969704 and
     * 2130969707 break the formula; index 22 holds 2130969705, not 2130969704.
     */
    public static final int[] attrSet152 = {
            2130969682,
            2130969683,
            2130969684,
            2130969685,
            2130969686,
            2130969687,
            2130969688,
            2130969689,
            2130969690,
            2130969691,
            2130969692,
            2130969693,
            2130969694,
            2130969695,
            2130969696,
            2130969697,
            2130969698,
            2130969699,
            2130969700,
            2130969701,
            2130969702,
            2130969703,
            2130969705,
            2130969706,
            2130969708,
            2130969709,
            2130969710
    };

    public static final int[] attrSet153 = {
    };

    public static final int[] attrSet154 = {
            2130969759
    };

    public static final int[] attrSet155 = {
    };

    /**
     * 16842804 at index 0 repeats the opening value of attrSet18 and attrSet103.
     */
    public static final int[] attrSet156 = {
            16842804,
            2130969054,
            2130969055
    };

    public static final int[] attrSet157 = {
            2130968630,
            2130968780,
            2130969015
    };

    public static final int[] attrSet158 = {
    };
    public static final int[] attrSet159 = {
    };

    /**
     * Nine consecutive values from 16843552 occupy indices 0 to 8, followed by two larger values.
     * The last, 16843840, is also index 13 of attrSet46.
     */
    public static final int[] attrSet160 = {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840
    };

    public static final int[] attrSet161 = {
    };
    /**
     * 2130968893 at index 0 repeats index 1 of attrSet144, and the remaining four values run
     * consecutively from 2130969550.
     */
    public static final int[] attrSet162 = {
            2130968893,
            2130969550,
            2130969551,
            2130969552,
            2130969553
    };

    /**
     * The two values below 2130000000 come first, keeping the array ascending, followed by three
     * larger values with gaps between them.
     */
    public static final int[] attrSet163 = {
            16842752,
            16842970,
            2130969502,
            2130969505,
            2130969766
    };

    public static final int[] attrSet164 = {
            16842964,
            2130968664,
            2130968665
    };

    /**
     * 16842948 is also index 0 of both attrSet46 and attrSet80.
     */
    public static final int[] attrSet165 = {
            16842948
    };

    /**
     * 16842960 at index 0 also appears in attrSet10, attrSet66, attrSet106 and attrSet144, at
     * index 0 or 1 depending on the array.
     */
    public static final int[] attrSet166 = {
            16842960,
            16842994,
            16842995
    };

    /**
     * This run ends at 2130969844, and attrSet168 starts at 2130969845, so the two fields together
     * cover one unbroken range split across two arrays.
     */
    public static final int[] attrSet167 = {
            2130969842,
            2130969843,
            2130969844
    };

    /**
     * Thirteen consecutive values, so value equals 2130969845 plus index; index 12 gives
     * 2130969857.
     */
    public static final int[] attrSet168 = {
            2130969845,
            2130969846,
            2130969847,
            2130969848,
            2130969849,
            2130969850,
            2130969851,
            2130969852,
            2130969853,
            2130969854,
            2130969855,
            2130969856,
            2130969857
    };
}
