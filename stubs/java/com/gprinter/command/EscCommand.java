// Stand-in for Gprinter SDK (not served): ESC/POS command constants used with label commands.
package com.gprinter.command;

public class EscCommand {
    public enum ENABLE {
        OFF(0), ON(1);

        private final int value;

        ENABLE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
