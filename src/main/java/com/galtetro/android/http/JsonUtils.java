/*
 * Wraps Gson for the HTTP layer, building a new Gson on each call. Both fromJson overloads turn a
 * JsonSyntaxException into a checked JsonErrorException coded RET_DATA_CODE, and toJson serializes
 * any object.
 */
package com.galtetro.android.http;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtils {
    /**
     * 将json字符串转换为自定义对象
     *
     * @throws JsonErrorException 解析异常
     */
    public static <T> T fromJson(String jsonStr, Class<T> classOfT) throws JsonErrorException {
        T o;
        try {
            Gson gson = new Gson();
            // Other Gson failures, such as JsonIOException, are not caught and pass up unchecked.
            o = gson.fromJson(jsonStr, classOfT);
        } catch (JsonSyntaxException e) {
            throw new JsonErrorException(e.getMessage(), HttpUtils2.RET_DATA_CODE);
        }
        return o;
    }

    /**
     * 将json字符串转换为自定义集合对象
     *
     * @throws JsonErrorException 解析异常
     */
    public static <T> T fromJson(String jsonStr, Type typeOfT)
            throws JsonErrorException {
        T o;

        try {
            Gson gson = new Gson();

            // The Type overload serves generic targets such as a List of a model class, which a
            // Class object cannot express.
            o = gson.fromJson(jsonStr, typeOfT);

        } catch (JsonSyntaxException e) {
            throw new JsonErrorException(e.getMessage(), HttpUtils2.RET_DATA_CODE);
        }
        return o;
    }

    /**
     * 将对象转换为json字符串
     */
    public static String toJson(Object object) {
        String reslut;
        Gson gson = new Gson();
        reslut = gson.toJson(object);
        return reslut;
    }
}
