package com.dortano.multicriteriasdk.utils;

/**
 * 标记接口：实现它的类会整体转成 JSON 收发（字段名即键名）。
 */
public interface JsonInterface {
}
