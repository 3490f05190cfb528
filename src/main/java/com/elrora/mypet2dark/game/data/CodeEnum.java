/*
 * Fixed table of codes, each with a numeric id, a code string and two parallel arrays in which
 * foodIdArr[i] pairs with the amount numArr[i]. Both arrays have the same length in every
 * constant, so one index can walk both.
 */
package com.elrora.mypet2dark.game.data;

public enum CodeEnum {
    code1(1, "我的精灵", new int[]{-1, -2}, new int[]{50000, 500}),
    code2(2, "我的精灵2", new int[]{-1, -2, 25}, new int[]{50000, 500, 100}),
    code3(3, "深渊", new int[]{-1, -2}, new int[]{50000, 500}),
    code4(4, "战灵", new int[]{-1, -2}, new int[]{50000, 500}),
    code5(5, "我的精灵2暗黑", new int[]{-1, -2}, new int[]{50000, 500}),

    code6(6, "202375", new int[]{-1, -2}, new int[]{50000, 300}),
    code7(7, "202376", new int[]{-1, -2}, new int[]{50000, 300}),
    code8(8, "202377", new int[]{-1, -2}, new int[]{50000, 300}),
    code9(9, "2023772", new int[]{-1, -2}, new int[]{50000, 300}),
    code10(10, "202378", new int[]{-1, -2, 17}, new int[]{50000, 300, 50}),
    code11(11, "202379", new int[]{-1, -2}, new int[]{50000, 300}),
    code12(12, "2023710", new int[]{-1, -2}, new int[]{50000, 300}),
    code13(13, "2023712", new int[]{-1, -2}, new int[]{50000, 300}),

    code1001(1001, "taper1", new int[]{-1, -2}, new int[]{100000, 1000})
    ;

    public int id;
    public String code;
    public int[] foodIdArr;
    /**
     * Kept in the same order as foodIdArr; a new constant must give both arrays the same length,
     * as code2 does with three pairs.
     */
    public int[] numArr;

    CodeEnum(int _id, String _code, int[] _foodIdArr, int[] _numArr) {
        id = _id;
        code = _code;
        foodIdArr = _foodIdArr;
        numArr = _numArr;
    }
}
