/*
 * Immutable label passed along with a read or write so the caller can tell which step of a
 * multi-step exchange a reply belongs to; toString returns the bare label.
 */
package com.dortano.multicriteriasdk.blebooth;

/**
 * 分步写入时每一步的标记（如 "ok"），由写入方自行解释。
 */
public class BleStep {

    private final String step;

    public BleStep(String step) {
        this.step = step;
    }

    public String getStep() {
        return step;
    }

    @Override
    public String toString() {
        return step;
    }
}
