/*
 * Wraps methods annotated with NeedPermission and runs them at once when every listed permission
 * is already granted; otherwise it requests the missing ones and keeps the join point. A second
 * advice around FragmentActivity.onRequestPermissionsResult handles replies that carry this
 * aspect's request code. If all were granted, the kept join point proceeds. Otherwise the rejected
 * permissions go to an activity method annotated with OnPermissionNotRequestAsk or
 * OnPermissionDenied, or to a Toast when there is no such method. The kept join point is the only
 * state the two advices share.
 */
package fx.common.aspectj.permission

import android.content.pm.PackageManager
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

import fx.common.aspectj.Util
import fx.common.aspectj.permission.annotation.NeedPermission
import fx.common.aspectj.permission.annotation.OnPermissionDenied
import fx.common.aspectj.permission.annotation.OnPermissionNotRequestAsk
import fx.common.utils.LogUtil

import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.reflect.MethodSignature

/**
 * @describe 权限请求拦截...
 */
@Aspect
class PermissionAspectJ {

    /**
     * Holds the intercepted call between requestPermissions and the result callback. Only one
     * pending call is tracked, so a second NeedPermission call before the result replaces it.
     */
    private var mTempProceedingJoinPoint : ProceedingJoinPoint? = null

    companion object {
        /**
         * 返回值,方法名,参数列表..
         */
        private  const val PERMISSION_REQUEST_METHOD  = "execution(@fx.common.aspectj.permission.annotation.NeedPermission * *(..))"
        //FragmentActivity 权限请求结果回调的切点
        private  const val ON_PERMISSION_RESULT = "execution(* androidx.fragment.app.FragmentActivity.onRequestPermissionsResult(..))"
        //请求码
        private  const val CODE_REQUEST = 1009
        val logUtil: LogUtil = LogUtil.getInstance(LogUtil.Level.Error,"PermissionAspectJ")
    }

    /**
     * 要求权限的拦截..
     * @param joinPoint ProceedingJoinPoint
     */
    @Around(PERMISSION_REQUEST_METHOD)
    fun dealingRequestPermissions(joinPoint: ProceedingJoinPoint){
        logUtil.printDebug("正在处理权限请求")
        mTempProceedingJoinPoint = null
        val signature = joinPoint.signature as MethodSignature
        val method = signature.method
        //获取当前请求的所有权限
        val permissions = method.getAnnotation(NeedPermission::class.java).permissions
        // Throws before any permission is checked when the target is not an Activity or a
        // fragment.
        val activity = Util.getFragmentActivityByJoinPoint(joinPoint)
        //待请求的权限列表
        val noPermissions  = ArrayList<String>()
        //不再提示的权限列表..
        val notAskPermissions  = ArrayList<String>()
        //遍历请求权限,未授予的权限都存入待请求列表,是否不再提示在请求结果中判断..
        for (permission in permissions){
            if(ActivityCompat.checkSelfPermission(activity,permission) != PackageManager.PERMISSION_GRANTED){
                noPermissions.add(permission)
            }
        }
        logUtil.printDebug("noPermissions的长度为${noPermissions.size}")
        logUtil.printDebug("notAskPermissions的长度为${notAskPermissions.size}")
        //如果不再提示权限列表的长度不为0
        if(notAskPermissions.size != 0){
            //调用在Activity中定义的对应注解方法处理..
            callableNotAskAgain(activity,notAskPermissions,OnPermissionNotRequestAsk::class.java)
        }else{
            //如果待请求的权限长度为0,直接执行原方法
            if(noPermissions.size == 0){
                // All permissions are already granted, so the method proceeds synchronously and no
                // dialog is shown.
                joinPoint.proceed()
            }else{
                //保存切点,在请求结果回调中继续执行..
                mTempProceedingJoinPoint = joinPoint
                //请求剩余的权限..
                ActivityCompat.requestPermissions(activity,noPermissions.toTypedArray(),CODE_REQUEST)
            }
        }
    }

    /**
     * 请求结果回调逻辑的处理..
     * @param joinPoint ProceedingJoinPoint
     */
    @Around(ON_PERMISSION_RESULT)
    fun dealingOnPermissionReqestResult(joinPoint: ProceedingJoinPoint){
        val args = joinPoint.args
        // The args are (requestCode, permissions, grantResults). Any other request code falls
        // through to the activity's own handler.
        if(args[0] == CODE_REQUEST){
            //被拒绝的权限列表..
            val rejectionSet = ArrayList<String>()
            //请求的权限数组...
            val temp = args[1] as Array<*>
            //遍历请求结果,取出被拒绝的权限..
            for ((index, result) in (args[2] as IntArray).withIndex()){
                if(result != PackageManager.PERMISSION_GRANTED){
                    // grantResults[i] is the result for permissions[i], so the index picks the
                    // matching permission name.
                    val permission = temp[index] as String
                    rejectionSet.add(permission)
                }
            }
            //全部授予,继续执行原方法..
            if(rejectionSet.size == 0 && (args[2] as IntArray).isNotEmpty()){
                // An empty grantResults array is sent when the request is interrupted; the
                // isNotEmpty check keeps that case from counting as granted. The !! throws if no
                // join point was kept.
                mTempProceedingJoinPoint!!.proceed()
            }else{
                //有权限被拒绝,调用对应的处理方法..
                val activity = Util.getFragmentActivityByJoinPoint(joinPoint)
                //无需向用户解释的被拒权限视为不再提示..
                val notAskSet = ArrayList(rejectionSet.filter { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
                // If any rejected permission needs no rationale, only those go to the
                // OnPermissionNotRequestAsk handler. Otherwise the full rejected list goes to
                // OnPermissionDenied.
                if(notAskSet.size != 0){
                    callableNotAskAgain(activity,notAskSet,OnPermissionNotRequestAsk::class.java)
                }else{
                    callableNotAskAgain(activity,rejectionSet,OnPermissionDenied::class.java)
                }
            }
        }else {
            //不是本切面发起的请求,直接执行...
            joinPoint.proceed()
        }
        //无论怎么操作都是要置空的...
        mTempProceedingJoinPoint = null
    }

    /**
     * 调用Activity中带有对应注解的方法,没有时弹出提示..
     * @param context  上下文
     * @param permission 权限列表..
     * @param clazz Class<out Annotation> 注解..
     */
    private fun callableNotAskAgain(context: FragmentActivity, permission: ArrayList<String>, clazz:Class<out Annotation>){
        // Class.methods returns public methods, including inherited ones. The first method
        // carrying the annotation is invoked with the permission list, so it must take that single
        // list parameter.
        val methods = context.javaClass.methods
        for (method in methods){
            if(method.isAnnotationPresent(clazz)){
                method.invoke(context,permission)
                return
            }
        }
        //Activity中没有定义对应的回调方法时,以Toast提示
        if (clazz == OnPermissionDenied::class.java) {
            // This point is reached only when the activity declares no matching handler method.
            Toast.makeText(context, "权限请求已被拒绝", Toast.LENGTH_LONG).show()
        }else if(clazz == OnPermissionNotRequestAsk::class.java) {
            Toast.makeText(context, "权限请求已被禁止,请前往设置界面设置", Toast.LENGTH_LONG).show()
        }
    }
}
