/*
 * Converts stream ids between String form and the form set by the fixed mStreamIdType, which is
 * number. objectToString writes numbers as whole longs; toTypeObject turns numeric strings into
 * Long and returns Number values unchanged.
 */
package com.pelvador.vhallrtc.common;

public class Tool {
    private static final PelvadorStreamIdType mStreamIdType=PelvadorStreamIdType.PelvadorStreamIdTypeNumber;
    public enum PelvadorStreamIdType {
        PelvadorStreamIdTypeNumber,       //流id为number
        PelvadorStreamIdTypeString        //流id为string
    };

    /// 转换stream对象为string类型
    public static String objectToString(Object streamObj) {
        if (streamObj instanceof String) {
            return (String) streamObj;
        } else if (streamObj instanceof Number) {
            // The value is cut to long first, so 3.9 gives "3".
            return "" + ((Number) streamObj).longValue();
        } else {
            return streamObj.toString();
        }
    }

    /// 转换string为配置的的类型
    public static Object toTypeObject(Object streamId) {
        switch (mStreamIdType){
            case PelvadorStreamIdTypeNumber:
                if (streamId instanceof Number) {
                    return streamId;
                } else if (streamId instanceof String) {
                    // Long.valueOf throws NumberFormatException for a non-numeric string such as
                    // "abc".
                    return Long.valueOf((String) streamId);
                } else {
                    return streamId.toString();
                }

            case PelvadorStreamIdTypeString:
                return objectToString(streamId);

            default:
                return streamId.toString();
        }
    }
}
