/*
 * Generates scaled copies of a dimension resource file for a range of smallest-width screen
 * buckets, and is run as a plain Java program. gen reads the sw360dp dimens.xml line by line and
 * multiplies each dimen value by one factor per target bucket. It collects each bucket's result in
 * its own StringBuilder. Once the whole file is read, it hands each builder to writeFile, which
 * creates the bucket folder and writes dimens.xml into it. Paths are relative, so the working
 * directory must be the folder that contains app/.
 */
package com.welrevel.znzi.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class DimenTool2 {

    public static void gen() {
        // The source file is the 360dp baseline, and every factor below is scaled against it.
        String filePath = "./app/src/main/res/values-sw360dp/dimens.xml"; //手机原始尺寸
        File file = new File(filePath);
        // One builder per output bucket, named for its sw width, 21 in all; each is filled in the
        // same order as the source lines.
        StringBuilder str240 = new StringBuilder();
        StringBuilder str320 = new StringBuilder();
        StringBuilder str340 = new StringBuilder();
        StringBuilder str380 = new StringBuilder();
        StringBuilder str400 = new StringBuilder();
        StringBuilder str420 = new StringBuilder();
        StringBuilder str440 = new StringBuilder();
        StringBuilder str460 = new StringBuilder();
        StringBuilder str480 = new StringBuilder();
        StringBuilder str500 = new StringBuilder();
        StringBuilder str520 = new StringBuilder();
        StringBuilder str540 = new StringBuilder();
        StringBuilder str560 = new StringBuilder();
        StringBuilder str580 = new StringBuilder();
        StringBuilder str600 = new StringBuilder();
        StringBuilder str620 = new StringBuilder();
        StringBuilder str640 = new StringBuilder();
        StringBuilder str660 = new StringBuilder();
        StringBuilder str680 = new StringBuilder();
        StringBuilder str700 = new StringBuilder();
        StringBuilder str720 = new StringBuilder();
        BufferedReader br = null;
        try {
            System.out.println("生成不同分辨率：");
            br = new BufferedReader(new FileReader(file));
            String str;
            while ((str = br.readLine()) != null) {
                // Only a line holding a closing dimen tag is scaled, so an element must open and
                // close on one line for the substring indices below to line up.
                if (str.contains("</dimen>")) {
                    // For <dimen name="a">12dp</dimen>, startTag is everything through the first
                    // '>', which is <dimen name="a"> plus any leading indentation.
                    String startTag = str.substring(0, str.indexOf(">") + 1);
                    // endTag starts two characters before the last '<', so the unit stays with the
                    // close tag, as in dp</dimen>, and any text after the element is kept too.
                    String endTag = str.substring(str.lastIndexOf("<") - 2);
                    // strip the two-character unit (dp/sp) from the value
                    String value = str.substring(str.indexOf(">") + 1, str.indexOf("</dimen>") - 2);
                    // A value that is not a plain number, such as a resource reference or a unit
                    // that is not two letters, throws NumberFormatException. It is not caught
                    // here, so gen ends before any file is written.
                    Double num = Double.parseDouble(value);
                    // Each factor is close to the bucket width over 360, for example 240/360 ≈
                    // 0.66666 and 480/360 ≈ 1.33333. So 12dp becomes about 15.99996dp in sw480,
                    // and the full double is written, not rounded.
                    str240.append(startTag).append(num * 0.666660).append(endTag).append("\r\n");
                    str320.append(startTag).append(num * 0.888890).append(endTag).append("\r\n");
                    str340.append(startTag).append(num * 0.944444).append(endTag).append("\r\n");
                    str380.append(startTag).append(num * 1.055550).append(endTag).append("\r\n");
                    str400.append(startTag).append(num * 1.111110).append(endTag).append("\r\n");
                    str420.append(startTag).append(num * 1.166660).append(endTag).append("\r\n");
                    str440.append(startTag).append(num * 1.222220).append(endTag).append("\r\n");
                    str460.append(startTag).append(num * 1.277770).append(endTag).append("\r\n");
                    str480.append(startTag).append(num * 1.333330).append(endTag).append("\r\n");
                    str500.append(startTag).append(num * 1.388880).append(endTag).append("\r\n");
                    str520.append(startTag).append(num * 1.444440).append(endTag).append("\r\n");
                    str540.append(startTag).append(num * 1.500000).append(endTag).append("\r\n");
                    str560.append(startTag).append(num * 1.555550).append(endTag).append("\r\n");
                    str580.append(startTag).append(num * 1.611110).append(endTag).append("\r\n");
                    str600.append(startTag).append(num * 1.666660).append(endTag).append("\r\n");
                    str620.append(startTag).append(num * 1.722220).append(endTag).append("\r\n");
                    str640.append(startTag).append(num * 1.777770).append(endTag).append("\r\n");
                    str660.append(startTag).append(num * 1.833330).append(endTag).append("\r\n");
                    str680.append(startTag).append(num * 1.888880).append(endTag).append("\r\n");
                    str700.append(startTag).append(num * 1.944440).append(endTag).append("\r\n");
                    str720.append(startTag).append(num * 2.000000).append(endTag).append("\r\n");
                } else {
                    // Other lines are copied as they are, but appending an empty string adds no
                    // line break, so each such line is joined to whatever follows it in the
                    // output.
                    str240.append(str).append("");
                    str320.append(str).append("");
                    str340.append(str).append("");
                    str380.append(str).append("");
                    str400.append(str).append("");
                    str420.append(str).append("");
                    str440.append(str).append("");
                    str460.append(str).append("");
                    str480.append(str).append("");
                    str500.append(str).append("");
                    str520.append(str).append("");
                    str540.append(str).append("");
                    str560.append(str).append("");
                    str580.append(str).append("");
                    str600.append(str).append("");
                    str620.append(str).append("");
                    str640.append(str).append("");
                    str660.append(str).append("");
                    str680.append(str).append("");
                    str700.append(str).append("");
                    str720.append(str).append("");
                }
            }
            // Closed here on success. The finally block closes it again, which BufferedReader
            // ignores, or closes it for the first time after an exception.
            br.close();
            // Only the sw480 result is echoed to the console; the other buckets go only to disk.
            System.out.println("<!--  sw360 -->");
            System.out.println("<!--  sw480 -->");
            System.out.println(str480);
            // Each call replaces that bucket's dimens.xml. Because writeFile catches its own
            // errors, a failed write is printed and the remaining buckets are still attempted.
            writeFile("./app/src/main/res/values-sw240dp", str240.toString());
            writeFile("./app/src/main/res/values-sw320dp", str320.toString());
            writeFile("./app/src/main/res/values-sw340dp", str340.toString());
            writeFile("./app/src/main/res/values-sw380dp", str380.toString());
            writeFile("./app/src/main/res/values-sw400dp", str400.toString());
            writeFile("./app/src/main/res/values-sw420dp", str420.toString());
            writeFile("./app/src/main/res/values-sw440dp", str440.toString());
            writeFile("./app/src/main/res/values-sw460dp", str460.toString());
            writeFile("./app/src/main/res/values-sw480dp", str480.toString());
            writeFile("./app/src/main/res/values-sw500dp", str500.toString());
            writeFile("./app/src/main/res/values-sw520dp", str520.toString());
            writeFile("./app/src/main/res/values-sw540dp", str540.toString());
            writeFile("./app/src/main/res/values-sw560dp", str560.toString());
            writeFile("./app/src/main/res/values-sw580dp", str580.toString());
            writeFile("./app/src/main/res/values-sw600dp", str600.toString());
            writeFile("./app/src/main/res/values-sw620dp", str620.toString());
            writeFile("./app/src/main/res/values-sw640dp", str640.toString());
            writeFile("./app/src/main/res/values-sw660dp", str660.toString());
            writeFile("./app/src/main/res/values-sw680dp", str680.toString());
            writeFile("./app/src/main/res/values-sw700dp", str700.toString());
            writeFile("./app/src/main/res/values-sw720dp", str720.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * path names a folder, not a file: content goes to path/dimens.xml.
     */
    public static void writeFile(String path, String content) {
        File f = new File(path);
        if (!f.exists()) {
            try {
                // mkdirs creates the folder and any missing parents. createNewFile then finds the
                // name already taken by that folder and returns false without creating anything.
                f.mkdirs();
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        PrintWriter p = null;
        try {
            // FileWriter truncates any existing dimens.xml. If the file cannot be opened, the
            // error is printed, p stays null and nothing is written.
            p = new PrintWriter(new BufferedWriter(new FileWriter(path + "/dimens.xml")));
            // println adds the platform line separator after the content.
            p.println(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (p != null) {
            p.close();
        }
    }

    /**
     * Entry point for running the generator outside the app; it uses no Android classes.
     */
    public static void main(String[] args) {
        gen();
    }

}
