/*
 * Collects read-only facts about the device and the running system and formats them for display.
 * Most properties read fixed `Build` fields or JVM system properties on each access. The methods
 * that need a `Context` query system services, the external storage directory or the window
 * metrics. `getOsInfo` calls every other member in turn and joins the results into one multi-line
 * "label:value" report. The object keeps no state between calls, so the members can be called in
 * any order.
 */
package fy.library.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import android.util.DisplayMetrics

/**
 * 获取系统属性
 */
object OsUtil {
    /*
     * 手机制造商
     */
    val product: String
        get() = Build.PRODUCT

    /*
     *系统定制商
     */
    val brand: String
        get() = Build.BRAND

    /*
     * 硬件制造商
     */
    val manufacturer: String
        get() = Build.MANUFACTURER

    /*
     * 平台信息
     */
    val hardWare: String
        get() {
            // Both checks use whole-string matching, not substring search: "qcom" alone gets the
            // Qualcomm prefix, and "mt" plus digits (e.g. "mt1234" becomes "MTK平台(MediaTek) -
            // mt1234") gets the MediaTek prefix; any other value is returned unchanged.
            var str = Build.HARDWARE
            if (str.matches(Regex("qcom"))) {
                str = "高通平台(Qualcomm) - $str"
            } else if (str.matches(Regex("mt[0-9]*"))) {
                str = "MTK平台(MediaTek) - $str"
            }
            return str
        }

    /*
     * 型号
     */
    val mode: String
        get() = Build.MODEL

    /*
     * Android系统版本
     */
    val androidVersion: String
        get() = Build.VERSION.RELEASE

    /*
     * CPU指令集
     */
    val cpuAbi: String
        get() = Build.CPU_ABI

    /**
     * 是否64位cpu
     */
    val isCpu64: Boolean
        get() {
            // True only when the primary ABI string contains "arm64"; every other ABI string gives
            // false.
            val cpuAbi = Build.CPU_ABI
            return cpuAbi.contains("arm64")
        }

    /*
     * 显示模块
     */
    val display: String
        get() = Build.DISPLAY

    /*
     * SDK当前版本号
     */
    val curSDK: Int
        get() = Build.VERSION.SDK_INT


    /**
     * Null when the VM name property is absent; otherwise the name and version are joined with no
     * separator between them.
     */
    val javaVM: String?
        get() {
            var result: String? = System.getProperty("java.vm.name")
            if (result != null) {
                result += System.getProperty("java.vm.version")
            }
            return result
        }

    /**
     * 内核架构
     */
    val kernelArchitecture: String?
        get() = System.getProperty("os.arch")

    /**
     * 内核版本
     */
    val kernelVersion: String
        get() = System.getProperty("os.version") + "" + " (" + Build.VERSION.INCREMENTAL + ")"


    /**
     * Returns the OpenGL ES version string reported by the activity service's device
     * configuration.
     */
    fun getOpenGlVersion(mContext: Context): String {
        val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.deviceConfigurationInfo.glEsVersion
    }

    /**
     * 获取sd 卡总大小
     */
    fun getSDTotalSize(mContext: Context): String {
        val path = Environment.getExternalStorageDirectory()
        val stat = StatFs(path.path)
        // Both factors are widened to Long before multiplying so the byte count cannot overflow
        // Int, e.g. 4096-byte blocks × 1,000,000 blocks = 4,096,000,000, which is above Int's
        // 2,147,483,647; the name availableBlocks here actually holds the total block count.
        val blockSize = stat.blockSize.toLong()
        val availableBlocks = stat.blockCount.toLong()
        // `formatFileSize` turns the raw byte count into a locale-aware human-readable size
        // string.
        return Formatter.formatFileSize(mContext, blockSize * availableBlocks)
    }

    /**
     * 获取sd卡剩余容量
     */
    fun getSDAvailableSize(mContext: Context): String {
        val path = Environment.getExternalStorageDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSize.toLong()
        // Unlike the total-size method, this counts only blocks available to the app, so the
        // result is free space rather than capacity.
        val availableBlocks = stat.availableBlocks.toLong()
        return Formatter.formatFileSize(mContext, blockSize * availableBlocks)
    }

    /*
    屏幕宽度
     */
    fun getWindowWidth(context: Activity): Int {
        // `getMetrics` fills the empty `DisplayMetrics` in place, so the object must be created
        // before the call and read after it.
        val dm = DisplayMetrics()
        val display = context.windowManager.defaultDisplay
        display.getMetrics(dm)
        return dm.widthPixels
    }

    /*
     屏幕高度
     */
    fun getWindowHeight(context: Activity): Int {
        val dm = DisplayMetrics()
        val display = context.windowManager.defaultDisplay
        display.getMetrics(dm)
        return dm.heightPixels
    }


    /**
     * Returns the system `MemoryInfo` after `getMemoryInfo` has filled it; callers read `totalMem`
     * and `availMem` from it in bytes.
     */
    fun getMemorySize(context: Context): ActivityManager.MemoryInfo {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo
    }

    /**
     * 获取基本信息
     */
    fun getOsInfo(activity: Activity): String {
        val builder = StringBuilder()
        builder.append("手机制造商:").append(product).append("\n")
        builder.append("系统定制商:").append(brand).append("\n")
        builder.append("硬件制造商:").append(manufacturer).append("\n")
        builder.append("平台信息:").append(hardWare).append("\n")
        builder.append("型号:").append(mode).append("\n")
        builder.append("Android系统版本:").append(androidVersion).append("\n")
        builder.append("CPU指令集:").append(cpuAbi).append("\n")
        builder.append("显示模块:").append(display).append("\n")
        builder.append("SDK当前版本号:").append(curSDK).append("\n")
        builder.append("Java VM:").append(javaVM).append("\n")
        builder.append("内核架构:").append(kernelArchitecture).append("\n")
        builder.append("内核版本:").append(kernelVersion).append("\n")
        builder.append("OpenGL ES 版本:").append(getOpenGlVersion(activity)).append("\n")
        builder.append("SD卡总大小:").append(getSDTotalSize(activity)).append("\n")
        builder.append("SD卡剩余容量:").append(getSDAvailableSize(activity)).append("\n")
        builder.append("屏幕宽度:").append(getWindowWidth(activity)).append("\n")
        builder.append("屏幕高度:").append(getWindowHeight(activity)).append("\n")
        val memorySize = getMemorySize(activity)
        builder.append("总内存大小:" + Formatter.formatFileSize(activity, memorySize.totalMem)).append("\n")
        builder.append("可用内存大小:" + Formatter.formatFileSize(activity, memorySize.availMem)).append("\n")
        return builder.toString()
    }

}
