// Stand-in for Gprinter SDK (not served): builds a TSC (TSPL) label program; getCommand() gives its bytes (GB18030 text).
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class LabelCommand {
    public enum FONTTYPE {
        FONT_1("1"), FONT_2("2"), FONT_3("3"), SIMPLIFIED_CHINESE("TSS24.BF2"), TRADITIONAL_CHINESE("TST24.BF2");

        final String value;

        FONTTYPE(String value) {
            this.value = value;
        }
    }

    public enum ROTATION {
        ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);

        final int value;

        ROTATION(int value) {
            this.value = value;
        }
    }

    public enum FONTMUL {
        MUL_1(1), MUL_2(2), MUL_3(3), MUL_4(4);

        final int value;

        FONTMUL(int value) {
            this.value = value;
        }
    }

    public enum DIRECTION {
        FORWARD(0), BACKWARD(1);

        final int value;

        DIRECTION(int value) {
            this.value = value;
        }
    }

    public enum MIRROR {
        NORMAL(0), MIRROR(1);

        final int value;

        MIRROR(int value) {
            this.value = value;
        }
    }

    public enum DENSITY {
        DNESITY0(0), DNESITY8(8), DNESITY12(12), DNESITY15(15);

        final int value;

        DENSITY(int value) {
            this.value = value;
        }
    }

    public enum EEC {
        LEVEL_L("L"), LEVEL_M("M"), LEVEL_Q("Q"), LEVEL_H("H");

        final String value;

        EEC(String value) {
            this.value = value;
        }
    }

    public enum FOOT {
        F2(0), F5(1);

        final int value;

        FOOT(int value) {
            this.value = value;
        }
    }

    private static final Charset GB18030 = Charset.forName("GB18030");
    private final Vector<Byte> command = new Vector<>();

    private void add(String text) {
        for (byte b : text.getBytes(GB18030)) command.add(b);
    }

    public void addSize(int widthMm, int heightMm) {
        add("SIZE " + widthMm + " mm," + heightMm + " mm\r\n");
    }

    public void addGap(int gapMm) {
        add("GAP " + gapMm + " mm,0 mm\r\n");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        add("DIRECTION " + direction.value + "," + mirror.value + "\r\n");
    }

    public void addReference(int x, int y) {
        add("REFERENCE " + x + "," + y + "\r\n");
    }

    public void addTear(EscCommand.ENABLE enable) {
        add("SET TEAR " + enable.name() + "\r\n");
    }

    public void addDensity(DENSITY density) {
        add("DENSITY " + density.value + "\r\n");
    }

    public void addCls() {
        add("CLS\r\n");
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScal, FONTMUL yScal, String text) {
        add("TEXT " + x + "," + y + ",\"" + font.value + "\"," + rotation.value + "," + xScal.value + "," + yScal.value
                + ",\"" + text + "\"\r\n");
    }

    public void addBar(int x, int y, int width, int height) {
        add("BAR " + x + "," + y + "," + width + "," + height + "\r\n");
    }

    public void addQRCode(int x, int y, EEC level, int cellWidth, ROTATION rotation, String data) {
        add("QRCODE " + x + "," + y + "," + level.value + "," + cellWidth + ",A," + rotation.value + ",\"" + data + "\"\r\n");
    }

    public void addPrint(int m, int n) {
        add("PRINT " + m + "," + n + "\r\n");
    }

    public void addSound(int level, int interval) {
        add("SOUND " + level + "," + interval + "\r\n");
    }

    public void addCashdrwer(FOOT m, int t1, int t2) {
        add("CASHDRAWER " + m.value + "," + t1 + "," + t2 + "\r\n");
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
