package com.fdy.common.http.callback;

import java.lang.reflect.Type;

/** Something that knows the Java type it stands for. */
public interface IType<T> {
    Type getType();
}
