/*
 * Declares a single no-argument callback method, handler(), returning nothing.
 */
package com.dortano.multicriteriasdk.msg.maibobo;

public interface IHandler {

    void handler();
}
