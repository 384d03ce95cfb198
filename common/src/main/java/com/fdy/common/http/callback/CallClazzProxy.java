package com.fdy.common.http.callback;

import com.fdy.common.http.model.ApiResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Names the envelope (T, e.g. ApiData) and the payload type (given to the constructor). Used as an anonymous
 * subclass, {@code new CallClazzProxy<ApiData<T>, T>(type) {}}, so that the envelope class is readable at run time.
 */
public abstract class CallClazzProxy<T extends ApiResult<? extends R>, R> implements IType<T> {
    private final Type type;

    public CallClazzProxy(Type type) {
        this.type = type;
    }

    /** The envelope parameterized with the payload type, e.g. ApiData&lt;List&lt;Bean&gt;&gt;. */
    @Override
    public Type getType() {
        return envelope(getClass(), type);
    }

    /** ParameterizedType(raw class of the subclass's first type argument, data type). */
    static Type envelope(Class<?> proxyClass, Type dataType) {
        Class<?> raw = ApiResult.class;
        Type superclass = proxyClass.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type first = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (first instanceof Class || first instanceof ParameterizedType) raw = TypeToken.get(first).getRawType();
        }
        return TypeToken.getParameterized(raw, dataType == null ? Object.class : dataType).getType();
    }
}
