/*
 * Serializable contract that turns one input value into zero or more output values.
 */
package com.lanvovia.rdd;

import java.io.Serializable;

public interface LanvoviaFlatMapFunction<T, R> extends Serializable {  
  Iterable<R> call(T t);  
}
