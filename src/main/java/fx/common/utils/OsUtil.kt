/*
 * Reports device and runtime facts by reading Build constants, Java system properties and Android
 * system services, and getOsInfo joins them into one labelled text block. Plain properties need no
 * Context and are re-read on each access; the storage, OpenGL, memory and window functions need a
 * Context or Activity. No state is kept between calls, so members can be called in any order.
 */
package fx.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import android.util.DisplayMetrics

import java.io.File

object OsUtil {
    // 手机制造商
    val product: String
        get() = Build.PRODUCT

    //系统定制商
    val brand: String
        get() = Build.BRAND


    //硬件制造商
    val manufacturer: String
        get() = Build.MANUFACTURER

    /**
     * CPU类型
     * 说明:
     * 可以判断当前设备使用的是高通还是联发科。
     */
    val hardWare: String
        get() {
            // Regex.matches tests the whole string, so only the exact value "qcom" gets the
            // Qualcomm label, and only "mt" followed by digits, e.g. "mt6765", becomes
            // "MTK平台(MediaTek) - mt6765"; matching is case-sensitive, so "MT6765" or any other
            // value comes back unchanged.
            var cpuWord = Build.HARDWARE
            val pattern = "mt[0-9]*"
            if (Regex("qcom").matches(cpuWord)) {
                cpuWord = "高通平台(Qualcomm) - $cpuWord"
            } else if (Regex(pattern).matches(cpuWord)) {
                cpuWord = "MTK平台(MediaTek) - $cpuWord"
            }
            return cpuWord
        }

    // 型号
    val mode: String
        get() = Build.MODEL

    // 底层系统版本
    val androidVersion: String
        get() = Build.VERSION.RELEASE


    val cpuAbi: String
        get() = Build.CPU_ABI

    /**
     * 是否为64位
     */
    val isCpu64: Boolean
        get() = Build.CPU_ABI.contains("arm64")

    // 显示参数
    val display: String
        get() = Build.DISPLAY

    //当前版本号
    val curSDK: Int
        get() = Build.VERSION.SDK_INT

    /**
     * Java VM版本号
     */
    val javaVM: String?
        get() {
            // Name and version are joined with no separator; when the name property is null the
            // version is not read and null is returned.
            var property = System.getProperty("java.vm.name")
            if (property != null) {
                property += System.getProperty("java.vm.version")
            }
            return property
        }

    /**
     * 内核构架
     */
    val kernelArchitecture: String?
        get() = System.getProperty("os.arch")


    /**
     * 内核版本
     */
    val kernelVersion: String
        get() = System.getProperty("os.version") + " (" + Build.VERSION.INCREMENTAL + ")"

    /**
     * Returns the OpenGL ES version as the text the activity manager reports for the device
     * configuration.
     */
    fun getOpenGlVersion(mContext: Context): String {
        val mActivityManager = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return mActivityManager.deviceConfigurationInfo.glEsVersion
    }

    fun getSDTotalSize(mContext: Context): String {
        val path = File(Environment.getExternalStorageDirectory().path)
        val sf = StatFs(path.path)
        // Block size and count are widened to Long before multiplying, so large volumes such as
        // 4096-byte blocks times 15,000,000 blocks do not overflow Int; the Context only formats
        // the byte total into a readable size.
        val blockSize = sf.blockSize.toLong()
        val blockCount = sf.blockCount.toLong()
        val totalSize = blockCount * blockSize
        return Formatter.formatFileSize(mContext, totalSize)
    }

    fun getSDAvailableSize(mContext: Context): String {
        val path = File(Environment.getExternalStorageDirectory().path)
        val sf = StatFs(path.path)
        val blockSize = sf.blockSize.toLong()
        // Same Long arithmetic as getSDTotalSize, but counting only the blocks available to the
        // app.
        val availCount = sf.availableBlocks.toLong()
        val availSize = availCount * blockSize
        return Formatter.formatFileSize(mContext, availSize)
    }

    fun getWindowWidth(context: Activity): Int {
        // getMetrics fills this fresh DisplayMetrics in place with the default display's pixel
        // size; width and height each do their own lookup.
        val metric = DisplayMetrics()
        val windowManager = context.windowManager
        windowManager.defaultDisplay.getMetrics(metric)
        return metric.widthPixels  // 宽度（PX）
    }

    fun getWindowHeight(context: Activity): Int {
        val metric = DisplayMetrics()
        val windowManager = context.windowManager
        windowManager.defaultDisplay.getMetrics(metric)
        return metric.heightPixels  // 高度（PX）
    }

    fun getMemorySize(context: Context): ActivityManager.MemoryInfo {
        val memInfo = ActivityManager.MemoryInfo()
        // The lookup is forced with !!, so a missing service raises NullPointerException;
        // otherwise getMemoryInfo fills memInfo with byte counts in totalMem and availMem.
        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        mActivityManager!!.getMemoryInfo(memInfo)
        return  memInfo
    }

    fun getOsInfo(activity : Activity):String{
        // Each entry is a label, its value and "\n", so the text ends with a newline; the activity
        // serves as the Context for services and formatting and as the Activity for window size.
        val sb = StringBuilder()
        sb.append("手机制造商:").append(product).append("\n")
        sb.append("系统定制商:").append(brand).append("\n")
        sb.append("硬件制造商:").append(manufacturer).append("\n")

        sb.append("平台信息:").append(hardWare).append("\n")

        sb.append("型号:").append(mode).append("\n")
        sb.append("Android系统版本:").append(androidVersion).append("\n")
        sb.append("CPU指令集:").append(cpuAbi).append("\n")
        sb.append("显示模块:").append(display).append("\n")
        sb.append("SDK当前版本号:").append(curSDK).append("\n")
        sb.append("Java VM:").append(javaVM).append("\n")
        sb.append("内核构架:").append(kernelArchitecture).append("\n")
        sb.append("内核版本:").append(kernelVersion).append("\n")

        sb.append("OpenGL ES 版本:").append(getOpenGlVersion(activity)).append("\n")
        sb.append("SD卡总大小:").append(getSDTotalSize(activity)).append("\n")
        sb.append("SD卡剩余容量:").append(getSDAvailableSize(activity)).append("\n")
        sb.append("屏幕宽度:").append(OsUtil.getWindowWidth(activity)).append("\n")
        sb.append("屏幕高度:").append(OsUtil.getWindowHeight(activity)).append("\n")
        val memInfo = getMemorySize(activity)
        sb.append("总内存大小:"+Formatter.formatFileSize(activity,memInfo.totalMem)).append("\n")
        sb.append("可用内存大小:"+Formatter.formatFileSize(activity,memInfo.availMem)).append("\n")
        return sb.toString()
    }

}
